/*
 * Builds the broadcast intent for the start-of-festival alert and hands each matching received
 * intent to BuildNotifTextAsyncTask, which runs off the main thread. The intent carries a title, a
 * content and a timestamp under keys prefixed "com.codetroopers.festrooper.".
 */
package com.codetroopers.festrooperAndroid.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.codetroopers.festrooperAndroid.R;

import timber.log.Timber;

public class NotifTextReceiver extends BroadcastReceiver {

    public static Intent buildStartOfFestivalNotifIntent(Context context, Long when) {
        Intent intent = new Intent(context, NotifTextReceiver.class);
        // The title and content extras are int string resource ids, not text, so the reader must
        // resolve them with a Context.
        intent.putExtra("com.codetroopers.festrooper.title", R.string.alertStartOfFestivalTitle);
        intent.putExtra("com.codetroopers.festrooper.content", R.string.alertStartOfFestivalContent);
        intent.putExtra("com.codetroopers.festrooper.when", when);
        Timber.i("putting=%s", when);
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only handle intents without an action
        if (intent != null && intent.getAction() == null) {
            // goAsync keeps the broadcast alive after onReceive returns, until finish() is called
            // on the PendingResult handed to the task.
            PendingResult asyncAction = goAsync();
            // Start an AsyncTask
            new BuildNotifTextAsyncTask(asyncAction, context).execute(intent);
        }
    }
}
