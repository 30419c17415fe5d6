// Stand-in for the Google Mobile Ads SDK (not served here): a native ad with numbered plain texts.
package com.google.android.gms.ads.nativead;

public class NativeAd {
    private final int number;

    public NativeAd(int number) {
        this.number = number;
    }

    public String getHeadline() {
        return "Ad " + number;
    }

    public String getBody() {
        return "Ad body " + number;
    }

    public String getCallToAction() {
        return "Open";
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
