/*
 * Checks MainActivity's toolbar title and its three-item navigation drawer, then checks that the
 * drawer selection persists. Choosing Favorites changes the title, and pausing stores the item id
 * under selected_menu_item. Resuming must restore the checked item, the navigation destination and
 * the title. An ActivityController lets the test drive pause and resume by hand.
 */
package com.fenrorio.bestmassagevideos;

import static org.junit.Assert.assertEquals;

import android.view.Menu;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.Navigation;

import com.fenrorio.bestmassagevideos.utils.PreferenceUtils;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** The toolbar and the drawer; the chosen drawer item is kept across pause and resume. */
public class MainScreenTest extends AppHost {

    @Test
    public void theChosenDrawerItemIsKeptAcrossPauseAndResume() throws Exception {
        ActivityController<MainActivity> controller = mainController();
        MainActivity main = controller.get();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals("Home", toolbar.getTitle().toString());
        Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        assertEquals(3, drawer.size());
        assertEquals("Home", drawer.getItem(0).getTitle().toString());
        assertEquals("Favorites", drawer.getItem(1).getTitle().toString());
        assertEquals("About", drawer.getItem(2).getTitle().toString());

        // Acting on the item by id goes through the drawer's listener as a tap would, and idle
        // lets the navigation and the title change run.
        drawer.performIdentifierAction(R.id.nav_favorites, 0);
        idle();
        assertEquals("Favorites", toolbar.getTitle().toString());
        controller.pause();
        // The stored value is the menu item id itself. It is read back with the default 0, which
        // no generated resource id takes, so a missing entry fails here.
        assertEquals(R.id.nav_favorites, PreferenceUtils.getInstance().getIntFromPreference(main, "selected_menu_item", 0));
        controller.resume();
        idle();
        // After resume, the drawer, the NavController destination and the toolbar must agree on
        // one item, which holds only while the menu ids equal the destination ids.
        assertEquals(R.id.nav_favorites, ((NavigationView) main.findViewById(R.id.nav_view)).getCheckedItem().getItemId());
        assertEquals(R.id.nav_favorites, Navigation.findNavController(main, R.id.nav_host_fragment).getCurrentDestination().getId());
        assertEquals("Favorites", toolbar.getTitle().toString());
    }
}
