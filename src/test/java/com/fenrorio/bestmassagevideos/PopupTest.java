/*
 * Checks the welcome AlertDialog that SplasActivity shows on a first launch and the two ways to
 * leave it. The positive button stores is_popup_loaded as true, and after five idle seconds
 * MainActivity starts, and a later launch then shows no new dialog. Back dismisses the popup
 * without storing the flag but still starts MainActivity exactly once. An empty popup_label_button
 * gives the button the label OK.
 */
package com.fenrorio.bestmassagevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenrorio.bestmassagevideos.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The welcome popup of the first launch, its button, back, and a later launch. */
public class PopupTest extends AppHost {

    @Test
    public void buttonStoresTheFlagAndGoesOnAndALaterLaunchSkipsThePopup() throws Exception {
        serve();
        SplasActivity splash = launch();
        AlertDialog popup = popup();
        assertEquals("Welcome", ((TextView) popup.findViewById(R.id.alertTitle)).getText().toString());
        // The body is the custom view's first child, a TextView whose text is a Spanned that
        // carries a URLSpan for the link.
        TextView content = (TextView) ((FrameLayout) popup.findViewById(R.id.custom)).getChildAt(0);
        assertEquals("Relax with short guided massage videos. Read the guide.", content.getText().toString());
        URLSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), URLSpan.class);
        assertEquals("https://example.com/guide", links[0].getURL());
        assertEquals("Start", popup.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Five seconds of idle time let the delayed step that starts MainActivity run.
        idleFor(5);
        assertTrue(popupLoaded());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        SplasActivity later = relaunch();
        // The latest dialog is still the first launch's popup, so the relaunch created no new one.
        assertSame(popup, ShadowDialog.getLatestDialog());
        idleFor(5);
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backGoesOnWithoutStoringTheFlag() throws Exception {
        serve();
        SplasActivity splash = launch();
        AlertDialog popup = popup();
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(popup.isShowing());
        idleFor(5);
        assertFalse(popupLoaded());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A second get that returns null shows MainActivity was started only once.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void anEmptyButtonLabelFallsBackToOk() throws Exception {
        serve("popup_label_button", "");
        launch();
        assertEquals("OK", popup().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    /**
     * Fails unless the latest dialog is showing, so every caller also checks that the popup is
     * visible.
     */
    private static AlertDialog popup() {
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        return popup;
    }

    private static boolean popupLoaded() {
        // Reads the flag from the application context with default false, so a flag that was never
        // written counts as not loaded.
        return PreferenceUtils.getInstance().getBooleanFromPreference(FunnyVideoApplication.getAppContext(), "is_popup_loaded", false);
    }
}
