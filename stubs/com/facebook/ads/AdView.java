// Stand-in for the Audience Network SDK (not served here): a banner that shows a plain label.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private final String placementId;
    private LoadAdConfig<AdListener> config;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setText("Audience Network banner");
    }

    /**
     * Load settings come back fresh and empty here, and loadAd makes no request: any non-empty
     * placement id gets onAdLoaded, unlike the SDK, which fetches an ad over the network.
     */
    public LoadAdConfig<AdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<AdListener> config) {
        this.config = config;
        config.load(this, placementId);
    }

    public void destroy() {
        if (config != null) {
            config.listener = null;
        }
    }
}
