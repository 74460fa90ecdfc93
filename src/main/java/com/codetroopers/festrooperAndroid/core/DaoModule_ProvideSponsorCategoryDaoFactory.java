/*
 * Supplies the ORMLite Dao for SponsorCategory rows keyed by String by passing the DatabaseHelper
 * from its provider to DaoModule.provideSponsorCategoryDao.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.db.core.DatabaseHelper;
import com.codetroopers.festrooperAndroid.db.entities.SponsorCategory;
import com.j256.ormlite.dao.Dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideSponsorCategoryDaoFactory
    implements Factory<Dao<SponsorCategory, String>> {
  private final DaoModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DaoModule_ProvideSponsorCategoryDaoFactory(
      DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public Dao<SponsorCategory, String> get() {
    // The helper is resolved on each call rather than at construction, so a factory can be built
    // before the helper exists. A null Dao from the module throws a NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideSponsorCategoryDao(databaseHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DaoModule_ProvideSponsorCategoryDaoFactory create(
      DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    return new DaoModule_ProvideSponsorCategoryDaoFactory(module, databaseHelperProvider);
  }

  /**
   * Direct path for callers already holding a DatabaseHelper; a null result fails the same way as
   * in get.
   */
  public static Dao<SponsorCategory, String> proxyProvideSponsorCategoryDao(
      DaoModule instance, DatabaseHelper databaseHelper) {
    return Preconditions.checkNotNull(
        instance.provideSponsorCategoryDao(databaseHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
