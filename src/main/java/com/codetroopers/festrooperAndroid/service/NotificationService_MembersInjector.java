/*
 * Fills NotificationService's notification manager, event DAO and application context from three
 * providers. The constructor and create() only store the providers. injectMembers takes one value
 * from each provider and hands it to a static setter, which writes the field directly. For that
 * reason those fields must stay non-private and stay in this package. NotificationService triggers
 * this through the application injector in onCreate.
 */
package com.codetroopers.festrooperAndroid.service;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import com.codetroopers.festrooperAndroid.db.entities.ProgramEvent;
import com.j256.ormlite.dao.Dao;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class NotificationService_MembersInjector implements MembersInjector<NotificationService> {
  private final Provider<NotificationManagerCompat> notificationManagerProvider;
  private final Provider<Dao<ProgramEvent, String>> programEventsDaoProvider;
  private final Provider<Context> contextProvider;

  public NotificationService_MembersInjector(
      Provider<NotificationManagerCompat> notificationManagerProvider, 
      Provider<Dao<ProgramEvent, String>> programEventsDaoProvider, 
      Provider<Context> contextProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.programEventsDaoProvider = programEventsDaoProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<NotificationService> create(
      Provider<NotificationManagerCompat> notificationManagerProvider, 
      Provider<Dao<ProgramEvent, String>> programEventsDaoProvider, 
      Provider<Context> contextProvider) {
    return new NotificationService_MembersInjector(
        notificationManagerProvider, programEventsDaoProvider, contextProvider);
  }

  @Override
  public void injectMembers(NotificationService instance) {
    // Each get() runs at every injection, so whether services share an instance depends on how the
    // provider is scoped. No assignment depends on another, so their order is free.
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectProgramEventsDao(instance, programEventsDaoProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectNotificationManager(
      NotificationService instance, NotificationManagerCompat notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectProgramEventsDao(
      NotificationService instance, Dao<ProgramEvent, String> programEventsDao) {
    instance.programEventsDao = programEventsDao;
  }

  public static void injectContext(NotificationService instance, Context context) {
    instance.context = context;
  }
}
