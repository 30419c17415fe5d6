/*
 * Application subclass that sets up process-wide state at startup. It saves the application
 * context in a static field for getAppContext and initializes the Facebook Audience Network and
 * Mobile Ads SDKs. It then restores the remote config from JSON stored in preferences into AppData
 * and creates the AppOpenManager, which tracks activities and shows app-open ads.
 */
package com.fenrorio.bestmassagevideos;

import android.app.Application;
import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.fenrorio.bestmassagevideos.model.RemoteConfig;
import com.fenrorio.bestmassagevideos.utils.AppData;
import com.fenrorio.bestmassagevideos.utils.Logger;
import com.fenrorio.bestmassagevideos.utils.PreferenceUtils;

public class FunnyVideoApplication extends Application {

    private static Context context;
    private static FunnyVideoApplication instance;
    public static boolean showAdsInSplash = true;
    private static AppOpenManager appOpenManager;

    public FunnyVideoApplication getInstance() {
        if (instance == null)
            instance = new FunnyVideoApplication();
        return instance;
    }

    public static Context getAppContext() {
        return FunnyVideoApplication.context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FunnyVideoApplication.context = getApplicationContext();
        AudienceNetworkAds.initialize(this);
        String jsonString = PreferenceUtils.getInstance().getStringFromPreference(getApplicationContext()
                , "RemoteConfig", "");
        // This runs in Application.onCreate, before any activity starts, so ad code that reads
        // AppData.remoteConfig sees the stored config from the first screen on.
        AppData.remoteConfig = RemoteConfig.fromJSON(jsonString);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Logger.getInstance().logD(getClass(), "Finished init Admob");
            }
        });
        // The static field keeps the manager referenced for the life of the process; its
        // constructor registers it for activity and process lifecycle callbacks.
        appOpenManager = new AppOpenManager(this);
    }
}
