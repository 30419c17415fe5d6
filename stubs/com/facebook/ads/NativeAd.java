// Stand-in for the Audience Network SDK (not served here): a native ad with numbered plain texts.
package com.facebook.ads;

import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    private final int number;

    NativeAd(int number) {
        this.number = number;
    }

    public String getAdvertiserName() {
        return "Ad " + number;
    }

    public String getAdBodyText() {
        return "Ad body " + number;
    }

    public String getAdSocialContext() {
        return "Ad context " + number;
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public boolean hasCallToAction() {
        return true;
    }

    /**
     * This has an empty body, so no clicks or impressions are tracked, unlike the SDK, which
     * registers the views for them.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView,
                                           List<View> clickableViews) {
    }
}
