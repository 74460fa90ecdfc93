/*
 * Builds and posts a text-only notification from a title resource id, a content resource id and a
 * timestamp carried as intent extras. The static buildStartOfFestivalNotifIntent packs the
 * festival-start strings and a time into a PendingIntent aimed at this service. When that intent
 * fires, onStartCommand reads the three extras back, posts the notification through the injected
 * manager and stops the service. getAlertTextNotificationBuilder is static, so it needs only a
 * Context and no running service; a tap on its notification opens HomeActivity. Injection happens
 * in onCreate, so notificationManager is set before onStartCommand reads it.
 */
package com.codetroopers.festrooperAndroid.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.ui.activity.HomeActivity;

import java.util.Date;

import javax.inject.Inject;

import timber.log.Timber;

public class NotifyTextService extends Service {

    /**
     * Set by the injector in onCreate and null until then.
     */
    @Inject
    NotificationManagerCompat notificationManager;

    // Binder given to clients
    private final IBinder binder = new ServiceBinder();

    public NotifyTextService() {
    }

    /**
     * Because `when` is a boxed Long, it is stored as a Serializable extra. A null `when`
     * therefore stores null, and onStartCommand then posts nothing.
     */
    public static PendingIntent buildStartOfFestivalNotifIntent(Context context, Long when) {
        Intent intent = new Intent(context, NotifyTextService.class);
        // The ids are stored as int extras and read back boxed as Integer under these same keys in
        // onStartCommand.
        intent.putExtra("com.codetroopers.festrooper.title", R.string.alertStartOfFestivalTitle);
        intent.putExtra("com.codetroopers.festrooper.content", R.string.alertStartOfFestivalContent);
        intent.putExtra("com.codetroopers.festrooper.when", when);
        Timber.i("putting=%s", when);
        // Request code 0 with FLAG_UPDATE_CURRENT: every call yields the same PendingIntent, and
        // scheduling again replaces its extras with the latest ones.
        return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onCreate() {
        // Has to run before onStartCommand, which dereferences notificationManager.
        Application.injector().inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.i("Received start id %s : %s", startId, intent);

        // The extras are read as boxed objects, so an absent key gives null rather than a default
        // of 0.
        Integer titleResourceId = (Integer) intent.getSerializableExtra("com.codetroopers.festrooper.title");
        Integer contentResourceId = (Integer) intent.getSerializableExtra("com.codetroopers.festrooper.content");
        Long when = (Long) intent.getSerializableExtra("com.codetroopers.festrooper.when");
        Timber.i("reading = %s", when);

        // If any extra is missing, no notification is posted, but the service still stops below.
        if (titleResourceId != null && contentResourceId != null && when != null) {
            // Id 300 is fixed, so a newer alert replaces one that is still showing.
            notificationManager.notify(300, getAlertTextNotificationBuilder(this, titleResourceId,
                contentResourceId, when).build());
        }

        // Each start does a single job and then ends, and START_NOT_STICKY keeps the system from
        // recreating the service after it is killed.
        stopSelf();

        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Class used for the client Binder.
     */
    public class ServiceBinder extends Binder {
        /**
         * Only clients in the same process get a usable instance, because this hands out the
         * object itself.
         */
        NotifyTextService getService() {
            // Return this instance of NotifyTextService so clients can call public methods
            return NotifyTextService.this;
        }
    }

    /**
     * Generate a builder for a text only notification
     *
     * @param when the time shown on the notification, or 0 to show none
     * @return a builder
     */
    public static NotificationCompat.Builder getAlertTextNotificationBuilder(Context context, int title, int content, long when) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        String contentText = context.getString(content);
        String titleText = context.getString(title);

        builder.setContentText(contentText);
        builder.setContentTitle(titleText);
        builder.setTicker(titleText);

        // The notification is dismissed when tapped.
        builder.setAutoCancel(true);

        // DEFAULT_ALL applies the default sound, vibration and lights.
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setSmallIcon(R.drawable.ic_bull_horn_announcer);
        builder.setColor(context.getResources().getColor(R.color.colorPrimary));
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));

        // Only a non-zero `when` sets and shows a timestamp. For example, `when = 0` skips this
        // block.
        if (when != 0) {
            Timber.i("when=%s", when);
            Timber.i("when=%s", new Date(when));
            builder.setShowWhen(true);
            builder.setWhen(when);
        }

        // When expanded, the notification shows the full content text in place of the one-line
        // summary.
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(contentText));

        Intent contentIntent = new Intent(context, HomeActivity.class);
        // With request code 0 and flags 0, a matching existing PendingIntent to HomeActivity is
        // reused.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, contentIntent, 0);
        builder.setContentIntent(pendingIntent);

        return builder;
    }
}
