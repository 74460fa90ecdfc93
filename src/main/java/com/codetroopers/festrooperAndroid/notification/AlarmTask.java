/*
 * Background task that sets or cancels the exact alarm of one program event. The constructor
 * injects the context and alarm manager, then stores the id, date and mode. doInBackground
 * dispatches on the mode. Both branches build their PendingIntent with the id's hashCode as
 * request code and FLAG_UPDATE_CURRENT, so adding again for the same id updates that PendingIntent
 * instead of creating a second one, as long as the built intents match.
 */
package com.codetroopers.festrooperAndroid.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;

import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.core.ForApplication;
import com.codetroopers.festrooperAndroid.db.entities.Festival;

import hirondelle.date4j.DateTime;

import javax.inject.Inject;

import timber.log.Timber;

public class AlarmTask extends AsyncTask<Void, Void, Void> {

    @ForApplication
    @Inject
    Context context;
    @Inject
    AlarmManager alarmManager;

    /**
     * Null when the two-argument constructor is used, so that constructor only suits CANCEL_GROUP;
     * addGroupAlarm reads this date.
     */
    private final String mProgEventId;
    private final Mode mMode;
    private final DateTime mScheduleDate;

    public enum Mode {
        ADD_GROUP, CANCEL_GROUP
    }

    /**
     * Injection runs first so that context and alarmManager are set before execute() can reach
     * doInBackground.
     */
    public AlarmTask(String progEventId, DateTime scheduleDate, Mode mode) {
        Application.injector().inject(this);
        mMode = mode;
        mProgEventId = progEventId;
        mScheduleDate = scheduleDate;
    }

    public AlarmTask(String progEventId, Mode addEvent) {
        this(progEventId, null, addEvent);
    }

    @Override
    protected Void doInBackground(Void... voids) {

        switch (mMode) {
            case ADD_GROUP:
                addGroupAlarm();
                break;
            case CANCEL_GROUP:
                cancelGroupAlarm();
                break;
        }

        return null;
    }

    private void cancelGroupAlarm() {
        Timber.d("Canceling alarm for %s", mProgEventId);
        // AlarmManager cancels any alarm whose PendingIntent matches this one, which uses the same
        // id-hash request code as addGroupAlarm.
        alarmManager.cancel(getPendingIntent(NotificationEventReceiver.buildCancelNotificationIntent(context, mProgEventId)));
    }

    private void addGroupAlarm() {
        Timber.d("Setting alarm for %s at %s", mProgEventId, mScheduleDate);
        // The date is read as wall-clock time in the festival time zone and turned into epoch
        // milliseconds, so the alarm fires at that local time whatever the device's zone is.
        long time = mScheduleDate.getMilliseconds(Festival.FESTIVAL_TIMEZONE);
        PendingIntent pendingIntent = getPendingIntent(NotificationEventReceiver.buildShowNotificationIntent(context, mProgEventId));
        if (Build.VERSION.SDK_INT >= 23) {
            // Wakes up the device in Doze Mode
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // Between API 19 and 22 only setExact keeps the exact time.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        }
    }

    private PendingIntent getPendingIntent(Intent i) {
        // Different ids normally give different request codes, so alarms of several events exist
        // side by side; two ids with equal hashCode would share one slot.
        return PendingIntent.getBroadcast(context, mProgEventId.hashCode(), i, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
