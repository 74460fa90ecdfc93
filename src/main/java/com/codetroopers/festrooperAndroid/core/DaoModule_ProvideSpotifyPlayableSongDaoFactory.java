/*
 * Supplies the ORMLite Dao for SpotifyPlayableSong rows keyed by String. It hands the
 * DatabaseHelper from its provider to DaoModule.provideSpotifyPlayableSongDao.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.db.core.DatabaseHelper;
import com.codetroopers.festrooperAndroid.db.entities.SpotifyPlayableSong;
import com.j256.ormlite.dao.Dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideSpotifyPlayableSongDaoFactory
    implements Factory<Dao<SpotifyPlayableSong, String>> {
  private final DaoModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DaoModule_ProvideSpotifyPlayableSongDaoFactory(
      DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public Dao<SpotifyPlayableSong, String> get() {
    // Nothing is kept between calls: the helper is fetched and the module invoked anew each time.
    // If the module yields null, a NullPointerException with the message below is raised instead
    // of returning it.
    return Preconditions.checkNotNull(
        module.provideSpotifyPlayableSongDao(databaseHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DaoModule_ProvideSpotifyPlayableSongDaoFactory create(
      DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    return new DaoModule_ProvideSpotifyPlayableSongDaoFactory(module, databaseHelperProvider);
  }

  /**
   * Static path for callers holding a DatabaseHelper already; the result must be non-null exactly
   * as in get.
   */
  public static Dao<SpotifyPlayableSong, String> proxyProvideSpotifyPlayableSongDao(
      DaoModule instance, DatabaseHelper databaseHelper) {
    return Preconditions.checkNotNull(
        instance.provideSpotifyPlayableSongDao(databaseHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
