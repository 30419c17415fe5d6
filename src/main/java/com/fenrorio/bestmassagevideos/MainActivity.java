/*
 * Hosts the drawer navigation screen and sends requests to open a video or a category through an
 * optional full-screen ad first. startYoutubePlayerActivity and startCategoryDetailActivity store
 * the target bundle and a pending-screen marker, then showRewardVideo picks Unity Ads, AdMob or no
 * ad from a remote config string. The Unity finish and error callbacks and the AdMob dismiss,
 * show-failure and load-failure callbacks all end in openUIWaiting, which opens the recorded
 * screen once and clears the marker. The checked drawer item is saved to preferences on pause and
 * restored on resume, where a still-pending screen is opened too.
 */
package com.fenrorio.bestmassagevideos;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.InstallationTokenResult;
import com.fenrorio.bestmassagevideos.utils.AppData;
import com.fenrorio.bestmassagevideos.utils.Logger;
import com.fenrorio.bestmassagevideos.utils.PreferenceUtils;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Objects;

public class MainActivity extends MActivity implements IUnityAdsListener {

    /**
     * Names the screen to open after the ad flow ends; a null field of this type means nothing is
     * pending.
     */
    private enum OpenUIWaiting{
        VIEW_VIDEO,
        VIEW_CATEOGRY
    }

    private AppBarConfiguration mAppBarConfiguration;
    private NavController navController;
    private NavigationView navigationView;

    /**
     * Set before an ad is shown and cleared by openUIWaiting just before it starts the screen, so
     * repeated ad callbacks open the screen at most once.
     */
    private OpenUIWaiting openUIWaiting;
    /**
     * Arguments for the pending screen; openUIWaiting does nothing while this is null, and it is
     * not cleared after use.
     */
    private Bundle bundle;

