package com.codetroopers.festrooperAndroid.ui.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.entities.Alert;
import com.codetroopers.festrooperAndroid.db.service.DatabaseService;
import com.codetroopers.festrooperAndroid.notification.NotificationEventReceiver;
import com.codetroopers.festrooperAndroid.ui.events.UpdateFavoriteEvent;
import com.codetroopers.festrooperAndroid.ui.fragments.ArtistDetailFragment;
import com.codetroopers.festrooperAndroid.ui.fragments.ProgEventDetailFragment;
import com.squareup.otto.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventDetailTest {

    /** Opens the event page with its program_event_id and runs the main looper. */
    public static ProgEventDetailActivity open(String eventId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProgEventDetailActivity.class).putExtra("program_event_id", eventId);
        ProgEventDetailActivity activity = Robolectric.buildActivity(ProgEventDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * AsyncTasks run their background part at once (results still go through the main looper), and no
     * reminder is left from an earlier test: OpenHelperManager keeps one database for the whole JVM.
     */
    @Before
    public void setUp() throws Exception {
        runTasksInPlaceWithoutReminders();
    }

    public static void runTasksInPlaceWithoutReminders() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        DatabaseService db = Application.injector().getDatabaseService();
        for (Alert alert : db.getAlerts()) db.deleteAlert(alert.programEvent);
    }

    final List<UpdateFavoriteEvent> favoriteEvents = new ArrayList<>();

    @Subscribe
    public void onFavorite(UpdateFavoriteEvent e) {
        favoriteEvents.add(e);
    }

    @Test
    public void eventPageShowsGuestsStarsAndSetsReminder() throws Exception {
        ProgEventDetailActivity activity = open("event-08");
        assertEquals("Round table: festivals and their towns", activity.getTitle().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("EventDetailTag") instanceof ProgEventDetailFragment);
        RecyclerView guests = activity.findViewById(R.id.guests_recycler_view);
        assertEquals(2, guests.getAdapter().getItemCount());
        guests.getChildAt(0).performClick();
        assertEquals("artist-claire-montel", shadowOf(activity).getNextStartedActivity().getStringExtra("artist_id"));

        // the star: favourite in the database, UpdateFavoriteEvent on the bus
        Application.injector().bus().register(this);
        boolean wasFavorite = activity.programService.getProgramEvent("event-08").isFavorite;
        shadowOf(activity).clickMenuItem(R.id.program_event_activity_favorite);
        assertEquals(!wasFavorite, activity.programService.getProgramEvent("event-08").isFavorite);
        assertEquals(1, favoriteEvents.size());

        // the FAB: an alert row and an exact alarm 15 minutes before the start, aimed at NotificationEventReceiver
        activity.findViewById(R.id.fab).performClick();
        showSnackbar();
        assertTrue(activity.databaseService.isAlertForProgramEventIdExist("event-08"));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(1814709600000L - 15 * 60_000, alarm.triggerAtTime);
        assertEquals(NotificationEventReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertNotNull(find(activity, activity.getString(R.string.notif_set, 15)));

        // a single-artist event shows the artist page instead
        assertTrue(open("event-01").getSupportFragmentManager().findFragmentByTag("ArtistDetailTag") instanceof ArtistDetailFragment);
    }

    @Test
    public void reminderUndoTimeoutAndClear() throws Exception {
        ProgEventDetailActivity activity = open("event-02");
        View fab = activity.findViewById(R.id.fab);

        // undo from the snackbar: no alert, no alarm
        fab.performClick();
        showSnackbar();
        find(activity, activity.getString(android.R.string.cancel)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.databaseService.isAlertForProgramEventIdExist("event-02"));
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        // the snackbar times out: the reminder stays
        fab.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(activity.databaseService.isAlertForProgramEventIdExist("event-02"));
        assertEquals(1, alarms().getScheduledAlarms().size());

        // the FAB again clears it
        fab.performClick();
        showSnackbar();
        assertFalse(activity.databaseService.isAlertForProgramEventIdExist("event-02"));
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        assertNotNull(find(activity, activity.getString(R.string.notif_unset)));
    }

    /**
     * Runs the snackbar's posted show and layout, and the slide-out of one still current from an
     * earlier test (SnackbarManager is a static), well within its 2.75 s on screen.
     */
    static void showSnackbar() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The shown TextView (or Button) with this text, or null. */
    static TextView find(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : (TextView) found.get(found.size() - 1);
    }
}
