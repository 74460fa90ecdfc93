/*
 * Returns a String-keyed InfoPratique DAO. get() pulls a DatabaseHelper from the provider, hands
 * it to DaoModule.provideInfoPratiqueDao and throws NullPointerException if that returns null.
 * create wraps the constructor. The static proxy skips the provider, takes the helper directly and
 * keeps the same null check.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.db.core.DatabaseHelper;
import com.codetroopers.festrooperAndroid.db.entities.InfoPratique;
import com.j256.ormlite.dao.Dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideInfoPratiqueDaoFactory implements Factory<Dao<InfoPratique, String>> {
  private final DaoModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DaoModule_ProvideInfoPratiqueDaoFactory(DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {  
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public Dao<InfoPratique, String> get() {  
    // No result is cached in this class. Each call reaches provideInfoPratiqueDao again, so
    // whether callers share one DAO instance rests on DaoModule, not on this factory.
    return Preconditions.checkNotNull(
        module.provideInfoPratiqueDao(databaseHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DaoModule_ProvideInfoPratiqueDaoFactory create(DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {  
    return new DaoModule_ProvideInfoPratiqueDaoFactory(module, databaseHelperProvider);
  }

  /**
   * Proxies {@link DaoModule#provideInfoPratiqueDao(DatabaseHelper)}.
   */
  public static Dao<InfoPratique, String> proxyProvideInfoPratiqueDao(DaoModule instance, DatabaseHelper databaseHelper) {  
    return Preconditions.checkNotNull(
        instance.provideInfoPratiqueDao(databaseHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
