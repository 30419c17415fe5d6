/*
 * Checks what SplasActivity does for each ads_mode_selected value once the popup has been seen.
 * admob and facebook start MainActivity when their ad step ends, and an admob load failure shows a
 * toast first. unity starts the rewardedVideo placement and opens MainActivity only after a pause
 * and resume. Any other mode waits five seconds. A lost network keeps the splash open.
 */
package com.fenrorio.bestmassagevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;


import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The splash shows the full-screen ad of ads_mode_selected, then opens MainActivity. */
public class SplashAdTest extends AppHost {

    @Test
    public void admobShowsItsAdThenMainActivity() throws Exception {
        SplasActivity splash = launchAfterPopup("ads_mode_selected", "admob");
        assertOpensMain(splash);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void admobLoadFailureToastsThenMainActivity() throws Exception {
        // Even after the failure toast, the splash must still move on to MainActivity.
        SplasActivity splash = launchAfterPopup("ads_mode_selected", "admob", "interstitial_ad_admob_id", "");
        assertEquals("Load Ads Failure. Admob", ShadowToast.getTextOfLatestToast());
        assertOpensMain(splash);
    }

    @Test
    public void facebookShowsItsAdThenMainActivity() throws Exception {
        assertOpensMain(launchAfterPopup("ads_mode_selected", "facebook"));
    }

    @Test
    public void unityShowsTheRewardPlacementThenMainActivityOnResume() throws Exception {
        // UnityStarts is created before the launch so that the placements list checked below
        // covers the placements started by that launch.
        UnityStarts started = new UnityStarts(null);
        serve("ads_mode_selected", "unity");
        popupSeen();
        ActivityController<SplasActivity> splash = launchController();
        assertEquals(List.of("rewardedVideo"), started.placements);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        // Coming back from the ad is played as a pause followed by a resume, and only then is
        // MainActivity opened.
        splash.pause().resume();
        assertOpensMain(splash.get());
    }

    @Test
    public void otherModesOpenMainActivityAfterFiveSeconds() throws Exception {
        SplasActivity splash = launchAfterPopup("ads_mode_selected", "startapp");
        // Four seconds are not enough and the fifth one is, which pins the delay at five seconds.
        idleFor(4);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(1);
        assertOpensMain(splash);
    }

    @Test
    public void offlineTheSplashStays() throws Exception {
        SplasActivity splash = launchAfterPopup("ads_mode_selected", "none");
        shadowOf((ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        splash.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling past the five seconds shows that the offline splash does not move on by the timer
        // either.
        idleFor(5);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    private SplasActivity launchAfterPopup(Object... changes) throws Exception {
        serve(changes);
        popupSeen();
        return launch();
    }

    /**
     * Also requires that no second activity was started and that the splash finishes itself.
     */
    private static void assertOpensMain(Activity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }
}
