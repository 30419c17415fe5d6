/*
 * Checks what a tap on a row of rv_list_videos starts for each value of ad_selected_click_video.
 * With admob nothing starts until idle runs the ad step. With unity the video placement is started
 * before the player opens. Any other value, such as facebook, starts YoutubePlayerActivity at
 * once. The row at position 1 must open Mq7Lp2Xa9Rt and the row at position 3 must open
 * Tb6Jc1Ze5Qf.
 */
package com.fenrorio.bestmassagevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;


import org.junit.Test;

import java.util.Collections;

/** A tap on a video shows the chosen full-screen ad first, then opens the player. */
public class OpenVideoTest extends AppHost {

    @Test
    public void admobInterstitialComesBeforeThePlayer() throws Exception {
        MainActivity main = main("ad_selected_click_video", "admob");
        row(main, R.id.rv_list_videos, 1).performClick();
        // peek is used instead of get so the queue stays intact for the check after idle.
        assertNull(shadowOf(main).peekNextStartedActivity());
        idle();
        assertOpensPlayerFor("Mq7Lp2Xa9Rt", shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void unityAdComesBeforeThePlayer() throws Exception {
        MainActivity main = main("ad_selected_click_video", "unity");
        UnityStarts started = new UnityStarts(main);
        row(main, R.id.rv_list_videos, 1).performClick();
        idle();
        assertEquals(Collections.singletonList("video"), started.placements);
        assertOpensPlayerFor("Mq7Lp2Xa9Rt", shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void anotherValueOpensThePlayerAtOnce() throws Exception {
        MainActivity main = main("ad_selected_click_video", "facebook");
        row(main, R.id.rv_list_videos, 3).performClick();
        assertOpensPlayerFor("Tb6Jc1Ze5Qf", shadowOf(main).getNextStartedActivity());
    }

    /**
     * Checks the started intent's target class and, through the video helper, the video id that
     * the intent carries.
     */
    private static void assertOpensPlayerFor(String videoId, Intent started) {
        assertNotNull("nothing was opened", started);
        assertEquals(YoutubePlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(videoId, video(started));
    }
}
