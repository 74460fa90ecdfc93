/*
 * Lets Dagger obtain Dao<ArtistGenre, Integer> from DaoModule.provideArtistGenreDao, resolving the
 * DatabaseHelper only when a DAO is actually requested.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.db.core.DatabaseHelper;
import com.codetroopers.festrooperAndroid.db.entities.ArtistGenre;
import com.j256.ormlite.dao.Dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaoModule_ProvideArtistGenreDaoFactory implements Factory<Dao<ArtistGenre, Integer>> {
  private final DaoModule module;

  // Queried on every get(), so this factory never holds a helper of its own.
  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DaoModule_ProvideArtistGenreDaoFactory(DaoModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  // The module's provider method is declared non-null, so a null return is converted into a
  // NullPointerException here rather than passed on to the consumer.
  @Override
  public Dao<ArtistGenre, Integer> get() {
    return Preconditions.checkNotNull(
        module.provideArtistGenreDao(databaseHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DaoModule_ProvideArtistGenreDaoFactory create(DaoModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new DaoModule_ProvideArtistGenreDaoFactory(module, databaseHelperProvider);
  }

  // Same delegation and null check as get(), for a caller-supplied helper.
  public static Dao<ArtistGenre, Integer> proxyProvideArtistGenreDao(DaoModule instance,
      DatabaseHelper helper) {
    return Preconditions.checkNotNull(
        instance.provideArtistGenreDao(helper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
