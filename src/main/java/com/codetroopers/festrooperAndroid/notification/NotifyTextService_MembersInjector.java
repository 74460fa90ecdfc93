/*
 * Assigns a NotificationManagerCompat, taken from a Provider, to NotifyTextService's
 * package-visible field. injectMembers asks the provider for a value on each call, and the static
 * setter lets a caller supply the value directly.
 */
package com.codetroopers.festrooperAndroid.notification;

import android.support.v4.app.NotificationManagerCompat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotifyTextService_MembersInjector implements MembersInjector<NotifyTextService> {
    private final Provider<NotificationManagerCompat> notificationManagerProvider;

    public NotifyTextService_MembersInjector(Provider<NotificationManagerCompat> notificationManagerProvider) {
        this.notificationManagerProvider = notificationManagerProvider;
    }

    public static MembersInjector<NotifyTextService> create(Provider<NotificationManagerCompat> notificationManagerProvider) {
        return new NotifyTextService_MembersInjector(notificationManagerProvider);
    }

    @Override
    public void injectMembers(NotifyTextService instance) {
        // Each call to get() on the provider may hand back a new or a shared instance, depending
        // on how the provider is bound.
        injectNotificationManager(instance, notificationManagerProvider.get());
    }

    public static void injectNotificationManager(NotifyTextService instance, NotificationManagerCompat notificationManager) {
        instance.notificationManager = notificationManager;
    }
}
