// Stand-in for the Google Mobile Ads SDK (not served here): loads a batch of numbered native ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final String adUnitId;
    private NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private AdListener adListener;
    private boolean loading;

    private AdLoader(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Delivers count ads, one posted callback each; isLoading() is false from the last one on. */
    public void loadAds(AdRequest adRequest, int count) {
        // No request is sent: each of the count ads comes from its own posted step, unlike the
        // SDK, which fetches them from the network.
        Handler handler = new Handler(Looper.getMainLooper());
        if (adUnitId == null || adUnitId.isEmpty()) {
            loading = true;
            handler.post(() -> {
                loading = false;
                if (adListener != null) {
                    adListener.onAdFailedToLoad(new LoadAdError("Ad unit id is empty"));
                }
            });
            return;
        }
        loading = count > 0;
        for (int i = 1; i <= count; i++) {
            final int number = i;
            handler.post(() -> {
                loading = number < count;
                if (nativeAdListener != null) {
                    nativeAdListener.onNativeAdLoaded(new NativeAd(number));
                }
            });
        }
    }

    public static class Builder {
        private final AdLoader loader;

        public Builder(Context context, String adUnitId) {
            loader = new AdLoader(adUnitId);
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            loader.nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            loader.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return loader;
        }
    }
}
