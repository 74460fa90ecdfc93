/*
 * Turns DaoModule.provideArtistDao into a Factory for Dao<Artist, String>. The factory stores only
 * the module and a helper provider and builds nothing ahead of time.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.db.core.DatabaseHelper;
import com.codetroopers.festrooperAndroid.db.entities.Artist;
import com.j256.ormlite.dao.Dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaoModule_ProvideArtistDaoFactory implements Factory<Dao<Artist, String>> {
  private final DaoModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DaoModule_ProvideArtistDaoFactory(DaoModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  // Every call resolves a helper, asks the module for the DAO, and fails with a
  // NullPointerException if the module returns null.
  @Override
  public Dao<Artist, String> get() {
    return Preconditions.checkNotNull(
        module.provideArtistDao(databaseHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DaoModule_ProvideArtistDaoFactory create(DaoModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new DaoModule_ProvideArtistDaoFactory(module, databaseHelperProvider);
  }

  // Calls the module directly with the given helper, bypassing the provider, under the same null
  // rule.
  public static Dao<Artist, String> proxyProvideArtistDao(DaoModule instance,
      DatabaseHelper helper) {
    return Preconditions.checkNotNull(
        instance.provideArtistDao(helper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
