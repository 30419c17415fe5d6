/*
 * Checks that a first launch leaves the fetched settings in two places. One copy is saved as JSON
 * text under the preference key RemoteConfig, and the test parses it back with
 * RemoteConfig.fromJSON. The other copy is held in memory in AppData.remoteConfig. The test starts
 * from the MainActivity that main returns, with ads_mode_selected set to none.
 */
package com.fenrorio.bestmassagevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrorio.bestmassagevideos.model.RemoteConfig;
import com.fenrorio.bestmassagevideos.utils.AppData;
import com.fenrorio.bestmassagevideos.utils.PreferenceUtils;

import org.junit.Test;

/** The first launch fetches the settings, saves them and goes on to MainActivity. */
public class LaunchTest extends AppHost {

    @Test
    public void firstLaunchSavesTheSettingsAndOpensMainActivity() throws Exception {
        MainActivity main = main("ads_mode_selected", "none");
        // Reading the stored text back shows the settings were persisted and not only kept in
        // memory. Each assertion below checks that one field survived the round trip.
        RemoteConfig saved = RemoteConfig.fromJSON(PreferenceUtils.getInstance()
                .getStringFromPreference(main, "RemoteConfig", ""));
        assertTrue(saved.getListVideos().contains("Neck massage basics"));
        assertEquals(4, saved.getNativeAdFrequency());
        assertEquals(1000002, saved.getSmaatoAdspaceBannerId());
        assertEquals(1000003, saved.getSmaatoAdspaceInterstitialId());
        assertEquals("sample-inmobi-account", saved.getInmobiAccountId());
        assertEquals(2000003, saved.getInmobiNativeAdPlacementId());
        assertEquals("sample-tapjoy-key", saved.getTapjoySdkKey());
        assertEquals("sample-placement", saved.getTjPlacementName());
        // The in-memory copy is checked by a video id, while the saved copy above is checked by a
        // title, and both checks go through getListVideos.
        assertTrue(AppData.remoteConfig.getListVideos().contains("Mq7Lp2Xa9Rt"));
    }
}
