/*
 * Handles incoming GCM push messages. The title and message of each one are always saved through
 * DatabaseService. When the user preference allows it and both strings are non-empty, they are
 * also shown as a notification that opens HomeActivity on the notifications drawer item.
 * Dependencies are injected in the constructor, so they are set before onMessageReceived runs.
 * Because NOTIFICATION_ID is fixed, each shown push replaces the previous one in the tray.
 */
package com.codetroopers.festrooperAndroid.notification.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.core.DatabaseService;
import com.codetroopers.festrooperAndroid.service.PreferencesService;
import com.codetroopers.festrooperAndroid.ui.activity.HomeActivity;
import com.codetroopers.festrooperAndroid.util.Strings;
import com.google.android.gms.gcm.GcmListenerService;

import javax.inject.Inject;

import timber.log.Timber;

public class MyGcmListenerService extends GcmListenerService {

    public static final int NOTIFICATION_ID = 1;

    @Inject
    PreferencesService mPreferencesService;

    @Inject
    DatabaseService mDatabaseService;

    public MyGcmListenerService() {
        // Injection runs in the constructor, so mPreferencesService and mDatabaseService are set
        // before any message arrives.
        Application.injector().inject(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        Timber.i("Received GCM. from : %s data : %s", from, data.toString());

        // A missing key gives null, and the null is still passed on and stored.
        String title = data.getString("title");
        String message = data.getString("message");

        sendNotification(title, message);
    }

    /**
     * Stores the notification and, if allowed by the user, displays it in the notification tray.
     */
    private void sendNotification(String title, String message) {

        // Storing comes before the preference check, so messages are kept even when display is
        // turned off.
        mDatabaseService.addNotification(title, message);

        if (mPreferencesService.isAllowPushNotifEnabled()) {
            // A missing or empty title or message shows nothing and, unlike the
            // disabled-preference branch, logs nothing.
            if (Strings.isNotEmpty(title) && Strings.isNotEmpty(message)) {
                NotificationManager notificationManager = (NotificationManager) MyGcmListenerService.this.getSystemService(NOTIFICATION_SERVICE);
                Intent notifIntent = new Intent(this, HomeActivity.class);
                // The drawer item id travels as an extra so HomeActivity can pick the section to
                // show.
                notifIntent.putExtra("fragment_to_display", R.id.nav_drawer_notification);
                PendingIntent notifPendingIntent = PendingIntent.getActivity(this, 0, notifIntent, 0);
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_alarm_white_24dp)
                    .setContentTitle(title)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setContentText(message)
                    .setAutoCancel(true); // cette notif se désactive au clic dessus
                mBuilder.setContentIntent(notifPendingIntent);

                notificationManager.notify(NOTIFICATION_ID, mBuilder.build());
            }
        } else {
            Timber.d("Not showing notif (title=%s, message=%s) due to user choice", title, message);
        }
    }
}
