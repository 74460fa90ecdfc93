/*
 * Supplies the ORMLite Dao for SocialLink rows keyed by Integer, obtained from
 * DaoModule.provideSocialLinkDao with the DatabaseHelper taken from its provider.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.db.core.DatabaseHelper;
import com.codetroopers.festrooperAndroid.db.entities.SocialLink;
import com.j256.ormlite.dao.Dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideSocialLinkDaoFactory
    implements Factory<Dao<SocialLink, Integer>> {
  private final DaoModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DaoModule_ProvideSocialLinkDaoFactory(
      DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public Dao<SocialLink, Integer> get() {
    // No Dao is cached here: every call re-reads the helper provider and re-invokes the module,
    // and a null result is turned into a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSocialLinkDao(databaseHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DaoModule_ProvideSocialLinkDaoFactory create(
      DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    return new DaoModule_ProvideSocialLinkDaoFactory(module, databaseHelperProvider);
  }

  /**
   * Static variant taking the helper itself; it enforces the same non-null rule as get.
   */
  public static Dao<SocialLink, Integer> proxyProvideSocialLinkDao(
      DaoModule instance, DatabaseHelper databaseHelper) {
    return Preconditions.checkNotNull(
        instance.provideSocialLinkDao(databaseHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
