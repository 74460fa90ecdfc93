/*
 * Supplies a BuildNotifTextAsyncTask with its NotificationManagerCompat through Dagger's
 * MembersInjector contract. The constructor and create only keep the Provider. injectMembers asks
 * that provider for a manager on each call and passes it to the static helper, which writes it
 * straight into the task's notificationManager field.
 */
package com.codetroopers.festrooperAndroid.notification;

import androidx.core.app.NotificationManagerCompat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuildNotifTextAsyncTask_MembersInjector
    implements MembersInjector<BuildNotifTextAsyncTask> {
  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  public BuildNotifTextAsyncTask_MembersInjector(
      Provider<NotificationManagerCompat> notificationManagerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static MembersInjector<BuildNotifTextAsyncTask> create(
      Provider<NotificationManagerCompat> notificationManagerProvider) {
    return new BuildNotifTextAsyncTask_MembersInjector(notificationManagerProvider);
  }

  @Override
  public void injectMembers(BuildNotifTextAsyncTask instance) {
    // get() runs once per injected task, so whether tasks share one manager depends on how the
    // provider is bound.
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  public static void injectNotificationManager(
      BuildNotifTextAsyncTask instance, NotificationManagerCompat notificationManager) {
    instance.notificationManager = notificationManager;
  }
}
