/*
 * Shows a splash layout and subscribes to messaging topics. It then polls the database every 300
 * milliseconds until a festival can be read, and only then routes onward and closes itself. The
 * handler field ties the polling to the lifecycle: tryToReadFestival posts itself on it, and
 * onDestroy empties it so no retry runs on a destroyed activity.
 */
package com.codetroopers.festrooperAndroid.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.db.service.DatabaseService;
import com.codetroopers.festrooperAndroid.notification.fcm.MyFirebaseMessagingService;
import com.codetroopers.festrooperAndroid.service.RoutingService;
import com.codetroopers.festrooperAndroid.ui.activity.core.ImmersiveAppCompatActivity;

import hugo.weaving.DebugLog;

import javax.inject.Inject;

import timber.log.Timber;

public class SplashActivity extends ImmersiveAppCompatActivity {

    //region Members
    /**
     * The festival (from the database).
     */
    private Festival festival = null;

    /**
     * Handler used to schedule the festival read retries.
     */
    private final Handler retryHandler = new Handler();

    /**
     * The database service.
     */
    @Inject
    DatabaseService mDatabaseService;

    /**
     * The routing service.
     */
    @Inject
    RoutingService routingService;

    /**
     * The myFirebaseMessagingService service.
     */
    @Inject
    MyFirebaseMessagingService myFirebaseMessagingService;

    //endregion

    public static void start(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        // Suppresses the opening animation for the splash screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());

        // Dependency injection for dagger
        Application.injector().inject(this);

        // These calls use myFirebaseMessagingService, so they must stay after the injection call
        // above.
        myFirebaseMessagingService.subscribeToRootTopic();
        myFirebaseMessagingService.subscribeToDefaultTopics();
        tryToReadFestival();
    }

    @DebugLog
    private void tryToReadFestival() {
        try {
            // An IllegalStateException from the read is treated like a null result: festival stays
            // null and another attempt is scheduled.
            festival = mDatabaseService.getFestival();
        } catch (IllegalStateException ignore) {
        }

        if (festival != null) {
            goToNextActivity();
        } else {
            Timber.d("Festival not yet in database, postponing treatments...");
            final SplashActivity activity = this;
            // There is no retry limit. Attempts continue every 300 ms until a festival is found or
            // onDestroy clears the handler.
            retryHandler.postDelayed(() -> activity.tryToReadFestival(), 300);
        }
    }

    @Override
    protected void onDestroy() {
        retryHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void goToNextActivity() {
        routingService.initialRedirect(this.getIntent(), this);
        // finish followed by overridePendingTransition(0, 0) closes the splash without an exit
        // animation.
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Protected so a subclass can supply another layout, which onCreate loads before injection.
     */
    protected int getLayoutResource() {
        return R.layout.splash_activity;
    }
}
