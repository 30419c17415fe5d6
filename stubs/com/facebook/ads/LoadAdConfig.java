// Stand-in for the Audience Network SDK (not served here): load settings, built in place. A load
// with a placement id succeeds and one without fails; destroying the ad drops its listener.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdConfig<L extends AdListener> {
    L listener;

    public LoadAdConfig<L> withAdListener(L listener) {
        this.listener = listener;
        return this;
    }

    public LoadAdConfig<L> build() {
        return this;
    }

    /**
     * Success rests only on a non-empty placement id, with no network request made, unlike the
     * SDK.
     */
    void load(Ad ad, String placementId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (placementId != null && !placementId.isEmpty()) {
                listener.onAdLoaded(ad);
            } else {
                listener.onError(ad, new AdError("Placement id is empty"));
            }
        });
    }
}