    /**
     * Holds a loaded AdMob interstitial only between load and display; it is set to null once the
     * ad is shown or when loading fails.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the layout is built and registers Unity only when remote config is already
        // present and asks for it; otherwise no Unity callbacks reach this activity.
        initUnityAd();

        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home, R.id.nav_favorites, R.id.nav_about_us)
                .setOpenableLayout(drawer)
                .build();
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // The toolbar and the drawer menu are bound to the same controller, so choosing a drawer
        // item navigates, and the three top-level destinations show the drawer icon instead of an
        // up arrow.
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination, @Nullable Bundle arguments) {

                Logger.getInstance().logD(this.getClass(),"ON Destination change Listener!");
            }
        });
        initFirebaseMessage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the drawer item saved in onPause and navigates to its destination, then opens
        // any screen still marked as pending so a request is not lost across pause and resume.
        navigationView.setCheckedItem(getSelectedMenuId());
        NavigationUI.onNavDestinationSelected(Objects.requireNonNull(navigationView.getCheckedItem()), navController);
        if (openUIWaiting != null){
            openUIWaiting();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The same preference key is reset to -1 by the splash screen on every launch, before this
        // activity saves its own value.
        int selectedMenuId = navigationView.getCheckedItem().getItemId();
        saveSelectedMenuId(selectedMenuId);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Unregisters this activity from Unity Ads so the SDK stops calling back into it after
        // destruction.
        UnityAds.removeListener(this);
    }

    public void saveSelectedMenuId(int menuItemId){
        PreferenceUtils.getInstance().setIntValueToPreference(getApplicationContext(),"selected_menu_item", menuItemId);
    }

    public int getSelectedMenuId(){
        return PreferenceUtils.getInstance().getIntFromPreference(getApplicationContext(),"selected_menu_item", 0);
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }

    private void initFirebaseMessage() {
        // Asks for a fresh installation token (forceRefresh true); a successful result is only
        // logged and a failure is ignored.
        FirebaseInstallations.getInstance().getToken(/* forceRefresh */true)
                .addOnCompleteListener(new OnCompleteListener<InstallationTokenResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstallationTokenResult> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }

                        Logger.getInstance().logD(getClass(),"Firebase token received");
                    }
                });
    }

    public void startYoutubePlayerActivity(Bundle bundle){
        // The bundle is stored first because the ad callbacks that later open the player can reach
        // it only through this field.
        this.bundle = bundle;
        AppData.numberWatchVideo++;
        Logger.getInstance().logD(getClass(),"Number watch video = " + AppData.numberWatchVideo);
        if (AppData.numberWatchVideo % 1 == 0){
            openUIWaiting = OpenUIWaiting.VIEW_VIDEO;
            showRewardVideo();
        }else {
            startNewActivity(YoutubePlayerActivity.class, bundle, false);
        }
    }

    public void startCategoryDetailActivity(Bundle bundle){
        this.bundle = bundle;
        // The flag is cleared when an ad is chosen, so later category opens go straight to the
        // screen until something sets it again.
        if (AppData.showRewardInCategory){
            openUIWaiting = OpenUIWaiting.VIEW_CATEOGRY;
            AppData.showRewardInCategory = false;
            showRewardVideo();
        }else {
            startNewActivity(CategoryDetailActivity.class, bundle, false);
        }
    }

    private void showRewardVideo() {
        // The trimmed ad-selection string from remote config decides the path: "unity" shows the
        // Unity interstitial if ready, "admob" loads and shows an AdMob interstitial, and any
        // other value opens the pending screen at once.
        if (AppData.remoteConfig.getAdSelectedClickVideo().trim().compareTo("unity") == 0) {
            // When the placement is not ready nothing is shown and the marker stays set; onResume
            // then opens the pending screen the next time the activity resumes.
            if (UnityAds.isReady(AppData.remoteConfig.getUnityAdInterstitialId())) {
                Logger.getInstance().logD(MainActivity.class, "Load Unity interestitial + id = " + AppData.remoteConfig.getUnityAdInterstitialId());
                UnityAds.show(this, AppData.remoteConfig.getUnityAdInterstitialId());
            }
        }else if (AppData.remoteConfig.getAdSelectedClickVideo().trim().compareTo("admob") == 0){
            AdRequest adRequest = new AdRequest.Builder().build();

            // The ad is loaded per request rather than preloaded, so the screen opens only after
            // load and display end, or right after a load failure.
            InterstitialAd.load(MainActivity.this, AppData.remoteConfig.getInterstitialAdmobId(), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    Log.d("TAG", "The ad was dismissed.");
                                    // Dismissal and show failure both continue to the pending
                                    // screen, so the user reaches it whether or not the ad
                                    // appeared.
                                    openUIWaiting();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d("TAG", "The ad failed to show.");
                                    openUIWaiting();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
                                    mInterstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                            mInterstitialAd.show(MainActivity.this);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            mInterstitialAd = null;
                            openUIWaiting();
                        }
                    });
        }else {
            openUIWaiting();
        }
    }

    ///Init Unity Ads
    protected void initUnityAd() {
        // Unity is set up only when config exists and isNeedToSetupUnity accepts "unity"; with a
        // null config this whole step is skipped.
        if (AppData.remoteConfig != null && AppData.remoteConfig.isNeedToSetupUnity("unity")){
            Logger.getInstance().logD(this.getClass(), "Need to load Unity. InitUnityAds " + AppData.remoteConfig.getUnityGameId());
                UnityAds.addListener(this);
                UnityAds.initialize(this, AppData.remoteConfig.getUnityGameId(), false);
        }
    }

    @Override
    public void onUnityAdsReady(String placementId) {
        Logger.getInstance().logD(this.getClass(), "onUnityAdsReady, PlacementId = " + placementId);
    }

    @Override
    public void onUnityAdsStart(String placementId) {
        Logger.getInstance().logD(this.getClass(), "onUnityAdsStart, PlacementId = " + placementId);
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
        Logger.getInstance().logD(this.getClass(), "onUnityAdsFinish, PlacementId = " + placementId);
        // Finish and error both open the pending screen; the placement id is not checked, so any
        // Unity placement ending here triggers it.
        openUIWaiting();
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String placementId) {
        Logger.getInstance().logD(this.getClass(), "onUnityAdsError, PlacementId = " + placementId);
        openUIWaiting();
    }

    private void openUIWaiting(){
        // Both the bundle and the marker must be set; clearing the marker before starting the
        // activity makes any second callback for the same ad a no-op.
        if (bundle != null && openUIWaiting != null){
            switch (openUIWaiting){
                case VIEW_VIDEO:{
                    openUIWaiting = null;
                    startNewActivity(YoutubePlayerActivity.class, bundle, false);
                    break;
                }
                case VIEW_CATEOGRY:{
                    openUIWaiting = null;
                    startNewActivity(CategoryDetailActivity.class, bundle, false);
                    break;
                }
            }
        }
    }
}
