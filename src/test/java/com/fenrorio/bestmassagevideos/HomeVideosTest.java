/*
 * Reaches MainActivity with served parameters and reads the home grid row by row through the
 * adapter on rv_list_videos, taking the first text each row shows. The tests change the column
 * count, the home item, the native ad network with its slot settings, and the banner network, then
 * check the rows and the banner area under layoutAdsHome. One test builds each home adapter by
 * hand and puts it on the list through tapAfterChange, to check that taps follow the data after a
 * change.
 */
package com.fenrorio.bestmassagevideos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdsManager;
import com.fenrorio.bestmassagevideos.model.ListMVideo;
import com.fenrorio.bestmassagevideos.model.MVideo;
import com.fenrorio.bestmassagevideos.ui.home.ListMVideoAdapter;
import com.fenrorio.bestmassagevideos.ui.home.ListMVideoAdmobNativeAdapter;
import com.fenrorio.bestmassagevideos.ui.home.ListMVideoFacebookNativeAdapter;
import com.fenrorio.bestmassagevideos.utils.AppData;
import com.google.android.gms.ads.nativead.NativeAd;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home tab's grid of videos with its home item, native ads and banner. */
public class HomeVideosTest extends AppHost {

    @Test
    public void gridListsTheHomeItemThenTheVideos() throws Exception {
        // The column count is served as a string.
        MainActivity main = main("number_column_home", "3");
        RecyclerView list = main.findViewById(R.id.rv_list_videos);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("Massage tips of the week", "Neck massage basics",
                "Relaxing shoulder massage", "Foot massage at home"), rows(main));
        // With the sample parameters the banner area is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.layoutAdsHome).getVisibility());

        row(main, R.id.rv_list_videos, 0).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The home item opens its url outside the app instead of a player.
        assertEquals("https://example.com/tips", opened.getDataString());

        drawer(main, R.id.nav_favorites);
        main.onBackPressed();
        idle();
        // Going to Favorites and back with the back key brings the same four rows back.
        assertEquals(4, rows(main).size());
    }

    @Test
    public void hiddenHomeItemLeavesOnlyTheVideos() throws Exception {
        // A JSON boolean, where the column count above is a string.
        MainActivity main = main("home_item_is_show", false);
        assertEquals(Arrays.asList("Neck massage basics", "Relaxing shoulder massage", "Foot massage at home"), rows(main));
    }

    @Test
    public void admobNativeAdsTakeTheirSlotsOnceTheBatchArrives() throws Exception {
        // Start 1 and frequency 3 make positions 1 and 4 ad slots, since their remainder by 3 is
        // 1; with the home item and three videos that is six rows.
        MainActivity main = main("native_ads_selected", "admob", "position_start_native_ad", "1", "native_ad_frequency", "3");
        assertEquals(Arrays.asList("Massage tips of the week", "Ad 1", "Neck massage basics",
                "Relaxing shoulder massage", "Ad 2", "Foot massage at home"), rows(main));
    }

    @Test
    public void facebookNativeAdsTakeTheirSlots() throws Exception {
        // With the sample slot settings the Facebook native ad takes row 2.
        MainActivity main = main("native_ads_selected", "facebook");
        assertEquals(Arrays.asList("Massage tips of the week", "Neck massage basics", "Ad 1",
                "Relaxing shoulder massage", "Foot massage at home"), rows(main));
    }

    /** Each adapter of the home list, with and without ads: a row that a change moved opens its own video. */
    @Test
    public void aRowMovedByAChangedListOpensTheVideoItShows() throws Exception {
        MainActivity main = main();
        // A manager for two ads, loaded and given time on the looper before an adapter gets it.
        NativeAdsManager manager = new NativeAdsManager(main, "sample-fb-native", 2);
        manager.loadAds();
        idle();
        ListMVideoFacebookNativeAdapter facebookAds = new ListMVideoFacebookNativeAdapter(main);
        facebookAds.setNativeAdsManager(manager);
        ListMVideoAdmobNativeAdapter admobAds = new ListMVideoAdmobNativeAdapter(main);
        admobAds.setAdData(Arrays.asList(new NativeAd(1), new NativeAd(2)));
        ListMVideoAdapter plain = new ListMVideoAdapter(main);
        // Without a manager this adapter has no ad slots and must act like the plain one.
        ListMVideoFacebookNativeAdapter facebookNoManager = new ListMVideoFacebookNativeAdapter(main);
        List<MVideo> videos = new ListMVideo(AppData.remoteConfig.getListVideos()).getListVideo();

        // Each adapter gets the full list, then only the third video, Tb6Jc1Ze5Qf, which the tap
        // on row 0 must open.
        assertEquals("Tb6Jc1Ze5Qf", video(tapAfterChange(main, R.id.rv_list_videos, plain, plain::setData, videos)));
        assertEquals("Tb6Jc1Ze5Qf", video(tapAfterChange(main, R.id.rv_list_videos, facebookNoManager, facebookNoManager::setData, videos)));
        assertEquals("Tb6Jc1Ze5Qf", video(tapAfterChange(main, R.id.rv_list_videos, facebookAds, facebookAds::setData, videos)));
        assertEquals("Tb6Jc1Ze5Qf", video(tapAfterChange(main, R.id.rv_list_videos, admobAds, admobAds::setData, videos)));
    }

    @Test
    public void bannerComesFromTheSelectedNetwork() throws Exception {
        // Pairs of the served network and the text that its banner view shows.
        String[][] banners = {{"admob", "AdMob banner"}, {"facebook", "Audience Network banner"}, {"unity", "Unity banner"}};
        for (String[] banner : banners) {
            MainActivity main = main("banner_ad_selected", banner[0]);
            ViewGroup area = main.findViewById(R.id.layoutAdsHome);
            // The network name is the failure message, so a failing case says which network it
            // was.
            assertEquals(banner[0], View.VISIBLE, area.getVisibility());
            assertEquals(banner[0], 1, area.getChildCount());
            assertEquals(banner[1], ((TextView) area.getChildAt(0)).getText().toString());
        }
    }

    /** What each row of the home list shows first: a video's title or an ad's headline. */
    private static List<String> rows(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.rv_list_videos);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A video row's first text is its title, and an ad row's is its headline.
            shown.add(firstText(row(main, R.id.rv_list_videos, i)));
        }
        return shown;
    }
}
