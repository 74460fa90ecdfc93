/*
 * Supplies a String-keyed DAO for POI entities. get() fetches a DatabaseHelper from the provider,
 * calls DaoModule.providePoiDao with it and rejects a null result with NullPointerException.
 * create wraps the constructor, and the static proxy repeats the checked call for a caller holding
 * its own helper.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.db.core.DatabaseHelper;
import com.codetroopers.festrooperAndroid.db.entities.POI;
import com.j256.ormlite.dao.Dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvidePoiDaoFactory implements Factory<Dao<POI, String>> {
  private final DaoModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DaoModule_ProvidePoiDaoFactory(DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {  
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public Dao<POI, String> get() {  
    return Preconditions.checkNotNull(
        module.providePoiDao(databaseHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DaoModule_ProvidePoiDaoFactory create(DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {  
    return new DaoModule_ProvidePoiDaoFactory(module, databaseHelperProvider);
  }

  /**
   * Proxies {@link DaoModule#providePoiDao(DatabaseHelper)}.
   */
  public static Dao<POI, String> proxyProvidePoiDao(DaoModule instance, DatabaseHelper databaseHelper) {  
    // The proxy never touches a provider, so the caller must supply a usable module and helper
    // itself.
    return Preconditions.checkNotNull(
        instance.providePoiDao(databaseHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
