/*
 * Checks the path of an incoming push through the FCM messaging service: a delivered message is
 * written to the notification store, and it is shown in the tray only while the allow-push
 * preference is true. The test flips that shared preference before each of two deliveries, so
 * their order matters. The first delivery must leave the tray empty, and the second must post
 * notification id 1 on the PUSH channel. Both stored rows must carry the topic "news".
 */
package com.codetroopers.festrooperAndroid.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;

import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.notification.fcm.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A push delivered to the FCM service is stored with its topic, and shown only when push is allowed. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void pushIsStoredWithItsTopicAndShownOnlyWhenAllowed() {
        // The shadow records what the service posts, so tray.size() and getNotification(1) read
        // what the system would display.
        ShadowNotificationManager tray = shadowOf((NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The sender has the form of a topic path; the test expects the stored topic to be its
        // trailing "news" segment, which the cursor check below reads back.
        String from = "/topics/festivalexample_" + Festival.getLocale().getLanguage() + "_news";

        // commit() writes synchronously, so the preference is in place before onMessageReceived
        // reads it.
        Application.injector().getSharedPreferences().edit().putBoolean("settings_allow_receive_push", false).commit();
        service.onMessageReceived(new RemoteMessage(from, message("Quiet", "stored only")));
        assertEquals(0, tray.size());

        Application.injector().getSharedPreferences().edit().putBoolean("settings_allow_receive_push", true).commit();
        service.onMessageReceived(new RemoteMessage(from, message("Doors", "open at 6pm")));
        Notification shown = tray.getNotification(1);
        assertEquals("PUSH", shown.getChannelId());
        assertEquals("Doors", shadowOf(shown).getContentTitle().toString());

        // Two rows are expected because the suppressed push is stored too; try-with-resources
        // closes the cursor even when an assertion fails.
        try (Cursor rows = Application.injector().getNotificationService().getNotifications()) {
            assertEquals(2, rows.getCount());
            while (rows.moveToNext()) {
                assertEquals("news", rows.getString(rows.getColumnIndex("notificationTopic_id")));
            }
        }
    }

    /**
     * Builds the data payload the service reads, with only the title and content keys; a new map
     * is returned on each call.
     */
    static Map<String, String> message(String title, String content) {
        Map<String, String> data = new HashMap<>();
        data.put("title", title);
        data.put("content", content);
        return data;
    }
}
