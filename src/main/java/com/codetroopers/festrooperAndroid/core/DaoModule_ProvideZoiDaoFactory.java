/*
 * Supplies the ORMLite Dao for ZOI rows keyed by Integer by handing the DatabaseHelper from its
 * provider to DaoModule.provideZoiDao.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.db.core.DatabaseHelper;
import com.codetroopers.festrooperAndroid.db.entities.ZOI;
import com.j256.ormlite.dao.Dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideZoiDaoFactory implements Factory<Dao<ZOI, Integer>> {
  private final DaoModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DaoModule_ProvideZoiDaoFactory(
      DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public Dao<ZOI, Integer> get() {
    // The helper is fetched at call time, not at construction, and the module is asked each time;
    // a null result throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideZoiDao(databaseHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DaoModule_ProvideZoiDaoFactory create(
      DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    return new DaoModule_ProvideZoiDaoFactory(module, databaseHelperProvider);
  }

  /**
   * Direct variant for a caller that already has the helper; it uses the same null check.
   */
  public static Dao<ZOI, Integer> proxyProvideZoiDao(
      DaoModule instance, DatabaseHelper databaseHelper) {
    return Preconditions.checkNotNull(
        instance.provideZoiDao(databaseHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
