// Stand-in for the Unity Ads SDK (not served here): default placements that become ready and play at once.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public final class UnityAds {
    private static final String[] DEFAULT_PLACEMENTS = {"video", "rewardedVideo", "banner"};
    private static final List<IUnityAdsListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static final Set<String> READY = new CopyOnWriteArraySet<>();

    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public enum UnityAdsError {
        NOT_INITIALIZED, INITIALIZE_FAILED, INVALID_ARGUMENT, SHOW_ERROR, INTERNAL_ERROR
    }

    public static void addListener(IUnityAdsListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void removeListener(IUnityAdsListener listener) {
        LISTENERS.remove(listener);
    }

    /** Makes the default placements ready and reports each to every listener. */
    public static void initialize(Context context, String gameId, boolean testMode) {
        if (gameId == null || gameId.isEmpty()) {
            post(l -> l.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "Game id is empty"));
            return;
        }
        // Every default placement becomes ready at once, with no network call, unlike the SDK,
        // which downloads ad content first.
        for (String placementId : DEFAULT_PLACEMENTS) {
            READY.add(placementId);
            post(l -> l.onUnityAdsReady(placementId));
        }
    }

    public static boolean isReady(String placementId) {
        return placementId != null && READY.contains(placementId);
    }

    /** A ready placement starts and completes; any other reports a show error. */
    public static void show(Activity activity, String placementId) {
        if (isReady(placementId)) {
            // The activity is ignored and nothing is shown: start and a completed finish are
            // posted back to back.
            post(l -> l.onUnityAdsStart(placementId));
            post(l -> l.onUnityAdsFinish(placementId, FinishState.COMPLETED));
        } else {
            post(l -> l.onUnityAdsError(UnityAdsError.SHOW_ERROR,
                    "Placement " + placementId + " is not ready"));
        }
    }

    private static void post(Event event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (IUnityAdsListener listener : LISTENERS) {
                event.send(listener);
            }
        });
    }

    private interface Event {
        void send(IUnityAdsListener listener);
    }
}
