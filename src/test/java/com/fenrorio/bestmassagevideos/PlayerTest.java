/*
 * Checks the player that play(2) opens. It reads the title view and the text that the player
 * view's first child shows for the loaded video and its start time. It also checks that entering
 * full screen hides the support action bar and leaving full screen shows it again.
 */
package com.fenrorio.bestmassagevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import org.junit.Test;

/** The player shows the video's title, plays it from the start and goes full screen. */
public class PlayerTest extends AppHost {

    @Test
    public void playerShowsTheTitleAndPlaysTheVideoFromTheStart() throws Exception {
        YoutubePlayerActivity player = play(2);
        assertEquals("Relaxing shoulder massage", ((TextView) player.findViewById(R.id.tvVideoTitle)).getText().toString());
        YouTubePlayerView view = player.findViewById(R.id.youtubePlayer);
        // The text reports both the video id and a start at 0.0 s, so a start at any other
        // position fails here.
        assertEquals("Playing Hs4Vn8Kd3Wy from 0.0 s", ((TextView) view.getChildAt(0)).getText().toString());
    }

    @Test
    public void fullScreenHidesTheActionBarUntilItIsLeft() throws Exception {
        YoutubePlayerActivity player = play(2);
        YouTubePlayerView view = player.findViewById(R.id.youtubePlayer);
        view.enterFullScreen();
        assertFalse(player.getSupportActionBar().isShowing());
        view.exitFullScreen();
        assertTrue(player.getSupportActionBar().isShowing());
    }
}
