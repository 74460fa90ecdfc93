/*
 * Background step of a broadcast that posts an informational text notification. doInBackground
 * passes the intent through. onPostExecute reads the title and content resource ids and a
 * timestamp from serializable extras, then posts what getAlertTextNotificationBuilder returns.
 * That static builder can also be used on its own and returns null when the context is null.
 */
package com.codetroopers.festrooperAndroid.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.ui.activity.HomeActivity;

import java.lang.ref.WeakReference;
import java.util.Date;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Shows a text-only notification that only informs the user.
 * Title and content are string resources read from the intent extras.
 */
public class BuildNotifTextAsyncTask extends BroadcastReceiverAsyncTask<Intent, Void, Intent> {

    @Inject
    NotificationManagerCompat notificationManager;
    /**
     * Held weakly so a pending task does not keep the context alive; a cleared reference makes the
     * builder return null.
     */
    private final WeakReference<Context> weakContext;

    public BuildNotifTextAsyncTask(BroadcastReceiver.PendingResult pendingResult, Context context) {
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
        // super finishes the broadcast's PendingResult before the notification below is posted.
        super.onPostExecute(intent);
        Integer resTitle = null;
        Integer resContent = null;
        Long when = null;

        if (intent != null) {
            // The casts expect Integer and Long extras: a missing key gives null and skips
            // posting, and a value of another type throws ClassCastException.
            resTitle = (Integer) intent.getSerializableExtra("com.codetroopers.festrooper.title");
            resContent = (Integer) intent.getSerializableExtra("com.codetroopers.festrooper.content");
            when = (Long) intent.getSerializableExtra("com.codetroopers.festrooper.when");
            Timber.i("reading = %s", when);
        } else {
            Timber.e("Intent is null, can't extract Extra");
        }
        // All three extras are needed; if any is missing nothing is posted and nothing is logged.
        if (resTitle != null && resContent != null && when != null) {
            NotificationCompat.Builder builder = getAlertTextNotificationBuilder(weakContext.get(), resTitle, resContent, when);
            if (builder != null) {
                // The fixed id 300 means each new text notification replaces the previous one
                // instead of stacking.
                notificationManager.notify(300, builder.build());
            } else {
                Timber.e("Unable to add Festival Open notification");
            }
        }
        // The reference is dropped after the single run, since an AsyncTask can only be executed
        // once.
        notificationManager = null;
    }

    /**
     * Builds a PUSH-channel notification whose text is shown in full when expanded. The title,
     * content and timestamp come from the arguments, and a tap opens HomeActivity.
     */
    @Nullable
    public static NotificationCompat.Builder getAlertTextNotificationBuilder(Context context, int resTitle, int resContent, long when) {

        if (context != null) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "PUSH");
            // Both ids are resolved here, so an invalid resource id throws
            // Resources.NotFoundException.
            String contentText = context.getString(resContent);
            String contentTitle = context.getString(resTitle);

            builder.setContentText(contentText)
                    .setContentTitle(contentTitle)
                    .setTicker(contentTitle).setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setSmallIcon(R.drawable.ic_bull_horn_announcer)
                    .setColor(context.getResources().getColor(R.color.colorPrimary))
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText))
                    .setPriority(NotificationCompat.PRIORITY_HIGH);

            // A when of 0 keeps the builder's default timestamp; any other epoch-milliseconds
            // value, such as the festival start time, is shown as the notification time.
            if (when != 0) {
                Timber.i("when=%s", when);
                Timber.i("when=%s", new Date(when));
                builder.setShowWhen(true)
                        .setWhen(when);
            }

            // Request code 0 with an unchanged intent means every text notification reuses this
            // same PendingIntent to HomeActivity.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, HomeActivity.class), 0);
            builder.setContentIntent(resultPendingIntent);

            return builder;
        } else {
            Timber.e("Unable to get AlertTextNotificationBuilder: context is null");
            return null;
        }
    }
}
