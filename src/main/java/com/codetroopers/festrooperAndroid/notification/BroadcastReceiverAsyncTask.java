/*
 * Base for tasks started from a BroadcastReceiver: it holds the receiver's PendingResult and
 * finishes it in onPostExecute, which keeps the broadcast alive until that point.
 */
package com.codetroopers.festrooperAndroid.notification;

import android.content.BroadcastReceiver;
import android.os.AsyncTask;

import androidx.annotation.CallSuper;

public abstract class BroadcastReceiverAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    private final BroadcastReceiver.PendingResult pendingResult;

    public BroadcastReceiverAsyncTask(BroadcastReceiver.PendingResult pendingResult) {
        this.pendingResult = pendingResult;
    }

    @Override
    @CallSuper
    protected void onPostExecute(Result v) {
        super.onPostExecute(v);
        // Subclasses that override this method must call super, or the PendingResult is never
        // finished.
        pendingResult.finish();
    }
}
