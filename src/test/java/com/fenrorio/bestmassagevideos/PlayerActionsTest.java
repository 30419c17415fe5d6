/*
 * Drives the three buttons of the player that play(1) opens. Share must start a chooser that wraps
 * a plain-text ACTION_SEND. Download must first request WRITE_EXTERNAL_STORAGE and queue nothing.
 * After the grant, a second tap must queue one DownloadManager request for the video's URL and
 * title into Downloads, and a completion broadcast must then produce a toast. Subscribe must open
 * the channel URL with ACTION_VIEW.
 */
package com.fenrorio.bestmassagevideos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Share, Download, Subscribe: the player's buttons. */
public class PlayerActionsTest extends AppHost {

    @Test
    public void shareOffersTheAppTextInAChooser() throws Exception {
        YoutubePlayerActivity player = play(1);
        player.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual share intent travels inside the chooser as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Try this massage videos app: https://example.com/app", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void downloadAsksForStorageThenQueuesTheVideoAndReportsCompletion() throws Exception {
        YoutubePlayerActivity player = play(1);
        DownloadManager downloads = (DownloadManager) player.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadowDownloads = shadowOf(downloads);
        player.findViewById(R.id.btnDownload).performClick();
        PermissionsRequest asked = shadowOf(player).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        // Without the permission the tap only asks, and nothing reaches the download manager.
        assertEquals(0, shadowDownloads.getRequestCount());

        shadowOf(player.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        player.findViewById(R.id.btnDownload).performClick();
        // The last request is the same object as before, so a tap after the grant must not ask
        // again.
        assertSame(asked, shadowOf(player).getLastRequestedPermission());
        assertEquals(1, shadowDownloads.getRequestCount());
        // The test does not know the request id, so it takes the id from the first row of a query
        // over all downloads. With one request queued, that row is this request.
        Cursor queued = downloads.query(new DownloadManager.Query());
        queued.moveToFirst();
        DownloadManager.Request request = shadowDownloads.getRequest(queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID)));
        assertEquals("https://example.com/videos/neck-basics.mp4", shadowOf(request).getUri().toString());
        assertEquals("Neck massage basics", shadowOf(request).getTitle());
        // The file name must be the video id plus .mp4, inside a folder named like the standard
        // Downloads directory.
        File saved = new File(shadowOf(request).getDestination().getPath());
        assertEquals("Mq7Lp2Xa9Rt.mp4", saved.getName());
        assertEquals(Environment.DIRECTORY_DOWNLOADS, saved.getParentFile().getName());

        // The completion broadcast is sent by hand, and idle delivers it to the player's receiver
        // before the toast is read.
        player.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        idle();
        assertEquals("Download complete", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void subscribeOpensTheChannel() throws Exception {
        YoutubePlayerActivity player = play(1);
        player.findViewById(R.id.btnSubscribe).performClick();
        Intent opened = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/channel", opened.getDataString());
    }
}
