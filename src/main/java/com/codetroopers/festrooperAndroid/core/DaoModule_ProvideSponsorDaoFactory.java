/*
 * Supplies the ORMLite Dao for Sponsor rows keyed by String by handing the DatabaseHelper from its
 * provider to DaoModule.provideSponsorDao.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.db.core.DatabaseHelper;
import com.codetroopers.festrooperAndroid.db.entities.Sponsor;
import com.j256.ormlite.dao.Dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideSponsorDaoFactory
    implements Factory<Dao<Sponsor, String>> {
  private final DaoModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DaoModule_ProvideSponsorDaoFactory(
      DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public Dao<Sponsor, String> get() {
    // Each call reads the helper provider again and asks the module for a Dao; a null answer
    // becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideSponsorDao(databaseHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DaoModule_ProvideSponsorDaoFactory create(
      DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    return new DaoModule_ProvideSponsorDaoFactory(module, databaseHelperProvider);
  }

  /**
   * Same module call and non-null rule as get, for callers that pass the helper itself.
   */
  public static Dao<Sponsor, String> proxyProvideSponsorDao(
      DaoModule instance, DatabaseHelper databaseHelper) {
    return Preconditions.checkNotNull(
        instance.provideSponsorDao(databaseHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
