/*
 * Sets the Firebase messaging service field of a notification topic adapter from a provider.
 * injectMembers asks the provider for an instance on every call. The static method writes a given
 * instance directly, so a caller that already holds a service can skip the provider.
 */
package com.codetroopers.festrooperAndroid.ui.adapters;

import com.codetroopers.festrooperAndroid.notification.fcm.MyFirebaseMessagingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationTopicAdapter_MembersInjector implements MembersInjector<NotificationTopicAdapter> {
  private final Provider<MyFirebaseMessagingService> myFirebaseMessagingServiceProvider;

  public NotificationTopicAdapter_MembersInjector(
      Provider<MyFirebaseMessagingService> myFirebaseMessagingServiceProvider) {
    this.myFirebaseMessagingServiceProvider = myFirebaseMessagingServiceProvider;
  }

  public static MembersInjector<NotificationTopicAdapter> create(
      Provider<MyFirebaseMessagingService> myFirebaseMessagingServiceProvider) {
    return new NotificationTopicAdapter_MembersInjector(myFirebaseMessagingServiceProvider);
  }

  @Override
  public void injectMembers(NotificationTopicAdapter instance) {
    // get() is called on every injection, so whether adapters share one service depends on the
    // provider.
    injectMyFirebaseMessagingService(instance, myFirebaseMessagingServiceProvider.get());
  }

  public static void injectMyFirebaseMessagingService(NotificationTopicAdapter instance,
      MyFirebaseMessagingService myFirebaseMessagingService) {
    instance.myFirebaseMessagingService = myFirebaseMessagingService;
  }
}
