/*
 * Checks the row order that the two native ad adapters of the home list produce against fixed
 * layouts. Each layout sets AppData.remoteConfig from a two-field JSON and gives the adapter
 * videos titled v0, v1 and so on. The test first checks that only the videos appear while no ads
 * exist. It then supplies ads and compares the rows with the expected string, where rows binds a
 * holder for every position and joins what each shows with a bar.
 */
package com.fenrorio.bestmassagevideos;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdsManager;
import com.fenrorio.bestmassagevideos.model.MVideo;
import com.fenrorio.bestmassagevideos.model.RemoteConfig;
import com.fenrorio.bestmassagevideos.ui.home.ListMVideoAdmobNativeAdapter;
import com.fenrorio.bestmassagevideos.ui.home.ListMVideoFacebookNativeAdapter;
import com.fenrorio.bestmassagevideos.utils.AppData;
import com.google.android.gms.ads.nativead.NativeAd;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rows of the home list with native ads: an ad at position_start_native_ad and every
 * native_ad_frequency rows after it, each other row showing the next video, none left out.
 */
public class NativeAdSlotsTest extends AppHost {

    /** position_start_native_ad, native_ad_frequency, number of videos, the rows expected. */
    private static final Object[][] LAYOUTS = {
        {2, 4, 4, "v0|v1|ad|v2|v3"},
        {2, 5, 9, "v0|v1|ad|v2|v3|v4|v5|ad|v6|v7|v8"},
        {0, 3, 5, "ad|v0|v1|ad|v2|v3|ad|v4"},
        {2, 4, 1, "v0"},
    };

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void admobAdsTakeTheirSlotsOnceTheBatchArrives() {
        // For example, {2, 5, 9} puts ads at rows 2 and 7 (2 plus 5) among nine videos, giving
        // eleven rows, and {0, 3, 5} puts them at rows 0, 3 and 6.
        for (Object[] layout : LAYOUTS) {
            ListMVideoAdmobNativeAdapter adapter = admob(layout);
            // Only two ads are supplied, yet the {0, 3, 5} layout expects three ad rows, so the
            // slots follow the settings and not the number of ads delivered.
            adapter.setAdData(Arrays.asList(new NativeAd(1), new NativeAd(2)));
            assertEquals(layout[3], rows(adapter));
        }
    }

    @Test
    public void facebookAdsTakeTheirSlotsOnceLoaded() {
        for (Object[] layout : LAYOUTS) {
            settings(layout);
            // The manager is built to request 2 ads, and the adapter receives it before any ad has
            // loaded.
            NativeAdsManager manager = new NativeAdsManager(context, "sample-fb-native", 2);
            ListMVideoFacebookNativeAdapter adapter = new ListMVideoFacebookNativeAdapter(context, manager);
            adapter.setData(videos((int) layout[2]));
            assertEquals(videosOnly((int) layout[2]), rows(adapter));
            // The order is load, idle, then hand the manager in again. The assertion above shows
            // that a manager with nothing loaded gives video rows only.
            manager.loadAds();
            idle();
            adapter.setNativeAdsManager(manager);
            assertEquals(layout[3], rows(adapter));
        }
    }

    /** An AdMob adapter over the layout's videos, before any ad arrives. */
    private ListMVideoAdmobNativeAdapter admob(Object[] layout) {
        settings(layout);
        ListMVideoAdmobNativeAdapter adapter = new ListMVideoAdmobNativeAdapter(context);
        adapter.setData(videos((int) layout[2]));
        assertEquals(videosOnly((int) layout[2]), rows(adapter));
        return adapter;
    }

    private static void settings(Object[] layout) {
        // Only the two placement fields are set. AppData.remoteConfig is static, so it is replaced
        // for every layout and leaks into later code in the same run.
        AppData.remoteConfig = RemoteConfig.fromJSON(
                "{\"position_start_native_ad\": " + layout[0] + ", \"native_ad_frequency\": " + layout[1] + "}");
    }

    private static List<MVideo> videos(int count) {
        List<MVideo> videos = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            MVideo video = new MVideo();
            // Each index gets its own id and title, so a skipped or repeated video shows up in the
            // row string.
            video.setIdVideo("id" + i);
            video.setTitle("v" + i);
            videos.add(video);
        }
        return videos;
    }

    private static String videosOnly(int count) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            rows.add("v" + i);
        }
        return String.join("|", rows);
    }

    /** Each row as bound: the video's title, or "ad" for an ad row. */
    private String rows(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        List<String> rows = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
            String text = firstText(holder.itemView);
            // A row counts as an ad when its first text starts with "Ad ", so a video title with
            // that prefix would be read as an ad.
            rows.add(text.startsWith("Ad ") ? "ad" : text);
        }
        return String.join("|", rows);
    }
}
