/*
 * Supplies the ORMLite Dao for ZoiCorner rows keyed by Integer by passing the DatabaseHelper from
 * its provider to DaoModule.provideZoiCornerDao.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.db.core.DatabaseHelper;
import com.codetroopers.festrooperAndroid.db.entities.ZoiCorner;
import com.j256.ormlite.dao.Dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideZoiCornerDaoFactory
    implements Factory<Dao<ZoiCorner, Integer>> {
  private final DaoModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DaoModule_ProvideZoiCornerDaoFactory(
      DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public Dao<ZoiCorner, Integer> get() {
    // The helper provider and the module are consulted again on every call; a null Dao is rejected
    // with a NullPointerException bearing the message below.
    return Preconditions.checkNotNull(
        module.provideZoiCornerDao(databaseHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DaoModule_ProvideZoiCornerDaoFactory create(
      DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    return new DaoModule_ProvideZoiCornerDaoFactory(module, databaseHelperProvider);
  }

  /**
   * Same module call and non-null rule as get, taking the helper directly rather than through a
   * provider.
   */
  public static Dao<ZoiCorner, Integer> proxyProvideZoiCornerDao(
      DaoModule instance, DatabaseHelper databaseHelper) {
    return Preconditions.checkNotNull(
        instance.provideZoiCornerDao(databaseHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
