// Stand-in for the Audience Network SDK (not served here): an interstitial that is shown, then dismissed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LoadAdConfig<InterstitialAdListener> config = new LoadAdConfig<>();

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig<InterstitialAdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<InterstitialAdListener> config) {
        this.config = config;
        config.load(this, placementId);
    }

    /**
     * Displayed and then dismissed are posted back to back, with no screen shown, unlike the SDK,
     * which reports dismissal only when the user closes the ad.
     */
    public void show() {
        handler.post(() -> {
            if (config.listener != null) {
                config.listener.onInterstitialDisplayed(this);
            }
        });
        handler.post(() -> {
            if (config.listener != null) {
                config.listener.onInterstitialDismissed(this);
            }
        });
    }

    public void destroy() {
        config.listener = null;
    }
}
