/*
 * Builds a NotificationService from two DAOs. get() pulls a Notification DAO and then a
 * NotificationTopic DAO from their providers and passes both to
 * DaoModule.provideNotificationService. A null service raises NullPointerException with the
 * message. Both providers are queried on every call, and nothing is cached here.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.db.entities.Notification;
import com.codetroopers.festrooperAndroid.db.entities.NotificationTopic;
import com.codetroopers.festrooperAndroid.db.service.NotificationService;
import com.j256.ormlite.dao.Dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideNotificationServiceFactory implements Factory<NotificationService> {
  private final DaoModule module;

  private final Provider<Dao<Notification, String>> notificationDaoProvider;

  /**
   * This provider supplies the second argument of provideNotificationService. The two providers
   * cannot be swapped by mistake, because their Dao type parameters differ and the swap would not
   * compile.
   */
  private final Provider<Dao<NotificationTopic, String>> notificationTopicDaoProvider;

  public DaoModule_ProvideNotificationServiceFactory(DaoModule module, Provider<Dao<Notification, String>> notificationDaoProvider, Provider<Dao<NotificationTopic, String>> notificationTopicDaoProvider) {  
    this.module = module;
    this.notificationDaoProvider = notificationDaoProvider;
    this.notificationTopicDaoProvider = notificationTopicDaoProvider;
  }

  @Override
  public NotificationService get() {  
    // Java evaluates arguments left to right, so the Notification DAO is obtained before the topic
    // DAO. If the first provider throws, the second is never queried.
    return Preconditions.checkNotNull(
        module.provideNotificationService(notificationDaoProvider.get(), notificationTopicDaoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DaoModule_ProvideNotificationServiceFactory create(DaoModule module, Provider<Dao<Notification, String>> notificationDaoProvider, Provider<Dao<NotificationTopic, String>> notificationTopicDaoProvider) {  
    return new DaoModule_ProvideNotificationServiceFactory(module, notificationDaoProvider, notificationTopicDaoProvider);
  }

  /**
   * Proxies {@link DaoModule#provideNotificationService(Dao, Dao)}.
   */
  public static NotificationService proxyProvideNotificationService(DaoModule instance, Dao<Notification, String> notificationDao, Dao<NotificationTopic, String> notificationTopicsDao) {  
    return Preconditions.checkNotNull(
        instance.provideNotificationService(notificationDao, notificationTopicsDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
