/*
 * Opens MainActivity's Category tab with the served parameters and checks its rows: their order,
 * where a tap on each kind of row goes, and how an interstitial delays the first category. A
 * category row that opens the app's own page starts CategoryDetailActivity with the MCategory as
 * an extra, which opened checks and returns.
 */
package com.fenrorio.bestmassagevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrorio.bestmassagevideos.model.ListCategory;
import com.fenrorio.bestmassagevideos.model.MCategory;
import com.fenrorio.bestmassagevideos.ui.home.ListCategoryAdapter;
import com.fenrorio.bestmassagevideos.utils.AppData;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Categories: the "Category" tab; the category page: the web page of a category. */
public class CategoryTest extends AppHost {

    @Test
    public void adEntriesComeFirstAndOpenTheirUrlOutside() throws Exception {
        MainActivity main = categoryTab(main());
        RecyclerView list = main.findViewById(R.id.rv_list_category);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(main, R.id.rv_list_category, i).findViewById(R.id.tv_title_category)).getText().toString());
        }
        // The ad entry, Featured, comes before the three categories.
        assertEquals(Arrays.asList("Featured", "Neck and shoulders", "Back", "Hands and feet"), titles);

        row(main, R.id.rv_list_category, 0).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/categories/featured", opened.getDataString());
    }

    @Test
    public void firstCategoryOpensAfterTheInterstitialLaterOnesAtOnce() throws Exception {
        // Admob is served as the network for ads shown on clicks.
        MainActivity main = categoryTab(main("ad_selected_click_video", "admob"));
        row(main, R.id.rv_list_category, 1).performClick();
        // Right after the tap nothing has started; running the looper lets the ad step finish and
        // the category open.
        assertNull(shadowOf(main).peekNextStartedActivity());
        idle();
        assertEquals(1, opened(shadowOf(main).getNextStartedActivity()).getId());

        row(main, R.id.rv_list_category, 2).performClick();
        // The second category opens without the looper being run, so no ad comes before it.
        assertEquals(2, opened(shadowOf(main).getNextStartedActivity()).getId());
    }

    @Test
    public void categoryPageLoadsItsUrlWithJavaScript() throws Exception {
        MainActivity main = categoryTab(main());
        // Row 3 is the last category, and its page must load that category's url.
        row(main, R.id.rv_list_category, 3).performClick();
        WebView page = follow(main).findViewById(R.id.wvCategoryDetail);
        assertEquals("https://example.com/categories/hands-feet", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void aCategoryMovedByAChangedListOpensTheOneItShows() throws Exception {
        MainActivity main = categoryTab(main());
        ListCategoryAdapter adapter = new ListCategoryAdapter(main);
        // tapAfterChange leaves only the third category of the served list, and the tap must open
        // it, with id 3.
        assertEquals(3, opened(tapAfterChange(main, R.id.rv_list_category, adapter, adapter::setData,
                new ListCategory(AppData.remoteConfig.getListCategory()).getListCategory())).getId());
    }

    private static MainActivity categoryTab(MainActivity main) {
        TabLayout tabs = main.findViewById(R.id.tablayout);
        // Tab index 1 is the Category tab.
        tabs.getTabAt(1).select();
        idle();
        return main;
    }

    private static MCategory opened(Intent started) {
        // Fails unless the intent starts CategoryDetailActivity, before the extra is read.
        assertEquals(CategoryDetailActivity.class.getName(), started.getComponent().getClassName());
        return (MCategory) started.getSerializableExtra("MCategory");
    }
}
