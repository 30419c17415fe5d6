/*
 * Checks how SplasActivity copes when the settings file cannot be read, and when RemoteConfig asks
 * for Unity to be set up. Pointing the system property remoteconfig.file at a file that does not
 * exist makes the fetch fail. After a successful first launch, the relaunch must then use the
 * saved settings. On a first launch, the splash must stay open, and a later launch must fetch
 * again.
 */
package com.fenrorio.bestmassagevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.fenrorio.bestmassagevideos.model.RemoteConfig;
import com.fenrorio.bestmassagevideos.utils.AppData;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The remote settings: parsed, saved, used again by a later launch; when Unity is set up. */
public class RemoteConfigTest extends AppHost {

    @Test
    public void aLaterLaunchStartsFromTheSavedSettingsWhenTheFetchFails() throws Exception {
        serve("popup_home_title", "Saved welcome", "native_ad_frequency", "6",
                "position_start_native_ad", "1", "number_native_ad_is_load", "3");
        launch();
        Object firstPopup = ShadowDialog.getLatestDialog();
        // From here on the fetch fails, because missing.json is never created in the folder.
        System.setProperty("remoteconfig.file", new File(folder.getRoot(), "missing.json").getPath());

        relaunch();
        // A new dialog that carries the saved title shows the relaunch built its popup from the
        // stored settings, and the three numbers below also come from those settings.
        assertNotSame(firstPopup, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Saved welcome", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(6, AppData.remoteConfig.getNativeAdFrequency());
        assertEquals(1, AppData.remoteConfig.getPositionStartNativeAd());
        assertEquals(3, AppData.remoteConfig.getNumberNativeAdIsLoad());
    }

    @Test
    public void aFirstLaunchWhoseFetchFailsStaysOnTheSplashAndFetchesAgainNextTime() throws Exception {
        System.setProperty("remoteconfig.file", new File(folder.getRoot(), "missing.json").getPath());
        SplasActivity splash = launch();
        idleFor(5);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // The file is served again for the relaunch. Nothing was saved by the failed first launch,
        // so the relaunch must fetch.
        serve();
        popupSeen();
        SplasActivity later = relaunch();
        idleFor(5);
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unityIsSetUpWhenAnySelectorIsExactlyUnity() {
        String[] selectors = {"banner_ad_selected", "ads_mode_selected", "native_ads_selected",
                "ad_selected_click_video", "video_api_selected"};
        for (String chosen : selectors) {
            // Each selector in turn holds unity while the others hold none. The match is case
            // sensitive, so Unity does not count.
            assertTrue(chosen, selecting(selectors, chosen, "unity").isNeedToSetupUnity("unity"));
            assertFalse(chosen, selecting(selectors, chosen, "Unity").isNeedToSetupUnity("unity"));
        }
    }

    private static RemoteConfig selecting(String[] selectors, String chosen, String value) {
        JsonObject json = new JsonObject();
        for (String selector : selectors) {
            json.addProperty(selector, selector.equals(chosen) ? value : "none");
        }
        return RemoteConfig.fromJSON(json.toString());
    }
}
