/*
 * Fills the program service and notification manager fields of BuildNotifEventAsyncTask from two
 * providers. Both are resolved again on every injectMembers call, which the task's constructor
 * triggers. The task nulls both fields after its single run, so a later injection fills them
 * again.
 */
package com.codetroopers.festrooperAndroid.notification;

import androidx.core.app.NotificationManagerCompat;

import com.codetroopers.festrooperAndroid.db.service.ProgramService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The providers passed in decide whether each task gets a shared instance or a new one.
 */
public final class BuildNotifEventAsyncTask_MembersInjector implements MembersInjector<BuildNotifEventAsyncTask> {
  private final Provider<ProgramService> programServiceProvider;

  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  public BuildNotifEventAsyncTask_MembersInjector(Provider<ProgramService> programServiceProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider) {
    this.programServiceProvider = programServiceProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static MembersInjector<BuildNotifEventAsyncTask> create(
      Provider<ProgramService> programServiceProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider) {
    return new BuildNotifEventAsyncTask_MembersInjector(programServiceProvider, notificationManagerProvider);
  }

  /**
   * Runs inside the task's constructor, so both fields are set before execute() is called.
   */
  @Override
  public void injectMembers(BuildNotifEventAsyncTask instance) {
    injectProgramService(instance, programServiceProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  /**
   * Writes the package-private field directly, so this setter can be used without building an
   * injector.
   */
  public static void injectProgramService(BuildNotifEventAsyncTask instance,
      ProgramService programService) {
    instance.programService = programService;
  }

  public static void injectNotificationManager(BuildNotifEventAsyncTask instance,
      NotificationManagerCompat notificationManager) {
    instance.notificationManager = notificationManager;
  }
}
