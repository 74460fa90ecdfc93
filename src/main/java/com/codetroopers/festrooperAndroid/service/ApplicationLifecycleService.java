package com.codetroopers.festrooperAndroid.service;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.IntDef;

import com.codetroopers.festrooperAndroid.ui.events.AppInForegroundEvent;
import com.squareup.otto.Bus;

import hugo.weaving.DebugLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Singleton;

/**
 * Register all activity life cycle callbacks to be notified of the app going background or front
 *
 * Because we have multiple activities, when one is finished, it launch another, calling immediately
 * onPause() when going onResume() a second one. So we add a little check before sending the event.
 */
@Singleton
public class ApplicationLifecycleService implements Application.ActivityLifecycleCallbacks {
    private final Bus bus;
    /**
     * Number of activities currently resumed; a resume adds one and a pause subtracts one.
     */
    private int count = 0;

    @ResState
    private int currentState = PAUSED;
    static final int RESUMED = 0;
    static final int PAUSED = 1;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({RESUMED, PAUSED})
    @interface ResState {}

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    public ApplicationLifecycleService(Bus bus) {

        this.bus = bus;
    }

    @DebugLog
    @Override
    public synchronized void onActivityResumed(Activity activity) {
        count++;
        // Waiting 500 ms lets a pause from the activity being left and a resume from the next one
        // cancel out, so switching screens does not send a foreground event.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The event is posted only on a change from PAUSED, so several resumes in a row
                // produce a single AppInForegroundEvent.
                if (count > 0 && currentState != RESUMED) {
                    currentState = RESUMED;
                    bus.post(new AppInForegroundEvent());
                }
            }
        }, 500);
    }

    @DebugLog
    @Override
    public synchronized void onActivityPaused(Activity activity) {
        count--;
        // This posts to the Looper of the calling thread, normally the main thread, so the check
        // runs after other lifecycle callbacks already queued.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // State becomes PAUSED only if no activity resumed during the delay; no background
                // event is posted.
                if (count == 0 && currentState != PAUSED) {
                    currentState = PAUSED;
                }
            }
        }, 500);
    }
}
