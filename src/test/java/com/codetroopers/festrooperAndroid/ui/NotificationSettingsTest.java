/*
 * Checks NotificationSettingsActivity. Its topic list must show three rows. Toggling the switch
 * for the "practical" topic must subscribe to, and then unsubscribe from, the Firebase topic named
 * from the festival prefix, the locale's language and the topic id. The choice must be stored
 * together with a modified-by-user mark. Finally the master switch turns push off, which hides the
 * topic list and writes false to the allow-push preference.
 */
package com.codetroopers.festrooperAndroid.ui;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.db.entities.NotificationTopic;
import com.codetroopers.festrooperAndroid.db.service.NotificationService;
import com.codetroopers.festrooperAndroid.ui.activity.NotificationSettingsActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The master switch and one switch a topic; a topic switch (un)subscribes it and keeps the choice. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {

    @Test
    public void topicSwitchSubscribesAndKeepsTheChoice() {
        NotificationSettingsActivity activity = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.notification_settings_topic_list);
        // The list is measured and laid out by hand so that it binds its rows and getChildCount
        // counts them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getChildCount());
        NotificationService topics = Application.injector().getNotificationService();
        // With the language "en" this gives "festivalexample_en_practical"; PushTest builds its
        // sender path the same way.
        String practical = "festivalexample_" + Festival.getLocale().getLanguage() + "_practical";

        SwitchCompat topicSwitch = null;
        // Rows are matched by the stored name of the "practical" topic, not by position, so the
        // order of the list does not matter.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.topic_name)).getText().equals(topics.getNotificationTopicById("practical").getName())) {
                topicSwitch = row.findViewById(R.id.topic_switch);
            }
        }
        topicSwitch.performClick();
        // The subscription work is posted to the main looper, and idle runs it before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FirebaseMessaging.getSubscribedTopics().contains(practical));
        NotificationTopic stored = topics.getNotificationTopicById("practical");
        // The stored row must show both the new subscription and that the user changed it.
        assertTrue(stored.isSubscribed() && stored.getModifiedByUser());

        // The second click must undo both the Firebase subscription and the stored flag.
        topicSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(FirebaseMessaging.getSubscribedTopics().contains(practical));
        assertFalse(topics.getNotificationTopicById("practical").isSubscribed());

        // No idle follows this click, so the list visibility and the preference must both change
        // synchronously.
        activity.<SwitchCompat>findViewById(R.id.notification_settings_enable_notif_switch).performClick();
        assertEquals(View.GONE, list.getVisibility());
        assertFalse(Application.injector().getSharedPreferences().getBoolean("settings_allow_receive_push", true));
    }
}
