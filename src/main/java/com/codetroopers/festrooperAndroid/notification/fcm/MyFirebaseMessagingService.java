/*
 * Receives FCM data messages, stores each as a notification record and, if the user allows push
 * notifications, posts a system notification that opens HomeActivity; it also manages topic
 * subscriptions. Topic names take the form appTopicName_language or appTopicName_language_id, and
 * parseTopicId reverses that to recover the id. The id is recovered both when a message arrives
 * and when a subscription change succeeds. The constructor registers the service on the Otto bus,
 * so each UpdateDataEvent re-runs default-topic subscription until onDestroy unregisters it.
 * Subscribe and unsubscribe calls are asynchronous, and the database record is updated only from
 * their success listeners.
 */
package com.codetroopers.festrooperAndroid.notification.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.entities.ApplicationConfig;
import com.codetroopers.festrooperAndroid.db.entities.ApplicationFeatures;
import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.db.entities.NotificationTopic;
import com.codetroopers.festrooperAndroid.db.service.DatabaseService;
import com.codetroopers.festrooperAndroid.db.service.NotificationService;
import com.codetroopers.festrooperAndroid.service.PreferencesService;
import com.codetroopers.festrooperAndroid.service.authentication.AuthenticationService;
import com.codetroopers.festrooperAndroid.ui.activity.HomeActivity;
import com.codetroopers.festrooperAndroid.ui.events.UpdateDataEvent;
import com.codetroopers.festrooperAndroid.util.Strings;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    private static final String TOPIC_SEPARATOR = "_";
    /**
     * This field is null when no ApplicationConfig exists. String concatenation then gives names
     * starting with "null", and String.valueOf in parseTopicId strips that same text.
     */
    private String appTopicName;
    @Inject
    PreferencesService mPreferencesService;
    @Inject
    DatabaseService mDatabaseService;
    @Inject
    NotificationService notificationService;
    @Inject
    AuthenticationService mAuthenticationService;
    @Inject
    Bus bus;

    public MyFirebaseMessagingService() {
        // Injection must come first, because bus and mDatabaseService are null until it fills
        // them.
        Application.injector().inject(this);
        bus.register(this);
        ApplicationConfig applicationConfig = mDatabaseService.getApplicationConfig();
        appTopicName = applicationConfig != null ? applicationConfig.fbNotifTopic : null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
    }


    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Timber.tag(TAG).d("From: %s", remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (displayNotification() && remoteMessage.getData().size() > 0) {
            onNotificationReceived(remoteMessage);
        }
    }

    /**
     * Returns true when the features record is missing, when the login wall is off, or when the
     * user is signed in.
     */
    private boolean displayNotification() {
        ApplicationFeatures applicationFeatures = mDatabaseService.getApplicationFeatures();
        boolean loginWallEnabled = applicationFeatures != null && applicationFeatures.loginWallEnabled;
        return !loginWallEnabled || mAuthenticationService.isSignedIn();
    }

    private void onNotificationReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String title = data.get("title");
        String message = data.get("content");
        String from = remoteMessage.getFrom();

        // If the title, the content or the sender is missing, the message is dropped without being
        // stored or logged.
        if (title != null && message != null && from != null) {
            // For example, "/topics/app_en_42" becomes "app_en_42". A sender that is not a topic
            // is left unchanged.
            String FID = from.replace("/topics/", "");
            String topicId = parseTopicId(FID);
            // The record is saved before the push preference is checked, so the history also fills
            // while push display is turned off.
            notificationService.addNotification(title, message, topicId);

            if (mPreferencesService.isAllowPushNotifEnabled()) {
                if (Strings.isNotEmpty(message)) {
                    NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "PUSH")
                            .setSmallIcon(R.drawable.ic_alarm_white_24dp)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                            .setAutoCancel(true)
                            .setContentTitle(title)
                            .setContentText(message)
                            .setPriority(Notification.PRIORITY_HIGH);

                    // The stack holds only HomeActivity. Request code 0 with FLAG_UPDATE_CURRENT
                    // means every push reuses, and updates, the same PendingIntent.
                    TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);

                    Intent intent = new Intent(this, HomeActivity.class);
                    stackBuilder.addNextIntent(intent);

                    PendingIntent resultPendingIntent =
                            stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

                    builder.setContentIntent(resultPendingIntent);

                    // With a fixed id of 1, each new push replaces the previous one in the tray
                    // instead of adding another.
                    int notificationId = 1;
                    manager.notify(notificationId, builder.build());
                } else {
                    Timber.tag(TAG).d("Not showing notif (title=%s) due to empty message", title);
                }
            } else {
                Timber.tag(TAG).d("Not showing notif (title=%s, message=%s) due to user choice", title, message);
            }
        }
    }

    public void subscribeToRootTopic() {
        // An empty id gives "app_en" with no id suffix. parseTopicId then returns null, so no
        // topic record is updated for the root topic.
        handleFirebaseTopicSubscription(getTopicName(""), true, false);
    }

    public void subscribeToDefaultTopics() {
        List<NotificationTopic> topics = notificationService.getAllDefaultSubscribedTopic();
        for (NotificationTopic topic : topics) {
            // Topics the user already subscribed to, or changed by hand, are skipped, so an
            // opt-out by the user is not undone.
            if (!topic.isSubscribed() && !topic.getModifiedByUser()) {
                handleFirebaseTopicSubscription(getTopicName(topic.id), true, false);
            }
        }
    }

    public void handleTopicSubscription(NotificationTopic topic, boolean subscribe) {
        // modifiedByUser is true here, which later stops subscribeToDefaultTopics from overriding
        // the choice.
        handleFirebaseTopicSubscription(getTopicName(topic.id), subscribe, true);
    }

    @Subscribe
    public void updateSubscription(UpdateDataEvent updateDataEvent) {
        Timber.tag(TAG).d("UpdateDataEvent received, starting to subscribe to new default topics...");
        subscribeToDefaultTopics();
    }

    /**
     * The language comes from Festival.getLocale(), so a change of locale yields different topic
     * names than those used for earlier subscriptions.
     */
    private String getTopicName(@Nullable String id) {
        return appTopicName + TOPIC_SEPARATOR +
                Festival.getLocale().getLanguage() +
                (Strings.isNotEmpty(id) ? TOPIC_SEPARATOR + id : "");
    }

    private void handleFirebaseTopicSubscription(@NonNull String topicName, boolean subscribe, boolean modifiedByUser) {
        // A failed subscription has no listener attached, so on failure nothing is logged and the
        // database keeps its previous state.
        if (Strings.isNotEmpty(topicName)) {
            FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
            if (subscribe) {
                firebaseMessaging.subscribeToTopic(topicName).addOnSuccessListener(taskSnapshot -> {
                    onTaskSucceeded(topicName, true, modifiedByUser);
                });
            } else {
                firebaseMessaging.unsubscribeFromTopic(topicName).addOnSuccessListener(taskSnapshot -> {
                    onTaskSucceeded(topicName, false, modifiedByUser);
                });
            }
        }
    }

    private void onTaskSucceeded(String topicName, boolean subscribed, boolean modifiedByUser) {
        Timber.tag(TAG).d("Successfully %s notificationTopic %s", subscribed ? "subscribe to" : "unsubscribe from", topicName);

        String topicId = parseTopicId(topicName);
        if (topicId != null) {
            notificationService.updateNotificationTopic(topicId, subscribed, modifiedByUser);
        }
    }

    /**
     * For example, with appTopicName "app", "app_en_42" becomes "_en_42" and splits into ["",
     * "en", "42"], so "42" is returned. "app_en" gives two parts, and an id that itself contains
     * "_" gives more than three; both return null. Every occurrence of appTopicName in the string
     * is removed, not just a leading one.
     */
    private String parseTopicId(@NonNull String fid) {
        fid = fid.replace(String.valueOf(appTopicName), "");
        String[] tab = fid.split(TOPIC_SEPARATOR);
        if(tab.length == 3){
            return tab[2];
        }
        return null;
    }

}
