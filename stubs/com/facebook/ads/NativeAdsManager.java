// Stand-in for the Audience Network SDK (not served here): loads a set of numbered native ads.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class NativeAdsManager {
    private final String placementId;
    private final int numAds;
    private final List<NativeAd> ads = new ArrayList<>();
    private int next;
    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int numAds) {
        this.placementId = placementId;
        this.numAds = numAds;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Fills the ads in a posted step, then reports to the listener set by then. */
    public void loadAds() {
        // No request is made here: any non-empty placement id yields numAds numbered ads, unlike
        // the SDK, which fetches them from the network.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                if (listener != null) {
                    listener.onAdError(new AdError("Placement id is empty"));
                }
                return;
            }
            ads.clear();
            next = 0;
            for (int i = 1; i <= numAds; i++) {
                ads.add(new NativeAd(i));
            }
            if (listener != null) {
                listener.onAdsLoaded();
            }
        });
    }

    public int getUniqueNativeAdCount() {
        return ads.size();
    }

    /** Returns the loaded ads in turn, starting over after the last; null when none is loaded. */
    public NativeAd nextNativeAd() {
        if (ads.isEmpty()) {
            return null;
        }
        NativeAd ad = ads.get(next);
        next = (next + 1) % ads.size();
        return ad;
    }

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }
}
