/*
 * Abstract activity that chooses an interstitial ad network from the remote config's ads mode and
 * leaves network-specific work to subclasses. initInterstitialAd matches the mode exactly against
 * "admob", "facebook" and "unity" and calls initAdMob, initFacebookAd or the abstract initUnityAd;
 * any other value goes to loadActivityNoAds. The class holds the AdMob and Facebook interstitial
 * objects and destroys the Facebook one with the activity.
 */
package com.fenrorio.bestmassagevideos;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.fenrorio.bestmassagevideos.utils.AppData;
import com.fenrorio.bestmassagevideos.utils.Logger;

abstract class MActivityWithInterstitialAd extends MActivity implements AppData.Constants {
    protected com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAdmob;
    protected InterstitialAd interstitialAdFacebook;

    protected boolean isShowingAds = true;

    protected abstract void initUnityAd();

    protected abstract void loadActivityNoAds();

    public void initInterstitialAd() {

        // compareTo returning 0 means an exact, case-sensitive match, so "AdMob" would take the
        // no-ads branch. AppData.remoteConfig and its mode must be non-null here.
        if (AppData.remoteConfig.getAdsModeSelected().compareTo("admob") == 0) {
            initAdMob();
        } else if (AppData.remoteConfig.getAdsModeSelected().compareTo("facebook") == 0) {
            initFacebookAd();
        } else if (AppData.remoteConfig.getAdsModeSelected().compareTo("unity") == 0) {
            initUnityAd();
        } else {
            loadActivityNoAds();
        }
    }

    protected abstract void implementFacebookAds();

    protected void initFacebookAd() {
        // The Facebook interstitial is created with the remote config's unit id before
        // implementFacebookAds runs, so the subclass finds interstitialAdFacebook already set.
        interstitialAdFacebook = new InterstitialAd(this, AppData.remoteConfig.getFacebookAdsInterstitialId());
        implementFacebookAds();
    }

    protected void initAdMob() {
        Logger.getInstance().logD(this.getClass(), "initAdMob");
        // Only initializes the SDK; loading into mInterstitialAdmob is left to subclasses.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Logger.getInstance().logD(this.getClass(), "Initialed admob");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers activities that never took the Facebook path.
        if (interstitialAdFacebook != null)
            interstitialAdFacebook.destroy();
    }


}
