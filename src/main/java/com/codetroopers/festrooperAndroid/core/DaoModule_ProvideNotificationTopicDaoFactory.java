/*
 * Provides a String-keyed NotificationTopic DAO. get() takes a DatabaseHelper from the provider,
 * passes it to DaoModule.provideNotificationTopicDao and throws NullPointerException if that
 * returns null. create builds the factory. The static proxy accepts the helper directly and
 * applies the same null check.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.db.core.DatabaseHelper;
import com.codetroopers.festrooperAndroid.db.entities.NotificationTopic;
import com.j256.ormlite.dao.Dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideNotificationTopicDaoFactory implements Factory<Dao<NotificationTopic, String>> {
  private final DaoModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DaoModule_ProvideNotificationTopicDaoFactory(DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {  
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public Dao<NotificationTopic, String> get() {  
    // Each call asks the helper provider again and calls the module again. Two get() calls
    // therefore give separate DAOs unless DaoModule or the helper returns a shared one.
    return Preconditions.checkNotNull(
        module.provideNotificationTopicDao(databaseHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DaoModule_ProvideNotificationTopicDaoFactory create(DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {  
    return new DaoModule_ProvideNotificationTopicDaoFactory(module, databaseHelperProvider);
  }

  /**
   * Proxies {@link DaoModule#provideNotificationTopicDao(DatabaseHelper)}.
   */
  public static Dao<NotificationTopic, String> proxyProvideNotificationTopicDao(DaoModule instance, DatabaseHelper databaseHelper) {  
    return Preconditions.checkNotNull(
        instance.provideNotificationTopicDao(databaseHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
