/*
 * Supplies a SplashActivity with its database, routing and messaging services. The constructor or
 * create stores three providers. injectMembers calls get() on each once and passes the result to a
 * static setter. That setter writes the matching activity field directly, so those fields must not
 * be private. The setters can also be called on their own.
 */
package com.codetroopers.festrooperAndroid.ui.activity;

import com.codetroopers.festrooperAndroid.db.service.DatabaseService;
import com.codetroopers.festrooperAndroid.notification.fcm.MyFirebaseMessagingService;
import com.codetroopers.festrooperAndroid.service.RoutingService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DatabaseService> mDatabaseServiceProvider;

  private final Provider<RoutingService> routingServiceProvider;

  private final Provider<MyFirebaseMessagingService> myFirebaseMessagingServiceProvider;

  /**
   * Providers are kept as given with no null check, so a null one fails only when injectMembers
   * calls it.
   */
  public SplashActivity_MembersInjector(Provider<DatabaseService> mDatabaseServiceProvider, Provider<RoutingService> routingServiceProvider, Provider<MyFirebaseMessagingService> myFirebaseMessagingServiceProvider) {
    this.mDatabaseServiceProvider = mDatabaseServiceProvider;
    this.routingServiceProvider = routingServiceProvider;
    this.myFirebaseMessagingServiceProvider = myFirebaseMessagingServiceProvider;
  }

  /**
   * Same as the constructor, and the argument order must match.
   */
  public static MembersInjector<SplashActivity> create(Provider<DatabaseService> mDatabaseServiceProvider, Provider<RoutingService> routingServiceProvider, Provider<MyFirebaseMessagingService> myFirebaseMessagingServiceProvider) {
    return new SplashActivity_MembersInjector(mDatabaseServiceProvider, routingServiceProvider, myFirebaseMessagingServiceProvider);
  }

  /**
   * Sets the fields in the order database, routing, messaging, with one get() call each per
   * activity.
   */
  @Override
  public void injectMembers(SplashActivity instance) {
    injectMDatabaseService(instance, mDatabaseServiceProvider.get());
    injectRoutingService(instance, routingServiceProvider.get());
    injectMyFirebaseMessagingService(instance, myFirebaseMessagingServiceProvider.get());
  }

  public static void injectMDatabaseService(SplashActivity instance, DatabaseService mDatabaseService) {
    instance.mDatabaseService = mDatabaseService;
  }

  public static void injectRoutingService(SplashActivity instance, RoutingService routingService) {
    instance.routingService = routingService;
  }

  public static void injectMyFirebaseMessagingService(SplashActivity instance,
      MyFirebaseMessagingService myFirebaseMessagingService) {
    instance.myFirebaseMessagingService = myFirebaseMessagingService;
  }
}
