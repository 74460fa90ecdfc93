/*
 * Broadcast receiver that routes each intent to AlertService, and to AlarmStartOfFestivalTask for
 * the opening alarm. Its fields are filled by the application injector at the start of every
 * onReceive.
 */
package com.codetroopers.festrooperAndroid.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.core.ForApplication;
import com.codetroopers.festrooperAndroid.db.entities.ProgramEvent;
import com.codetroopers.festrooperAndroid.service.AlertService;

import java.sql.SQLException;

import javax.inject.Inject;

import org.parceler.Parcels;

import timber.log.Timber;

/**
 * Removes the alarm of a dismissed event notification, or otherwise recreates all
 * scheduled notifications and, if enabled, the festival opening alarm.
 */
public class AlarmsSetter extends BroadcastReceiver {

    @Inject
    AlertService alertService;
    @Inject
    @ForApplication
    Context mContext;

    @Override
    public void onReceive(Context context, Intent inIntent) {
        Timber.d("AlarmsSetter.onReceive(...)...");
        // Runs on every receive, before alertService and mContext are read, because the system can
        // create a new receiver instance for each broadcast.
        Application.injector().inject(this);

        // A null intent has no action and so falls through to the full rebuild branch.
        String action = inIntent != null ? inIntent.getAction() : null;
        if ("notification_cancelled".equals(action) && inIntent.hasExtra("program_event")) {
            // The extra is the Parcels-wrapped ProgramEvent put there by
            // BuildNotifEventAsyncTask.getDeleteIntent.
            ProgramEvent pe = Parcels.unwrap(inIntent.getParcelableExtra("program_event"));
            alertService.removeAlarmForNotification(pe);
        } else {
            // A SQLException is only logged, so the opening alarm below is still attempted.
            try {
                alertService.recreateAllNotifications();
            } catch (SQLException e) {
                Timber.e(e, "Unable to recreate all notifications ");
            }

            if (mContext.getResources().getBoolean(R.bool.feature_showNotifOpening)) {
                Timber.d("AlarmsSetter. recreating AlarmStartOfFestivalTask");
                // The task runs asynchronously, and onReceive returns without waiting for it.
                AlarmStartOfFestivalTask task = new AlarmStartOfFestivalTask();
                task.execute();
            }
        }
    }
}
