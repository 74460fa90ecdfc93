/*
 * Background step of a broadcast that posts or removes the notification of one program event.
 * doInBackground only passes the intent through. On the main thread, onPostExecute reads the event
 * id and the notify flag, then either builds a big-picture notification from the event, its scene
 * and its image, or cancels the notification posted for that id. The notification id and the
 * content request code come from the hashCode of the event id, and the delete request code from
 * pe.id.hashCode(), so one event always maps to the same slots.
 */
package com.codetroopers.festrooperAndroid.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.entities.ProgramEvent;
import com.codetroopers.festrooperAndroid.db.service.ProgramService;
import com.codetroopers.festrooperAndroid.ui.activity.ArtistDetailActivity;
import com.codetroopers.festrooperAndroid.ui.activity.ProgEventDetailActivity;
import com.codetroopers.festrooperAndroid.util.UIUtils;

import java.lang.ref.WeakReference;
import java.util.Date;

import javax.inject.Inject;

import org.parceler.Parcels;

import timber.log.Timber;

/**
 * Shows or clears the notification of a scheduled program event.
 * The notification leads to the detail of the concerned program event.
 */
public class BuildNotifEventAsyncTask extends BroadcastReceiverAsyncTask<Intent, Void, Intent> {

    @Inject
    ProgramService programService;
    @Inject
    NotificationManagerCompat notificationManager;
    /**
     * Held weakly so a pending task does not keep the context alive; if it has been cleared,
     * showNotif only logs.
     */
    private final WeakReference<Context> weakContext;

    public BuildNotifEventAsyncTask(BroadcastReceiver.PendingResult pendingResult, Context context) {
        super(pendingResult);
        Application.injector().inject(this);
        weakContext = new WeakReference<>(context);
    }

    @Override
    protected Intent doInBackground(Intent... intents) {
        // Only the first argument is used; calling execute() with no argument would throw here.
        Intent intent = intents[0];
        if (intent != null) {
            return intent;
        } else {
            Timber.e("Intent param is null");
        }
        return null;
    }

    @Override
    protected void onPostExecute(Intent intent) {
        // super finishes the broadcast's PendingResult before the notification is built or cleared
        // below.
        super.onPostExecute(intent);
        String programEventId = null;
        boolean notify = false;

        if (intent != null) {
            programEventId = intent.getStringExtra("program_event_id");
            // The flag defaults to false, so an intent that carries an id but no flag clears the
            // notification.
            notify = intent.getBooleanExtra("com.codetroopers.transport.intent_notify", false);
        } else {
            Timber.e("Intent is null, can't extract Extra");
        }
        if (programEventId != null) {
            if (notify) {
                Timber.i("Request to add notification programEvent.id = %s", programEventId);
                showNotif(weakContext.get(), programEventId);
            } else {
                Timber.i("Request to clear notification programEvent.id = %s", programEventId);
                // This uses the same id hash as the notify call in showNotif, so it removes
                // exactly that event's notification.
                notificationManager.cancel(programEventId.hashCode());
            }
        }
        // The injected references are dropped after the single run, since an AsyncTask can only be
        // executed once.
        programService = null;
        notificationManager = null;
    }

    private void showNotif(Context context, String programEventId) {
        if (context != null) {

            // Posts on the SCHEDULED_EVENT channel; on API 26 and later that channel must already
            // exist for the notification to appear.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "SCHEDULED_EVENT");

            ProgramEvent pe = programService.getProgramEvent(programEventId);

            if (pe != null) {

                String contentTitle = pe.title;
                String contentText = String.format("%s @ %s", pe.scene.name, pe.getShowStartFormatted());

                // Resolves the event's image name to a drawable id; the decoded bitmap serves as
                // both the large icon and the big picture.
                int resId = UIUtils.getImageIdByName(context, pe.image);
                Bitmap artistPicture = BitmapFactory.decodeResource(context.getResources(), resId);

                // When the notification is expanded, bigLargeIcon swaps the launcher icon in for
                // the artist picture, which then shows in full. DEFAULT_ALL adds the default
                // sound, vibration and lights.
                builder
                        .setContentTitle(contentTitle)
                        .setTicker(contentTitle)
                        .setColor(context.getResources().getColor(R.color.colorAccent))
                        .setSmallIcon(R.drawable.ic_alarm_white_24dp)
                        .setLargeIcon(artistPicture)
                        .setContentText(contentText)
                        .setStyle(new NotificationCompat.BigPictureStyle(builder)
                                .setBigContentTitle(contentTitle)
                                .bigPicture(artistPicture)
                                .setSummaryText(contentText)
                                .bigLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher)))
                        .setOngoing(false) // notification disappears when the user swipes it away
                        .setAutoCancel(true)
                        .setWhen(new Date().getTime())
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setContentIntent(getPendingIntent(context, pe, programEventId))
                        .setDeleteIntent(getDeleteIntent(context, pe))
                        .setPriority(NotificationCompat.PRIORITY_HIGH);

                Notification notification = builder.build();
                // The id's hash is the notification id, so another alarm for the same event
                // replaces this notification instead of adding a second one.
                notificationManager.notify(programEventId.hashCode(), notification);
            } else {
                Timber.e("Unable to get Program Event with id: %s", programEventId);
            }
        } else {
            Timber.e("Unable to add notification for programEvent.id = %s : context is null", programEventId);
        }
    }

    private PendingIntent getDeleteIntent(Context context, ProgramEvent pe) {
        // Swiping the notification away sends this intent to AlarmsSetter, whose
        // notification_cancelled branch unwraps the event and removes its alarm.
        Intent deleteIntent = new Intent(context, AlarmsSetter.class).putExtra("program_event", Parcels.wrap(pe));
        deleteIntent.setAction("notification_cancelled");
        // Per-event request code with FLAG_CANCEL_CURRENT: a new notification only replaces the
        // delete intent of its own event, so each notification still sends its dismissal.
        return PendingIntent.getBroadcast(context, pe.id.hashCode(), deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Provide pending intent when user click notification
     *
     * @param context          best way is pass application context
     * @param pe               program event of the notification
     * @param programEventId
     * @return pending intent would be directed to ProgEventDetailActivity
     */
    private PendingIntent getPendingIntent(Context context, ProgramEvent pe, String programEventId) {
        // The detail screen receives the wrapped event and the notify extra set to true.
        Intent notifyIntent = new Intent(context, ProgEventDetailActivity.class).putExtra("program_event", Parcels.wrap(pe)).putExtra("com.codetroopers.transport.intent_notify", true);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Adds the manifest-declared parents of ArtistDetailActivity, not that activity itself,
        // below the detail screen, so Back goes through them and does not leave the app.
        stackBuilder.addParentStack(ArtistDetailActivity.class);

        stackBuilder.addNextIntent(notifyIntent);
        // The id-hash request code with FLAG_UPDATE_CURRENT gives each event its own PendingIntent
        // and refreshes its extras if one already exists.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(programEventId.hashCode(), PendingIntent.FLAG_UPDATE_CURRENT);
        return resultPendingIntent;
    }
}
