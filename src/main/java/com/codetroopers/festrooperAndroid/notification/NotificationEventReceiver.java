/*
 * Builds the show and cancel intents for a program event notification and hands each matching
 * received intent to BuildNotifEventAsyncTask. Both intents target this receiver and carry the
 * event id under "program_event_id". They differ only in the boolean
 * "com.codetroopers.transport.intent_notify", which is true to show and false to cancel. Neither
 * factory sets an action, so both pass the action check in onReceive.
 */
package com.codetroopers.festrooperAndroid.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationEventReceiver extends BroadcastReceiver {

    public static Intent buildShowNotificationIntent(Context context, String id) {
        Intent intent = new Intent(context, NotificationEventReceiver.class);
        intent.putExtra("com.codetroopers.transport.intent_notify", true);
        intent.putExtra("program_event_id", id);
        return intent;
    }

    public static Intent buildCancelNotificationIntent(Context context, String id) {
        Intent intent = new Intent(context, NotificationEventReceiver.class);
        intent.putExtra("com.codetroopers.transport.intent_notify", false);
        intent.putExtra("program_event_id", id);
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only handle intents without an action
        if (intent != null && intent.getAction() == null) {
            // The PendingResult lets the task finish the broadcast after onReceive has returned.
            PendingResult asyncAction = goAsync();
            // Start an AsyncTask
            new BuildNotifEventAsyncTask(asyncAction, context).execute(intent);
        }
    }
}
