// Stand-in for the Unity Ads SDK (not served here): a banner that shows a plain label.
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public final class UnityBanners {
    private static IUnityBannerListener listener;
    private static String loadedPlacementId;

    public static void setBannerListener(IUnityBannerListener bannerListener) {
        listener = bannerListener;
    }

    public static void loadBanner(Activity activity, String placementId) {
        if (placementId == null || placementId.isEmpty()) {
            post(() -> listener.onUnityBannerError("Placement id is empty"));
            return;
        }
        // The view is a fixed text label made here in this stub, unlike Unity Ads, which loads
        // banner ad content over the network.
        TextView view = new TextView(activity);
        view.setText("Unity banner");
        loadedPlacementId = placementId;
        post(() -> listener.onUnityBannerLoaded(placementId, view));
    }

    public static void destroy() {
        String placementId = loadedPlacementId;
        loadedPlacementId = null;
        if (placementId != null) {
            post(() -> listener.onUnityBannerUnloaded(placementId));
        }
    }

    private static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                event.run();
            }
        });
    }
}
