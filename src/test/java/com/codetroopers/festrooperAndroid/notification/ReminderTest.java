/*
 * Exercises event reminders end to end: setting one from the event page's FAB, the alarm firing
 * into a notification, that notification's tap and swipe intents, the bound AlertService and the
 * boot receiver. idle() drains the main looper after each step, because clicks, fired alarms and
 * broadcasts deliver their work as posted messages. Alerts are checked through the database
 * service and alarms through the AlarmManager shadow. Notifications are looked up by the event
 * id's hashCode, which is the id they are posted under.
 */
package com.codetroopers.festrooperAndroid.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.core.DatabaseHelper;
import com.codetroopers.festrooperAndroid.db.entities.ProgramEvent;
import com.codetroopers.festrooperAndroid.service.AlertService;
import com.codetroopers.festrooperAndroid.ui.activity.EventDetailTest;
import com.codetroopers.festrooperAndroid.ui.activity.ProgEventDetailActivity;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    /**
     * JUnit creates a new instance for each test method, so these initialisers run again for each
     * test.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void setUp() throws Exception {
        // Reuses the shared helper from EventDetailTest, so the event page behaves here as it does
        // in that test; it runs before each test.
        EventDetailTest.runTasksInPlaceWithoutReminders();
    }

    /**
     * idle() runs only the messages that are already due and does not advance the looper clock.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user sets the reminder with the FAB of the event page. */
    private void remind(String eventId) {
        EventDetailTest.open(eventId).findViewById(R.id.fab).performClick();
        idle();
    }

    private boolean alertExists(String eventId) throws Exception {
        return Application.injector().getDatabaseService().isAlertForProgramEventIdExist(eventId);
    }

    @Test
    public void alarmShowsNotificationThatOpensEventAndSwipeDeletesAlert() throws Exception {
        remind("event-08");
        // fireAlarm sends the scheduled alarm's PendingIntent, as the system would when its
        // trigger time arrives.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        idle();

        // The id is "event-08".hashCode(), so each event gets its own notification slot.
        Notification n = shadowOf(notifications).getNotification("event-08".hashCode());
        assertEquals("SCHEDULED_EVENT", n.getChannelId());
        assertNotNull(notifications.getNotificationChannel("SCHEDULED_EVENT"));
        assertEquals("Round table: festivals and their towns", shadowOf(n).getContentTitle().toString());

        // a tap opens the event page
        Intent[] opened = shadowOf(n.contentIntent).getSavedIntents();
        // getSavedIntents returns the intents the PendingIntent would start; the test takes the
        // last one as the intent that opens the event page.
        Intent open = opened[opened.length - 1];
        // setup() runs create, start and resume, so the title is set from the loaded event before
        // it is read.
        ProgEventDetailActivity page = Robolectric.buildActivity(ProgEventDetailActivity.class, open).setup().get();
        assertEquals("Round table: festivals and their towns", page.getTitle().toString());

        // a swipe reaches AlarmsSetter, which deletes the alert
        n.deleteIntent.send();
        idle();
        assertFalse(alertExists("event-08"));
    }

    @Test
    public void eachOfTwoNotificationsDeletesItsOwnAlertWhenSwiped() throws Exception {
        remind("event-08");
        remind("event-01");
        // The scheduled list is copied first, so firing, which may change the shadow's list,
        // cannot disturb the loop.
        for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) {
            alarms.fireAlarm(alarm);
        }
        idle();
        // Both notifications are present at once, and swiping one must delete only its own alert,
        // so each delete intent has to identify its own event.
        for (String eventId : new String[]{"event-08", "event-01"}) {
            shadowOf(notifications).getNotification(eventId.hashCode()).deleteIntent.send();
            idle();
            assertFalse(alertExists(eventId));
        }
    }

    @Test
    public void clientBoundToTheSystemCreatedAlertServiceSetsAndRecreatesAReminder() throws Exception {
        // create() builds the service as the system would; onBind returns its LocalBinder, from
        // which a bound client takes the service instance.
        AlertService service = ((AlertService.LocalBinder) Robolectric.buildService(AlertService.class).create().get().onBind(null)).getService();
        // Loads the event straight through the ORMLite DAO; queryForEq returns a list, and get(0)
        // takes the single match.
        ProgramEvent event = OpenHelperManager.getHelper(app, DatabaseHelper.class).getDao(ProgramEvent.class).queryForEq("id", "event-08").get(0);
        service.setAlarmForNotification(event, 15);
        assertTrue(alertExists("event-08"));
        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancelAll();
        service.recreateAllNotifications();
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void bootSetsTheAlarmsAgainWithoutDuplicatingAlerts() throws Exception {
        remind("event-01");
        // Two boots in a row: the alert count must stay at 1, so the boot path has to reuse the
        // stored alert rather than add another.
        for (int boot = 0; boot < 2; boot++) {
            ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancelAll();
            app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
            idle();
        }
        assertEquals(1, Application.injector().getDatabaseService().getAlerts().size());
        // the event's alarm and the festival opening alarm
        assertEquals(2, alarms.getScheduledAlarms().size());
        // The trigger time is a fixed instant minus 15 * 60_000 = 900,000 ms, that is fifteen
        // minutes earlier.
        assertTrue(alarms.getScheduledAlarms().stream().anyMatch(a -> a.triggerAtTime == 1814554800000L - 15 * 60_000));
    }
}
