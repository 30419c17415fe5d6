/*
 * Feeds FirebaseService the intents that carry push messages, through handleIntent, and checks the
 * outcome. A message with notification title and body fields must post one notification on the
 * default channel, and its content intent must open MainActivity. A message with data only must
 * post nothing and instead log a line under the tag FirebaseService. A new token passed to
 * onNewToken must do the same.
 */
package com.fenrorio.bestmassagevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.fenrorio.bestmassagevideos.services.FirebaseService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.List;

/** A push message or a new token reaching the messaging service. */
public class PushTest extends AppHost {

    @Test
    public void notificationPayloadPostsANotificationThatOpensTheMainScreen() {
        FirebaseService service = Robolectric.setupService(FirebaseService.class);
        // handleIntent reads the message from this action and these extras, with the title and
        // body under the gcm.notification keys.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE");
        message.putExtra("gcm.n.e", "1");
        message.putExtra("gcm.notification.title", "New videos");
        message.putExtra("gcm.notification.body", "Three new massage videos");
        service.handleIntent(message);
        idle();

        ShadowNotificationManager notifications = notifications(service);
        assertEquals(1, notifications.size());
        Notification posted = notifications.getAllNotifications().get(0);
        assertEquals("New videos", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Three new massage videos", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(service.getString(R.string.default_notification_channel_id), posted.getChannelId());
        // Robolectric's shadow exposes the intent that the PendingIntent was made from, which is
        // how the tap target is checked.
        assertTrue(shadowOf(posted.contentIntent).isActivityIntent());
        assertEquals(MainActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void dataPayloadAndNewTokenAreLoggedWithoutANotification() {
        FirebaseService service = Robolectric.setupService(FirebaseService.class);
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE");
        // This message carries a plain extra and no notification keys, and the log line below must
        // show it as the data map.
        message.putExtra("video_id", "Mq7Lp2Xa9Rt");
        service.handleIntent(message);
        service.onNewToken("sample-token");
        idle();
        assertEquals(0, notifications(service).size());
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseService")) {
            logged.add(item.msg);
        }
        // Passing the collected lines as the assertion message prints them whenever the expected
        // line is missing.
        assertTrue(logged.toString(), logged.contains("FunnyVideos: Message data payload: {video_id=Mq7Lp2Xa9Rt}"));
        assertTrue(logged.toString(), logged.contains("FunnyVideos: Refreshed token: sample-token"));
    }

    private static ShadowNotificationManager notifications(Context context) {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }
}
