/*
 * Checks that a connectivity broadcast reporting no active network makes MainActivity show one
 * AlertDialog with a notice message and an OK button.
 */
package com.fenrorio.bestmassagevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Losing the network shows a notice with OK. */
public class NetworkLostTest extends AppHost {

    @Test
    public void losingTheNetworkShowsTheNotice() throws Exception {
        MainActivity main = main();
        // No dialog exists before the change, so the one counted below comes from the broadcast.
        assertNull(ShadowDialog.getLatestDialog());
        // Clearing the active network first means the receiver finds no connection when the
        // broadcast arrives, and idle then delivers that broadcast.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        // Exactly one dialog must have been shown in all, counting every dialog since the test
        // began.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals("Network is not avaiable!", ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        assertEquals("OK", notice.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}
