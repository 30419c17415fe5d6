/*
 * Runs the launch screen: it fetches remote config, asks for location permission when the ad mode
 * needs it, shows a one-time popup, then hands off to ad setup that leads to MainActivity. init
 * starts the Firebase Remote Config fetch, and its completion builds a RemoteConfig from the
 * fetched keys, saves it and publishes it as AppData.remoteConfig, keeping the previous one on
 * failure. grantPermission leads to loadApp, which shows the popup until it has been accepted once
 * and otherwise calls setupAds. The AdMob, Facebook and no-ads paths call openMainActivity when
 * they finish or fail, and onResume also calls it when no ad is marked as showing.
 */
package com.fenrorio.bestmassagevideos;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.fenrorio.bestmassagevideos.model.RemoteConfig;
import com.fenrorio.bestmassagevideos.utils.AppData;
import com.fenrorio.bestmassagevideos.utils.Logger;
import com.fenrorio.bestmassagevideos.utils.PreferenceUtils;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class SplasActivity extends MActivityWithInterstitialAd implements AppData.Constants {

    /**
     * Milliseconds used both as the no-ads delay and as the ad countdown length, that is 5
     * seconds.
     */
    private final int TIME_SPLASH = 5000;
    /**
     * Request code that onRequestPermissionsResult matches to tell the location request apart from
     * others.
     */
    public static final int REQUEST_LOCATION_PERMISSION = 1413;
    private ProgressBar progressBar;
    private RewardedAd mRewardedAd;

    private RemoteConfig remoteConfig;

    private String placementId;
    /**
     * Kept so onDestroy removes exactly the listener initUnityAd registered; it stays null until
     * initUnityAd runs.
     */
    private IUnityAdsListener unityAdsListener;
    private TextView tvAdNotify;

    boolean firstLoadApp = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On launches after the first, init calls grantPermission right away, so the permission
        // request or the popup can start before the layout is set.
        init();
        setContentView(R.layout.activity_splash_acitivy);
        progressBar = findViewById(R.id.progress_circular);
        tvAdNotify = findViewById(R.id.tvAdNotify);
    }

    private void init() {
        if (!AppData.isFirstLoadApp()){
            grantPermission();
        }
        // Fetched values are cached for at least 3600 seconds (one hour), so a relaunch within
        // that window activates cached values instead of fetching again.
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // The listener is bound to this activity, so Firebase drops it if the activity stops
        // before the fetch completes.
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            boolean updated = task.getResult();
                            Log.d(SplasActivity.class.getSimpleName(), "Config params updated: " + updated);
                            initRemoteConfig(mFirebaseRemoteConfig);
                        } else {
                            Logger.getInstance().logD(this.getClass(),"Fetch Config Failure");
                            // A failed fetch passes null, which makes initRemoteConfig fall back
                            // to the earlier config.
                            initRemoteConfig(null);
                        }
                    }
                });
        // Resets the saved drawer item to -1 on each launch; MainActivity's onResume reads the
        // same key back.
        PreferenceUtils.getInstance().setIntValueToPreference(getApplicationContext(), "selected_menu_item", -1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isShowingAds is a base-class flag that this class sets false in onPause and after an
        // interstitial loads; returning to the splash while it is false goes straight to
        // MainActivity.
        if (!isShowingAds) {
            Logger.getInstance().logD(this.getClass(), "openMainActivity - OnResume");
            openMainActivity();
        }
    }

    private void initRemoteConfig(FirebaseRemoteConfig mFirebaseRemoteConfig) {
        // A null argument skips the rebuild and leaves the field as it was.
        if (mFirebaseRemoteConfig != null) {
            // Each argument is read from the Remote Config key in the same position, so this order
            // must match the RemoteConfig constructor; most arguments are plain strings, and a
            // swapped pair would still compile.
            remoteConfig = new RemoteConfig(
                    mFirebaseRemoteConfig.getString("youtube_list_video_id"), mFirebaseRemoteConfig.getString("video_api_selected"), mFirebaseRemoteConfig.getString("ads_mode_selected"),
                    mFirebaseRemoteConfig.getString("id_admob"), mFirebaseRemoteConfig.getString("id_startapp"),
                    mFirebaseRemoteConfig.getString("dailymotion_list_video_id"), mFirebaseRemoteConfig.getString("home_item_url"), mFirebaseRemoteConfig.getBoolean("home_item_is_show"), mFirebaseRemoteConfig.getString("home_item_title"),
                    mFirebaseRemoteConfig.getString("home_item_url_image"), mFirebaseRemoteConfig.getBoolean("show_ad_in_player_ui"), mFirebaseRemoteConfig.getString("content_share_app"),
                    mFirebaseRemoteConfig.getString("title_about_page"), mFirebaseRemoteConfig.getString("content_about_page"), mFirebaseRemoteConfig.getString("url_fanpage"),
                    mFirebaseRemoteConfig.getString("url_rate_app"), mFirebaseRemoteConfig.getString("popup_home_title"), mFirebaseRemoteConfig.getString("popup_home_content"), mFirebaseRemoteConfig.getString("popup_label_button"),
                    mFirebaseRemoteConfig.getString("list_videos"), mFirebaseRemoteConfig.getString("youtube_developer_key"), mFirebaseRemoteConfig.getString("id_admob_banner"),
                    mFirebaseRemoteConfig.getString("interstitial_ad_admob_id"), mFirebaseRemoteConfig.getLong("smaato_publisher_id"), mFirebaseRemoteConfig.getLong("smaato_adspace_id_banner"),
                    mFirebaseRemoteConfig.getLong("smaato_adspace_id_interstitial"), mFirebaseRemoteConfig.getString("inmobi_account_id"), mFirebaseRemoteConfig.getLong("inmobi_banner_placement_id"),
                    mFirebaseRemoteConfig.getLong("inmobi_interstitial_placement_id"), mFirebaseRemoteConfig.getString("facebook_ads_interstitial_id"), mFirebaseRemoteConfig.getString("facebook_ads_banner_id"),
                    mFirebaseRemoteConfig.getString("facebook_ads_native_id"),mFirebaseRemoteConfig.getString("number_column_home"),mFirebaseRemoteConfig.getBoolean("show_facebook_native_ads"),
                    mFirebaseRemoteConfig.getString("native_ad_frequency"),mFirebaseRemoteConfig.getString("native_ads_selected"),mFirebaseRemoteConfig.getString("id_admob_native"),
                    mFirebaseRemoteConfig.getString("position_start_native_ad"),mFirebaseRemoteConfig.getString("number_native_ad_is_load"),mFirebaseRemoteConfig.getString("banner_ad_selected"),
                    mFirebaseRemoteConfig.getLong("inmobi_native_ad_placement_id"), mFirebaseRemoteConfig.getString("tapjoy_sdk_key"),
                    mFirebaseRemoteConfig.getString("TJ_placement_name"), mFirebaseRemoteConfig.getString("ad_selected_click_video"),
                    mFirebaseRemoteConfig.getString("list_category"), mFirebaseRemoteConfig.getString("unity_game_id"),mFirebaseRemoteConfig.getString("unity_ad_interstitial_id"),
                    mFirebaseRemoteConfig.getString("unity_reward_ad_id"), mFirebaseRemoteConfig.getBoolean("unity_reward_ad_enable"),
                    mFirebaseRemoteConfig.getString("unity_banner_id"), mFirebaseRemoteConfig.getString("list_category_ad")
                    , mFirebaseRemoteConfig.getString("admob_app_open_id")
            );
        }
        if (remoteConfig != null) {
            Logger.getInstance().logD(this.getClass(), "Loaded remoteConfig and saved!");
            // Hands the new config to saveToPreference, then publishes it as AppData.remoteConfig,
            // which grantPermission and MainActivity read.
            remoteConfig.saveToPreference(getApplicationContext());
            AppData.remoteConfig = remoteConfig;
        } else {
            // Keeps the earlier config when the fetch failed. Both may be null if nothing was
            // loaded before; the first launch then stays on the splash and fetches again next time.
            remoteConfig = AppData.remoteConfig;
        }
        Logger.getInstance().logD(this.getClass(),"AppData.RemoteConfig loaded");
        // The first launch requests permission only after config exists, because grantPermission
        // reads the ad mode. The flag is cleared afterwards, so later launches take the early path
        // in init.
        if (AppData.isFirstLoadApp() && remoteConfig != null) {
            grantPermission();
            PreferenceUtils.getInstance().setBooleanValueToPreference(FunnyVideoApplication.getAppContext(), "first_load_app", false);
        }
    }

    private void loadApp(){
        // The popup keeps appearing until its button is tapped, which stores is_popup_loaded as
        // true; leaving it with Back goes on to ads without storing the flag, so it shows again on
        // the next launch.
        if (!PreferenceUtils.getInstance().getBooleanFromPreference(FunnyVideoApplication.getAppContext(), "is_popup_loaded", false)) {
            showPopup();
        } else {
            setupAds();
        }
    }

    private void grantPermission() {
        // Location is requested only for the inmobi and smaato ad modes and only if not already
        // granted; every other case goes straight to loadApp. The mode must match exactly, with no
        // trimming.
        if ((AppData.remoteConfig.getAdsModeSelected().compareTo("inmobi") == 0 || AppData.remoteConfig.getAdsModeSelected().compareTo("smaato") == 0)
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    REQUEST_LOCATION_PERMISSION);
        } else {
            loadApp();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATION_PERMISSION:
                // A denial, or an empty result array when the request is interrupted, closes the
                // splash screen instead of continuing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadApp();
                } else {
                    finish();
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private void setupAds() {
        Logger.getInstance().logD(this.getClass(),"Setup Ads");

        // Ad setup is delegated to the inherited initInterstitialAd.
        initInterstitialAd();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    ///Init AdMob
    @Override
    protected void initAdMob() {
        // The interstitial is loaded with the AdMob id from remote config after the base setup
        // runs, so AppData.remoteConfig must already be set.
        super.initAdMob();
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, AppData.remoteConfig.getInterstitialAdmobId(), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Logger.getInstance().logD(this.getClass(),"Load Ads Failure. Admob");
                Toast.makeText(getBaseContext(),"Load Ads Failure. Admob",Toast.LENGTH_SHORT).show();
                // A load failure shows a short toast and continues to MainActivity, so a missing
                // ad does not block the launch.
                openMainActivity();
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                Logger.getInstance().logD(this.getClass(),"Admob Loaded");
                // Callbacks are attached before show: dismissal and show failure both lead to
                // MainActivity, while the shown and impression events only call the defaults.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        openMainActivity();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        openMainActivity();
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();

                    }
                });
                interstitialAd.show(SplasActivity.this);

                isShowingAds = false;
            }
        });
    }

    @Override
    protected void loadActivityNoAds() {
        // With no ads the splash waits TIME_SPLASH (5000 ms) on the current thread's looper before
        // opening MainActivity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.getInstance().logD(this.getClass(),"openMainActivity - loadActivityNoAds");
                openMainActivity();
            }
        },TIME_SPLASH);
    }

    public void openMainActivity() {
        Logger.getInstance().logD(this.getClass(),"Open MainActivity");
        // isNetworkOnline is inherited; when it is false nothing is opened and the splash stays on
        // screen.
        if (isNetworkOnline){
            startNewActivity(MainActivity.class, true);
        }
    }

    ///Implement Facebook Ads
    @Override
    protected void implementFacebookAds() {
        // Only dismissal and errors move on to MainActivity; the impression, display and click
        // events are ignored.
        InterstitialAdListener facebookDelegate = new InterstitialAdListener() {
            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                openMainActivity();
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                openMainActivity();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The inherited interstitialAdFacebook is shown as soon as it finishes loading.
                isShowingAds = false;
                interstitialAdFacebook.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }
        };
        interstitialAdFacebook.loadAd(
                interstitialAdFacebook.buildLoadAdConfig()
                        .withAdListener(facebookDelegate)
                        .build());
    }

    /**
     * Shows a per-second countdown in tvAdNotify for TIME_SPLASH, then hides the label and calls
     * the listener once; the text uses integer division, so 4999 ms remaining reads as 4 seconds.
     */
    private void showAdsCountDown(final CountDownFinished countDownFinishedListener){
        tvAdNotify.setVisibility(View.VISIBLE);
        new CountDownTimer(TIME_SPLASH, 1000) {

            public void onTick(long millisUntilFinished) {
                tvAdNotify.setText("The ad will show in " + millisUntilFinished / 1000 + " seconds");
            }

            public void onFinish() {
                tvAdNotify.setVisibility(View.INVISIBLE);
                countDownFinishedListener.onCountDownFinished();
            }
        }.start();
    }

    private void showPopup() {
        TextView tvContent = new TextView(this);
        tvContent.setPadding(36, 16, 32, 0);
        // The popup body is HTML from remote config, and LinkMovementMethod makes its links
        // tappable.
        tvContent.setText(Html.fromHtml(AppData.remoteConfig.getPopupContent()));
        tvContent.setLinksClickable(true);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // The button handler stores is_popup_loaded before moving on to ad setup; the false
        // argument is passed straight through to showDialogNotify.
        showDialogNotify(AppData.remoteConfig.getPopUpTitle(),
                tvContent, AppData.remoteConfig.getPopupLabelButton(), false
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PreferenceUtils.getInstance().setBooleanValueToPreference(FunnyVideoApplication.getAppContext(), "is_popup_loaded", true);
                        setupAds();
                    }
                }).setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes every key, so the dialog's default key handling never
                // runs; only Back moves on to setupAds and closes the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    setupAds();
                    dialog.dismiss();
                }
                return true;
            }
        });
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Removes only the listener registered by initUnityAd, leaving other Unity listeners such
        // as MainActivity in place.
        UnityAds.removeListener(unityAdsListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShowingAds = false;
    }

    ///Init Unity Ads
    @Override
    protected void initUnityAd() {
        // Reads AppData.remoteConfig directly, so the config must be loaded before this runs.
        Logger.getInstance().logD(this.getClass(),"InitUnitAds " + AppData.remoteConfig.getUnityGameId());
        UnityAds.addListener(unityAdsListener = new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String placementId) {
                Logger.getInstance().logD(this.getClass(), "onUnityAdsReady " + placementId);
                // FunnyVideoApplication.showAdsInSplash limits the splash to one Unity ad: only
                // the reward placement triggers it, and the flag is cleared before showing so
                // later ready events are ignored.
                if (FunnyVideoApplication.showAdsInSplash) {
                    if (placementId.equals(AppData.remoteConfig.getUnityAdRewardId())) {
                        FunnyVideoApplication.showAdsInSplash = false;
                        if (UnityAds.isReady(AppData.remoteConfig.getUnityAdRewardId())) {
                            Logger.getInstance().logD(SplasActivity.class, "Load Unity interestitial + id = " + AppData.remoteConfig.getUnityAdRewardId());
                            UnityAds.show(SplasActivity.this, AppData.remoteConfig.getUnityAdRewardId());
                        } else {
                            // If isReady no longer agrees with the ready event, the launch goes on
                            // without the ad.
                            openMainActivity();
                        }
                    }
                }
            }

            @Override
            public void onUnityAdsStart(String s) {
                Logger.getInstance().logD(this.getClass(), "onUnityAdsStart, PlacementId = " + placementId);
            }

            @Override
            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                Logger.getInstance().logD(this.getClass(), "onUnityAdsFinish, PlacementId = " + placementId);
                // Once the reward ad has been shown the flag is already false, so finishing it
                // does not call openMainActivity here; MainActivity then opens from onResume when
                // the splash returns to the foreground.
                if (FunnyVideoApplication.showAdsInSplash) {
                    openMainActivity();
                }
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                Logger.getInstance().logD(this.getClass(), "onUnityAdsError, PlacementId = " + placementId);
                if (FunnyVideoApplication.showAdsInSplash) {
                    openMainActivity();
                }
            }
        });
        // Initialised with test mode off (third argument false) after the listener is registered,
        // so the listener is in place before any ready event arrives.
        UnityAds.initialize(this, AppData.remoteConfig.getUnityGameId(), false);
    }

    /**
     * Callback for showAdsCountDown, called once when the countdown ends.
     */
    protected interface CountDownFinished{
        void onCountDownFinished();
    }
}
