/*
 * Drives the favorite checkbox of YoutubePlayerActivity and the Favorites screen of MainActivity.
 * Players are built straight from the intent that a home row starts, so one intent can open
 * several players in turn. A player saves its checkbox when paused, and saved reads the ids back
 * from preferences. Clearing AppData.listFavoritesVideos makes the next player read the favorites
 * from preferences instead of from memory.
 */
package com.fenrorio.bestmassagevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrorio.bestmassagevideos.model.ListFavoritesVideos;
import com.fenrorio.bestmassagevideos.model.ListMVideo;
import com.fenrorio.bestmassagevideos.ui.home.ListMVideoFavoriteAdapter;
import com.fenrorio.bestmassagevideos.utils.AppData;
import com.fenrorio.bestmassagevideos.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The player's favorite checkbox, kept in preferences, and the Favorites screen. */
public class FavoritesTest extends AppHost {

    @Test
    public void checkboxIsSavedOnPauseAndRestoredAfterARestart() throws Exception {
        MainActivity main = main();
        // Row 2 of the home list, after the home item and the first video, plays Hs4Vn8Kd3Wy.
        row(main, R.id.rv_list_videos, 2).performClick();
        Intent video = shadowOf(main).getNextStartedActivity();

        // Built from the intent rather than followed, so the same intent can build more players
        // below.
        ActivityController<YoutubePlayerActivity> player = Robolectric.buildActivity(YoutubePlayerActivity.class, video).setup();
        assertFalse(favorite(player).isChecked());
        favorite(player).performClick();
        player.pause();
        assertEquals(Collections.singletonList("Hs4Vn8Kd3Wy"), saved());
        // A second player for the same video shows the box checked while the favorites are still
        // in memory.
        assertTrue(favorite(Robolectric.buildActivity(YoutubePlayerActivity.class, video).setup()).isChecked());

        // Dropping the list in memory makes the next player load it from preferences, as after a
        // restart.
        AppData.listFavoritesVideos = null;
        ActivityController<YoutubePlayerActivity> restarted = Robolectric.buildActivity(YoutubePlayerActivity.class, video).setup();
        assertTrue(favorite(restarted).isChecked());
        favorite(restarted).performClick();
        restarted.pause();
        // Unchecking and pausing saves an empty list, and the old entry is gone.
        assertEquals(Collections.emptyList(), saved());
    }

    @Test
    public void favoritesScreenListsThemInListOrderAndOpensThePlayer() throws Exception {
        MainActivity main = main();
        // The videos are favorited as rows 3 then 1, yet the screen lists them in home-list order,
        // row 1 first.
        for (int position : new int[] {3, 1}) {
            row(main, R.id.rv_list_videos, position).performClick();
            ActivityController<YoutubePlayerActivity> player =
                    Robolectric.buildActivity(YoutubePlayerActivity.class, shadowOf(main).getNextStartedActivity()).setup();
            favorite(player).performClick();
            // Each player is paused after the click, so its choice is saved before the next one is
            // made.
            player.pause();
        }
        drawer(main, R.id.nav_favorites);
        RecyclerView list = main.findViewById(R.id.rvListFavorites);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(main, R.id.rvListFavorites, i).findViewById(R.id.tv_title_videos)).getText().toString());
        }
        assertEquals(Arrays.asList("Neck massage basics", "Foot massage at home"), titles);

        // Row 1 of the Favorites list is the video from home row 3.
        row(main, R.id.rvListFavorites, 1).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(YoutubePlayerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Tb6Jc1Ze5Qf", video(opened));
    }

    @Test
    public void aFavoriteMovedByAChangedListOpensTheVideoItShows() throws Exception {
        MainActivity main = main();
        drawer(main, R.id.nav_favorites);
        ListMVideoFavoriteAdapter adapter = new ListMVideoFavoriteAdapter(main);
        // The favorites adapter gets all the served videos, then only the third, Tb6Jc1Ze5Qf; the
        // tap on row 0 must open that one.
        Intent opened = tapAfterChange(main, R.id.rvListFavorites, adapter, adapter::setData,
                new ListMVideo(AppData.remoteConfig.getListVideos()).getListVideo());
        assertEquals("Tb6Jc1Ze5Qf", video(opened));
    }

    private static CheckBox favorite(ActivityController<YoutubePlayerActivity> player) {
        return player.get().findViewById(R.id.cbFavorite);
    }

    /** The favorite video ids as the preferences hold them. */
    private static List<String> saved() {
        String json = PreferenceUtils.getInstance().getStringFromPreference(
                FunnyVideoApplication.getAppContext(), "ListFavoritesVideos", "");
        // Parses the saved JSON into the list of video ids.
        return ListFavoritesVideos.fromJSON(json).getFavoritesVideos();
    }
}
