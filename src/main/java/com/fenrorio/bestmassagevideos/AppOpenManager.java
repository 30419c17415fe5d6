/*
 * Loads and shows an app-open ad each time the whole process comes back to the foreground. The
 * constructor registers the object twice: for per-activity callbacks, which keep currentActivity
 * pointing at the latest started or resumed activity, and as a process lifecycle observer, whose
 * ON_START calls showAdIfAvailable. A loaded ad is stored with its load time and counts as
 * available for one hour, but not while the splash activity is current. When no ad is available,
 * showing falls back to fetchAd, and dismissing a shown ad clears it and fetches the next one,
 * using the unit id from the remote config in AppData.
 */
package com.fenrorio.bestmassagevideos;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.fenrorio.bestmassagevideos.utils.AppData;

import java.util.Date;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Static, so the flag is shared by every instance. It is set when the ad reports it is on
     * screen and cleared on dismissal, which stops a second show call from stacking ads.
     */
    private static boolean isShowingAd = false;
    private static final String LOG_TAG = "AppOpenManager";
    private final FunnyVideoApplication mainApplication;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private Activity currentActivity;
    /**
     * Epoch milliseconds of the last successful load. It stays 0 until then, but appOpenAd is also
     * null until then, so the ad still counts as unavailable.
     */
    private long loadTime = 0;
    private AppOpenAd appOpenAd = null;

    public AppOpenManager(FunnyVideoApplication application) {
        this.mainApplication = application;
        this.mainApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Reached through the generated lifecycle adapter when the process, not a single activity,
     * moves to started, meaning the app has returned to the foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        showAdIfAvailable();
        Log.d(LOG_TAG, "onStart");
    }


    public void fetchAd() {
        // Keeps a fresh ad that is already held from being replaced by a new request.
        if (isAdAvailable()) {
            return;
        }
        // Without a remote config or a non-empty app-open unit id there is nothing to request, so
        // loading stops quietly.
        if (AppData.remoteConfig == null || AppData.remoteConfig.getAdmobAppOpenId() == null ||
                AppData.remoteConfig.getAdmobAppOpenId().length() <= 0)
            return;

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // The ad and its timestamp are stored together because isAdAvailable
                        // checks both.
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }
                };
        AdRequest request = getAdRequest();
        AppOpenAd.load(
                this.mainApplication, AppData.remoteConfig.getAdmobAppOpenId(), request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public void showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // The ad must be cleared before fetchAd runs, because fetchAd returns
                            // early while isAdAvailable is still true.
                            appOpenAd = null;
                            isShowingAd = false;

                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }

                    };
            // The callback is attached before show so the showed and dismissed events reach it.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);

        } else {
            Log.d(LOG_TAG, "Can not show ad.");

            fetchAd();
        }
    }


    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }


    /**
     * Elapsed time since loadTime is compared with numHours hours. With numHours 1 the limit is
     * 3,600,000 ms, so an ad loaded 59 minutes ago is fresh and one loaded 61 minutes ago is not.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public boolean isAdAvailable() {
        // While the splash activity is current the ad counts as unavailable, so showAdIfAvailable
        // fetches instead of showing over the splash screen.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(1) && !(currentActivity instanceof SplasActivity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The reference is cleared when any activity is destroyed, even one that is not current,
        // and it stays null until another activity starts or resumes.
        currentActivity = null;

    }
}
