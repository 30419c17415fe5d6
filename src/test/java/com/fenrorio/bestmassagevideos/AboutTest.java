/*
 * Opens the About page from the drawer with a served title and content, checks both texts, then
 * taps each link text and its icon and checks the page that each one opens.
 */
package com.fenrorio.bestmassagevideos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;

/** The About page's texts and its fanpage and rate rows. */
public class AboutTest extends AppHost {

    @Test
    public void aboutShowsItsTextsAndItsRowsOpenTheirPages() throws Exception {
        // The key-value pairs change the served parameters, so the texts on the page must come
        // from these keys.
        MainActivity main = main("title_about_page", "About this app",
                "content_about_page", "Guided massage videos to help you relax at home.");
        drawer(main, R.id.nav_about_us);
        assertEquals("About this app", ((TextView) main.findViewById(R.id.tvTitleAbout)).getText().toString());
        assertEquals("Guided massage videos to help you relax at home.",
                ((TextView) main.findViewById(R.id.tvContentAbout)).getText().toString());

        // Rows and pages pair up by index: a text and its icon open the same page.
        int[] rows = {R.id.tvFanpage, R.id.imgFacebook, R.id.tvRateApp, R.id.imgRateApp};
        String[] pages = {"https://example.org/page", "https://example.org/page", "https://example.com/rate", "https://example.com/rate"};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            // Taking the started intent also clears it, so each click in the loop is checked on
            // its own.
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(pages[i], opened.getDataString());
        }
    }
}
