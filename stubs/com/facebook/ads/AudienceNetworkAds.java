// Stand-in for the Audience Network SDK (not served here): SDK start-up, which needs nothing.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    /**
     * This does nothing, unlike the SDK, which starts its initialization here.
     */
    public static void initialize(Context context) {
    }
}
