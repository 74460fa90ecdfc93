/*
 * Supplies a String-keyed Notification DAO. get() obtains a DatabaseHelper from the provider,
 * gives it to DaoModule.provideNotificationDao and throws NullPointerException with the message if
 * the result is null. create wraps the constructor. The static proxy does the same checked call
 * without going through the provider.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.db.core.DatabaseHelper;
import com.codetroopers.festrooperAndroid.db.entities.Notification;
import com.j256.ormlite.dao.Dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideNotificationDaoFactory implements Factory<Dao<Notification, String>> {
  private final DaoModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DaoModule_ProvideNotificationDaoFactory(DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {  
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public Dao<Notification, String> get() {  
    return Preconditions.checkNotNull(
        module.provideNotificationDao(databaseHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This method only forwards to the constructor. The module and the provider are stored as given,
   * and nothing is checked until get() runs.
   */
  public static DaoModule_ProvideNotificationDaoFactory create(DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {  
    return new DaoModule_ProvideNotificationDaoFactory(module, databaseHelperProvider);
  }

  /**
   * Proxies {@link DaoModule#provideNotificationDao(DatabaseHelper)}.
   */
  public static Dao<Notification, String> proxyProvideNotificationDao(DaoModule instance, DatabaseHelper databaseHelper) {  
    return Preconditions.checkNotNull(
        instance.provideNotificationDao(databaseHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
