package com.codetroopers.festrooperAndroid.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.entities.Alert;
import com.codetroopers.festrooperAndroid.db.entities.ProgramEvent;
import com.codetroopers.festrooperAndroid.db.service.DatabaseService;
import com.codetroopers.festrooperAndroid.notification.AlarmTask;

import hirondelle.date4j.DateTime;

import java.sql.SQLException;
import java.util.Iterator;

import javax.inject.Provider;

import timber.log.Timber;

/**
 * Bound service in charge of reading saved alerts to recreate notification alarms
 */
public class AlertService extends Service {

    /**
     * Handed out by onBind, so every bound client gets this same instance rather than a copy.
     */
    private final IBinder binder = new LocalBinder();

    private DatabaseService databaseService;
    /**
     * Supplies the current time on each call, so checks against a show's start use the time of the
     * check and not the time of construction.
     */
    private Provider<DateTime> nowProvider;

    /**
     * Class used for the client Binder.  Because we know this service always
     * runs in the same process as its clients, we don't need to deal with IPC.
     */
    public class LocalBinder extends Binder {
        public AlertService getService() {
            // Return this instance so clients can call public methods
            return AlertService.this;
        }
    }

    /**
     * Empty public constructor to instantiate the Manifest component
     */
    public AlertService() {
    }

    /**
     * Used when the dependencies are supplied directly; the no-arg constructor's service gets them
     * in onCreate.
     */
    public AlertService(DatabaseService databaseService, Provider<DateTime> nowProvider) {
        this.databaseService = databaseService;
        this.nowProvider = nowProvider;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The system creates this service through the no-arg constructor, so the dependencies
        // come from the injector.
        databaseService = Application.injector().getDatabaseService();
        nowProvider = Application.injector()::now;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.i("Received start id %s : %s", startId, intent);
        // A plain start does no work and stops at once; the alert methods are reached only through
        // binding.
        stopSelf();
        // If the process is killed, the system does not restart the service for this start.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Used to recreate all notification alerts
     *
     * @throws SQLException if the alerts cannot be read
     */
    public void recreateAllNotifications() throws SQLException {
        // 1. Get all alerts
        Iterator<Alert> alertsIt = databaseService.getAlerts().iterator();
        // Alerts whose program event is null are skipped entirely, neither recreated nor deleted.
        Alert alert;
        ProgramEvent currentProgramEvent;
        while (alertsIt.hasNext()) {
            alert = alertsIt.next();
            currentProgramEvent = alert.programEvent;
            // 2. if has begun already (should not), then delete alert
            if (currentProgramEvent != null) {
                // A show that has already begun can no longer be notified about, so its alert row
                // and alarm group are removed.
                if (currentProgramEvent.hasBegun(nowProvider.get())) {
                    removeAlarmForNotification(currentProgramEvent);
                }
                // 3. Else recreate it
                else {
                    Timber.d("Recreating alert for %s minutes befor show : %s", currentProgramEvent.title, alert.minutesBetweenNotifAndShow);
                    // Only the alarm is set again: the alert row just read back is kept as it is.
                    new AlarmTask(currentProgramEvent.id, currentProgramEvent.getDateTimeForNotification(alert.minutesBetweenNotifAndShow), AlarmTask.Mode.ADD_GROUP).execute();
                }
            }
        }
    }

    /**
     * Used to add a new notification alert
     *
     * @param programEvent                 The show on which notification is set
     * @param minutesBetweenNotifAndTheShow The number of minutes between show beggining and when the notification is sent
     */
    public void setAlarmForNotification(final ProgramEvent programEvent, final int minutesBetweenNotifAndTheShow) {
        // An SQLException is only logged, so a caller cannot tell whether the alert was stored or
        // the alarm was set.
        try {
            // Add alert
            databaseService.createAlert(programEvent, minutesBetweenNotifAndTheShow);
            // Set the alarm for the notification
            AlarmTask alarmTask = new AlarmTask(programEvent.id, programEvent.getDateTimeForNotification(minutesBetweenNotifAndTheShow), AlarmTask.Mode.ADD_GROUP);
            // The alarm is scheduled only after createAlert succeeds; if storing fails, no alarm
            // is set.
            alarmTask.execute();
        } catch (SQLException e) {
            Timber.e(e, "Unable to set alert");
        }
    }

    /**
     * Used to delete an existing notification alert
     *
     * @param programEvent The show on which notification is set
     */
    public void removeAlarmForNotification(final ProgramEvent programEvent) {
        try {
            // Delete alert
            databaseService.deleteAlert(programEvent);
            // Cancel the alarm for the notification
            AlarmTask alarmTask = new AlarmTask(programEvent.id, AlarmTask.Mode.CANCEL_GROUP);
            // The cancel runs only after deleteAlert succeeds, so a failed delete leaves the alarm
            // in place.
            alarmTask.execute();
        } catch (SQLException e) {
            Timber.e(e, "Unable to delete alert");
        }
    }
}
