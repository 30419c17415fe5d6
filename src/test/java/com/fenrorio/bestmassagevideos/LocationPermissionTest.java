/*
 * Drives SplasActivity through the coarse location request and checks what follows for each ads
 * mode. Under inmobi the request comes before any dialog, and a grant lets the welcome popup show.
 * Under smaato a denial finishes the splash and shows no dialog. Under admob no request is made
 * and the popup shows at once. Each test answers the request itself by calling
 * onRequestPermissionsResult with the request code taken from the recorded request.
 */
package com.fenrorio.bestmassagevideos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

/** Location is asked for the inmobi and smaato ads modes only; granted goes on, denied closes. */
public class LocationPermissionTest extends AppHost {
    /**
     * This is the one permission every request must contain, and assertArrayEquals also checks
     * length and order.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION};

    @Test
    public void inmobiAsksAndGrantedGoesOnToThePopup() throws Exception {
        serve("ads_mode_selected", "inmobi");
        SplasActivity splash = launch();
        PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(LOCATION, request.requestedPermissions);
        // No dialog has appeared yet, because the popup waits for the permission answer.
        assertNull(ShadowDialog.getLatestDialog());

        // Granting in the application's shadow as well makes the grant visible to any permission
        // check, not only to the result callback below.
        shadowOf(splash.getApplication()).grantPermissions(LOCATION);
        splash.onRequestPermissionsResult(request.requestCode, LOCATION, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void smaatoDeniedClosesTheSplash() throws Exception {
        serve("ads_mode_selected", "smaato");
        SplasActivity splash = launch();
        PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(LOCATION, request.requestedPermissions);

        // Nothing is granted in the application here, so only the DENIED result reaches the
        // splash, and it must close.
        splash.onRequestPermissionsResult(request.requestCode, LOCATION, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(splash.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void otherModesAreNotAsked() throws Exception {
        serve("ads_mode_selected", "admob");
        SplasActivity splash = launch();
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
