/*
 * Fills a NotificationSettingsActivity's notification-service and preferences-service fields from
 * two providers. The constructor and create only keep the providers. injectMembers asks for the
 * notification service first and the preferences service second, writing each through a static
 * method that assigns the field without checks. If the first provider throws, the preferences
 * field is left unchanged.
 */
package com.codetroopers.festrooperAndroid.ui.activity;

import com.codetroopers.festrooperAndroid.db.service.NotificationService;
import com.codetroopers.festrooperAndroid.service.PreferencesService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationSettingsActivity_MembersInjector implements MembersInjector<NotificationSettingsActivity> {
  private final Provider<NotificationService> notificationServiceProvider;

  private final Provider<PreferencesService> mPreferencesServiceProvider;

  /**
   * Performs no null checks; a null provider surfaces only as a NullPointerException when
   * injectMembers runs.
   */
  public NotificationSettingsActivity_MembersInjector(
      Provider<NotificationService> notificationServiceProvider,
      Provider<PreferencesService> mPreferencesServiceProvider) {
    this.notificationServiceProvider = notificationServiceProvider;
    this.mPreferencesServiceProvider = mPreferencesServiceProvider;
  }

  public static MembersInjector<NotificationSettingsActivity> create(
      Provider<NotificationService> notificationServiceProvider,
      Provider<PreferencesService> mPreferencesServiceProvider) {
    return new NotificationSettingsActivity_MembersInjector(notificationServiceProvider, mPreferencesServiceProvider);
  }

  @Override
  public void injectMembers(NotificationSettingsActivity instance) {
    // The order is fixed: the notification service is fetched and assigned before the preferences
    // service is requested.
    injectNotificationService(instance, notificationServiceProvider.get());
    injectMPreferencesService(instance, mPreferencesServiceProvider.get());
  }

  public static void injectNotificationService(NotificationSettingsActivity instance,
      NotificationService notificationService) {
    instance.notificationService = notificationService;
  }

  /**
   * Usable on its own to replace this one field without touching the notification service.
   */
  public static void injectMPreferencesService(NotificationSettingsActivity instance,
      PreferencesService mPreferencesService) {
    instance.mPreferencesService = mPreferencesService;
  }
}
