/*
 * Fills the two @Inject fields of NotificationListFragment for Dagger. One Provider is held per
 * field, and injectMembers takes an instance from each provider and assigns it directly to the
 * fragment's package-visible field. The fragment must call this before its lifecycle methods use
 * the notification or analytics service.
 */
package com.codetroopers.festrooperAndroid.ui.fragments;

import com.codetroopers.festrooperAndroid.analytics.AnalyticsService;
import com.codetroopers.festrooperAndroid.db.service.NotificationService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationListFragment_MembersInjector implements MembersInjector<NotificationListFragment> {
  private final Provider<NotificationService> notificationServiceProvider;

  private final Provider<AnalyticsService> mAnalyticsServiceProvider;

  public NotificationListFragment_MembersInjector(
      Provider<NotificationService> notificationServiceProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider) {
    this.notificationServiceProvider = notificationServiceProvider;
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
  }

  public static MembersInjector<NotificationListFragment> create(
      Provider<NotificationService> notificationServiceProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider) {
    return new NotificationListFragment_MembersInjector(notificationServiceProvider, mAnalyticsServiceProvider);
  }

  /**
   * Calls get() on each provider once per injection, so the provider decides whether the fragment
   * receives a shared service or a new one.
   */
  @Override
  public void injectMembers(NotificationListFragment instance) {
    injectNotificationService(instance, notificationServiceProvider.get());
    injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
  }

  /**
   * These static setters allow a single field to be injected without an injector instance. They
   * write straight into the field and do not check for null.
   */
  public static void injectNotificationService(NotificationListFragment instance,
      NotificationService notificationService) {
    instance.notificationService = notificationService;
  }

  public static void injectMAnalyticsService(NotificationListFragment instance,
      AnalyticsService mAnalyticsService) {
    instance.mAnalyticsService = mAnalyticsService;
  }
}
