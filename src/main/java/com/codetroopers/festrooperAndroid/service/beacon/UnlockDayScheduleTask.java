/*
 * Beacon task that unlocks the day schedule once. On its first trigger it stores a flag in shared
 * preferences under the key from ScheduleUtil and posts a notification announcing the unlock.
 * Later triggers find the key already present and do nothing, so repeated beacon sightings give
 * one notification per key.
 */
package com.codetroopers.festrooperAndroid.service.beacon;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.NotificationManagerCompat;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.core.ForApplication;
import com.codetroopers.festrooperAndroid.notification.BuildNotifTextAsyncTask;
import com.codetroopers.festrooperAndroid.util.ScheduleUtil;

import java.util.Date;

import javax.inject.Inject;

/**
 * The task used to unlock day schedule via beacon detection.
 */
public class UnlockDayScheduleTask implements BeaconTask {

    private final Context context;
    private final SharedPreferences sharedPreferences;
    private final NotificationManagerCompat notificationManager;

    @Inject
    public UnlockDayScheduleTask(@ForApplication Context context, SharedPreferences sharedPreferences, NotificationManagerCompat notificationManager) {
        this.context = context;
        this.sharedPreferences = sharedPreferences;
        this.notificationManager = notificationManager;
    }

    @Override
    public void triggerTask() {
        final String schedulePref = ScheduleUtil.getUnlockSchedulePrefKey();
        // The check is on the key's presence, not its value, so even a stored false prevents
        // another unlock.
        if (!sharedPreferences.contains(schedulePref)) {
            // apply() makes the key visible in memory at once, so a trigger straight after this
            // one already skips.
            sharedPreferences.edit().putBoolean(schedulePref, true).apply();

            // The notification is stamped with the current time in milliseconds.
            Notification notification = BuildNotifTextAsyncTask.getAlertTextNotificationBuilder(
                    context,
                    R.string.day_scheduled_unlocked_title,
                    R.string.day_scheduled_unlocked_content,
                    new Date().getTime()
            )
                    .build();
            // Posting with this fixed id replaces any earlier notification posted with the same id
            // instead of adding a second one.
            notificationManager.notify(400, notification);
        }
    }
}
