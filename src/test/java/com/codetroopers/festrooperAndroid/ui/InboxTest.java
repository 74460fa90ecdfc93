/*
 * Walks the notification list reached from the home drawer. Two stored messages must appear newest
 * first. The delete-all action, confirmed in its dialog, must empty the list and show the empty
 * view. The topics action must start NotificationSettingsActivity. The messages are added through
 * the notification service before the activity starts, and the list fills off the main thread, so
 * waitFor polls with real sleeps while idling the looper.
 */
package com.codetroopers.festrooperAndroid.ui;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.ui.activity.HomeActivity;
import com.codetroopers.festrooperAndroid.ui.activity.NotificationSettingsActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's notification entry lists the stored messages, deletes them all and links to the settings. */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {

    @Test
    public void inboxListsNewestFirstDeletesAllAndLinksToSettings() throws Exception {
        Application.injector().getNotificationService().addNotification("Older", "first", null);
        // A real 5 ms pause, so the two messages get different creation times for the newest-first
        // check.
        Thread.sleep(5);
        // The third argument is the topic; this message has "news", while the first has null.
        Application.injector().getNotificationService().addNotification("Newer", "second", "news");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();

        NavigationView nav = home.findViewById(R.id.navigation_view);
        nav.getMenu().performIdentifierAction(R.id.nav_drawer_notification, 0);
        // The test calls onDrawerClosed itself, because the selection alone does not bring the
        // notification page into view here.
        home.onDrawerClosed(nav);
        idle();
        RecyclerView list = home.findViewById(R.id.notification_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // A RecyclerView creates no child rows until it is measured and laid out; 1080 by 1920
        // leaves room for both rows, so getChildAt(0) and getChildAt(1) exist.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Newer", ((TextView) list.getChildAt(0).findViewById(R.id.notification_list_item_title)).getText().toString());
        assertEquals("Older", ((TextView) list.getChildAt(1).findViewById(R.id.notification_list_item_title)).getText().toString());

        // The action goes through the options menu and opens a confirmation dialog, which is then
        // the latest dialog; its positive button confirms the deletion.
        shadowOf(home).clickMenuItem(R.id.notification_list_action_delete_all);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        View empty = home.findViewById(R.id.notification_list_empty_view);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());

        shadowOf(home).clickMenuItem(R.id.notification_list_action_topics);
        assertEquals(NotificationSettingsActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The list loads through a CursorLoader on a background thread. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of 20 ms, which is about two seconds plus idling time, before the final
        // assertion fails.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
