package com.codetroopers.festrooperAndroid.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.StringRes;

import com.codetroopers.festrooperAndroid.R;

public class NotificationUtils {
    /**
     * The three ids used here are the channel ids that notifications must reference.
     */
    public static void createNotificationChannels(Context context) {
        createNotificationChannel(context, R.string.notification_channel_scheduled_event_name, R.string.notification_channel_scheduled_event_description, "SCHEDULED_EVENT");
        createNotificationChannel(context, R.string.notification_channel_player_name, R.string.notification_channel_player_description, "PLAYER");
        createNotificationChannel(context, R.string.notification_channel_push_name, R.string.notification_channel_push_description, "PUSH");
    }

    private static void createNotificationChannel(Context context, @StringRes int nameRes, @StringRes int descriptionRes, String notificationChannelId) {
        // NotificationChannel only exists from API 26, so older devices return before touching it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Before API 26, Notification Channels are not used
            return;
        }

        final String name = context.getString(nameRes);
        final String description = context.getString(descriptionRes);

        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        NotificationChannel channel = new NotificationChannel(notificationChannelId, name, NotificationManager.IMPORTANCE_HIGH);

        channel.setDescription(description);

        // Register the channel with the system. You can't change the importance
        // or other notification behaviors after this.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not duplicate it, so this can run on
        // every start.
        notificationManager.createNotificationChannel(channel);
    }
}
