/*
 * Posts or removes the status-bar notification for one program event, working on IntentService's
 * background thread. Callers build the start intent with one of the two static factories, which
 * set the same two extras that onHandleIntent reads back. A show request loads the event through
 * the ORMLite DAO, builds an expanded picture notification and posts it. A clear request cancels
 * it. Both paths use the hash of the event id as the notification id, so a clear request for an id
 * removes the notification that a show request posted for that id.
 */
package com.codetroopers.festrooperAndroid.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.TaskStackBuilder;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.core.ForApplication;
import com.codetroopers.festrooperAndroid.db.entities.ProgramEvent;
import com.codetroopers.festrooperAndroid.notification.AlarmsSetter;
import com.codetroopers.festrooperAndroid.ui.activity.ArtistDetailActivity;
import com.codetroopers.festrooperAndroid.util.UIUtils;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Date;

import javax.inject.Inject;

import org.parceler.Parcels;

import timber.log.Timber;

/**
 * Shows or clears the notification of a program event, depending on the received intent.
 */
public class NotificationService extends IntentService {
    @Inject
    NotificationManagerCompat notificationManager;

    @Inject
    Dao<ProgramEvent, String> programEventsDao;

    @ForApplication
    @Inject
    Context context;

    /**
     * Set at the start of each onHandleIntent and then read by showNotif and both PendingIntent
     * helpers, so those helpers are only valid after onHandleIntent has stored the id.
     */
    private String mProgEventId;

    public NotificationService() {
        super(NotificationService.class.getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fills the three @Inject fields before any intent is delivered; without this call they
        // stay null and the first intent would fail.
        Application.injector().inject(this);
    }

    /**
     * The true flag sends onHandleIntent down the show path; the cancel factory below sets false
     * for the same key.
     */
    public static Intent buildShowNotificationIntent(Context context, String progEventId) {
        Intent intent = new Intent(context, NotificationService.class);
        intent.putExtra("com.codetroopers.transport.intent_notify", true);
        intent.putExtra("program_event_id", progEventId);
        return intent;
    }

    public static Intent buildCancelNotificationIntent(Context context, String progEventId) {
        Intent intent = new Intent(context, NotificationService.class);
        intent.putExtra("com.codetroopers.transport.intent_notify", false);
        intent.putExtra("program_event_id", progEventId);
        return intent;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // An intent that carries no event id is ignored entirely.
        mProgEventId = intent.getStringExtra("program_event_id");
        if (mProgEventId != null) {
            // A missing flag reads as false, so an intent without the flag is treated as a clear
            // request.
            boolean shouldShow = intent.getBooleanExtra("com.codetroopers.transport.intent_notify", false);
            if (shouldShow) {
                Timber.i("Request to add notification programEvent.id = %s", mProgEventId);
                showNotif();
            } else {
                Timber.i("Request to clear notification programEvent.id = %s", mProgEventId);
                // Uses the same hashCode id that notify uses. Two event ids with equal hashes
                // would share one notification slot.
                notificationManager.cancel(mProgEventId.hashCode());
            }
        }
    }

    private void showNotif() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        ProgramEvent programEvent = null;
        try {
            programEvent = programEventsDao.queryForId(mProgEventId);
            // queryForId gives null when no row matches; nothing is posted in that case.
            if (programEvent == null) {
                Timber.w("Unable to find Program Event with id : %s", mProgEventId);
                return;
            }
            String title = programEvent.artist.name;
            String contentText = String.format("%s @ %s", programEvent.scene.name, programEvent.getShowStartFormatted());

            //pre-load bitmap to be used in notification
            String eventImageName = programEvent.artist.image;
            // This one decoded bitmap is used as both the large icon and the expanded big picture.
            Bitmap smallIcon = BitmapFactory.decodeResource(getResources(), UIUtils.getImageIdByName(context, eventImageName));

            // Auto-cancel removes the notification when it is tapped, the content intent opens the
            // artist screen, and the delete intent broadcasts to AlarmsSetter when the user
            // dismisses it.
            builder.setContentTitle(title)
                    .setTicker(title)
                    .setColor(getResources().getColor(R.color.colorAccent))
                    .setSmallIcon(R.drawable.ic_alarm_white_24dp)
                    .setLargeIcon(smallIcon)
                    .setContentText(contentText)
                    .setStyle(new NotificationCompat.BigPictureStyle(builder)
                            .setBigContentTitle(title)
                            .bigPicture(smallIcon)
                            .setSummaryText(contentText)
                            .bigLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher)))
                    .setOngoing(false)
                    .setAutoCancel(true)
                    .setWhen(new Date().getTime())
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setContentIntent(getPendingIntent(programEvent))
                    .setDeleteIntent(getDeleteIntent(programEvent));

            notificationManager.notify(mProgEventId.hashCode(), builder.build());
        } catch (SQLException e) {
            // A database error is logged with the same message as a missing row, and no
            // notification is posted.
            Timber.w("Unable to find Program Event with id : %s", mProgEventId);
        }
    }

    private PendingIntent getDeleteIntent(ProgramEvent programEvent) {
        Intent intent = new Intent(context, AlarmsSetter.class)
                .putExtra("program_event", Parcels.wrap(programEvent));
        // The action string lets AlarmsSetter tell this broadcast apart from other intents it may
        // receive.
        intent.setAction("notification_cancelled");
        // The request code per event keeps each notification's delete intent separate;
        // FLAG_CANCEL_CURRENT only replaces the delete intent of a repeated event.
        return PendingIntent.getBroadcast(context, mProgEventId.hashCode(), intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private PendingIntent getPendingIntent(ProgramEvent programEvent) {
        Intent intent = new Intent(this, ArtistDetailActivity.class)
                .putExtra("program_event", Parcels.wrap(programEvent))
                .putExtra("com.codetroopers.transport.intent_notify", true);

        TaskStackBuilder builder = TaskStackBuilder.create(this);
        // Adds the parent activities declared for ArtistDetailActivity underneath it, so pressing
        // Back from the opened screen goes through them instead of leaving the app.
        builder.addParentStack(ArtistDetailActivity.class);
        builder.addNextIntent(intent);
        // FLAG_UPDATE_CURRENT keeps any existing PendingIntent with this per-event request code
        // and replaces its extras with the current event's data.
        return builder.getPendingIntent(mProgEventId.hashCode(), PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
