/*
 * Fills the five @Inject fields of MyFirebaseMessagingService from Providers held since
 * construction. The constructor and create only store the providers. injectMembers takes one
 * instance from each provider per call and assigns it through static helpers, which write the
 * fields directly and so need the service's fields to be reachable from this package. The service
 * triggers this from its own constructor through Application.injector(), so every field is set
 * before the constructor goes on to register on the bus and read the database.
 */
package com.codetroopers.festrooperAndroid.notification.fcm;

import com.codetroopers.festrooperAndroid.db.service.DatabaseService;
import com.codetroopers.festrooperAndroid.db.service.NotificationService;
import com.codetroopers.festrooperAndroid.service.PreferencesService;
import com.codetroopers.festrooperAndroid.service.authentication.AuthenticationService;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFirebaseMessagingService_MembersInjector
    implements MembersInjector<MyFirebaseMessagingService> {
  /**
   * Each provider is the source for one injected field, and none of them is checked for null here.
   */
  private final Provider<PreferencesService> mPreferencesServiceProvider;

  private final Provider<DatabaseService> mDatabaseServiceProvider;

  private final Provider<NotificationService> notificationServiceProvider;

  private final Provider<AuthenticationService> mAuthenticationServiceProvider;

  private final Provider<Bus> busProvider;

  public MyFirebaseMessagingService_MembersInjector(
      Provider<PreferencesService> mPreferencesServiceProvider,
      Provider<DatabaseService> mDatabaseServiceProvider,
      Provider<NotificationService> notificationServiceProvider,
      Provider<AuthenticationService> mAuthenticationServiceProvider,
      Provider<Bus> busProvider) {
    this.mPreferencesServiceProvider = mPreferencesServiceProvider;
    this.mDatabaseServiceProvider = mDatabaseServiceProvider;
    this.notificationServiceProvider = notificationServiceProvider;
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<MyFirebaseMessagingService> create(
      Provider<PreferencesService> mPreferencesServiceProvider,
      Provider<DatabaseService> mDatabaseServiceProvider,
      Provider<NotificationService> notificationServiceProvider,
      Provider<AuthenticationService> mAuthenticationServiceProvider,
      Provider<Bus> busProvider) {
    return new MyFirebaseMessagingService_MembersInjector(
        mPreferencesServiceProvider,
        mDatabaseServiceProvider,
        notificationServiceProvider,
        mAuthenticationServiceProvider,
        busProvider);
  }

  @Override
  public void injectMembers(MyFirebaseMessagingService instance) {
    // Each get() may create a new object or return a shared one, depending on the provider's
    // binding. Because all five fields are assigned before injectMembers returns, the order of
    // assignment does not matter to the service.
    injectMPreferencesService(instance, mPreferencesServiceProvider.get());
    injectMDatabaseService(instance, mDatabaseServiceProvider.get());
    injectNotificationService(instance, notificationServiceProvider.get());
    injectMAuthenticationService(instance, mAuthenticationServiceProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * These static setters can assign one field without going through a provider; the setters that
   * follow work the same way for the other fields.
   */
  public static void injectMPreferencesService(
      MyFirebaseMessagingService instance, PreferencesService mPreferencesService) {
    instance.mPreferencesService = mPreferencesService;
  }

  public static void injectMDatabaseService(
      MyFirebaseMessagingService instance, DatabaseService mDatabaseService) {
    instance.mDatabaseService = mDatabaseService;
  }

  public static void injectNotificationService(
      MyFirebaseMessagingService instance, NotificationService notificationService) {
    instance.notificationService = notificationService;
  }

  public static void injectMAuthenticationService(
      MyFirebaseMessagingService instance, AuthenticationService mAuthenticationService) {
    instance.mAuthenticationService = mAuthenticationService;
  }

  public static void injectBus(MyFirebaseMessagingService instance, Bus bus) {
    instance.bus = bus;
  }
}
