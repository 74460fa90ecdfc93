/*
 * Supplies the ORMLite Dao for Festival rows, keyed by String, by passing a DatabaseHelper from
 * its provider to DaoModule.provideFestivalDao.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.db.core.DatabaseHelper;
import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.j256.ormlite.dao.Dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideFestivalDaoFactory implements Factory<Dao<Festival, String>> {
  private final DaoModule module;

  /**
   * Resolved on every get(), so each request may see a different helper unless that provider
   * returns a shared one.
   */
  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DaoModule_ProvideFestivalDaoFactory(DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {  
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public Dao<Festival, String> get() {  
    // The helper provider is asked first; if it throws, the module is never reached. A null Dao
    // from the module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideFestivalDao(databaseHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the module and the provider; no helper is requested until get().
   */
  public static DaoModule_ProvideFestivalDaoFactory create(
      DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {  
    return new DaoModule_ProvideFestivalDaoFactory(module, databaseHelperProvider);
  }

  public static Dao<Festival, String> proxyProvideFestivalDao(DaoModule instance, DatabaseHelper databaseHelper) {
    // For callers that already hold a helper: the same null check applies, and no provider is
    // involved.
    return Preconditions.checkNotNull(
        instance.provideFestivalDao(databaseHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
