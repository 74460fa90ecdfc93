/*
 * Background task that sets a single wake-up alarm at the festival's start time, firing the
 * broadcast intent that NotifTextReceiver builds for the opening notice. The constructor pulls the
 * context, alarm manager and festival service from the application injector. doInBackground then
 * checks the feature flag and whether the festival has started, and picks the most precise alarm
 * call the running Android version offers.
 */
package com.codetroopers.festrooperAndroid.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.core.ForApplication;
import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.service.FestivalService;

import hirondelle.date4j.DateTime;

import javax.inject.Inject;
import javax.inject.Provider;

import timber.log.Timber;

public class AlarmStartOfFestivalTask extends AsyncTask<Void, Void, Void> {

    @ForApplication
    @Inject
    Context context;
    @Inject
    AlarmManager alarmManager;
    @Inject
    FestivalService festivalService;
    @Inject
    Provider<DateTime> nowProvider;

    /**
     * Injection has to happen here, before execute(), because doInBackground reads the injected
     * fields and they stay null until then.
     */
    public AlarmStartOfFestivalTask() {
        Application.injector().inject(this);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // Scheduling is skipped when the opening-notice resource flag is off or the service
            // reports the festival as started.
            if (context.getResources().getBoolean(R.bool.feature_showNotifOpening) && !festivalService.isStarted()) {
                long time = festivalService.getStartTimeInMillis();
                // Request code 0 with FLAG_UPDATE_CURRENT, so re-running this task reuses the same
                // PendingIntent with the new time and replaces the previous alarm instead of adding
                // another.
                PendingIntent pendingIntent = getPendingIntent(NotifTextReceiver.buildStartOfFestivalNotifIntent(context, time));
                Timber.i("Setting alarm for %s at %s", "Festival is open", DateTime.forInstant(time, Festival.FESTIVAL_TIMEZONE));
                // From API 19 plain set() became inexact, so 19 to 22 use setExact; before 19
                // set() is already exact.
                if (Build.VERSION.SDK_INT >= 23) {
                    // Wakes up the device in Doze Mode
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent);
                } else if (Build.VERSION.SDK_INT >= 19) {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent);
                } else {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
                }
            }
        } catch (Exception e) {
            // Any exception from the service or the alarm manager is only logged, so the task ends
            // without setting an alarm.
            Timber.e(e, "unable to load Festival entity");
        }
        return null;
    }

    private PendingIntent getPendingIntent(Intent i) {
        return PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

    }
}
