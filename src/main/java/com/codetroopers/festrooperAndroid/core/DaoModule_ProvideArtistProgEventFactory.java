/*
 * Exposes DaoModule.provideArtistProgEvent as a Dagger Factory of Dao<ArtistProgEvent, Integer>.
 * Its module method name has no Dao suffix, unlike the other DAO factories here, so get()'s
 * delegate and the static proxy follow that shorter name.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.db.core.DatabaseHelper;
import com.codetroopers.festrooperAndroid.db.entities.ArtistProgEvent;
import com.j256.ormlite.dao.Dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaoModule_ProvideArtistProgEventFactory implements Factory<Dao<ArtistProgEvent, Integer>> {
  private final DaoModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DaoModule_ProvideArtistProgEventFactory(DaoModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  // Each get() fetches a helper from the provider, delegates to the module, and throws a
  // NullPointerException with the message below if the DAO is null.
  @Override
  public Dao<ArtistProgEvent, Integer> get() {
    return Preconditions.checkNotNull(
        module.provideArtistProgEvent(databaseHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  // Builds a factory from the module and provider; nothing is resolved until get().
  public static DaoModule_ProvideArtistProgEventFactory create(DaoModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new DaoModule_ProvideArtistProgEventFactory(module, databaseHelperProvider);
  }

  public static Dao<ArtistProgEvent, Integer> proxyProvideArtistProgEvent(DaoModule instance,
      DatabaseHelper helper) {
    return Preconditions.checkNotNull(
        instance.provideArtistProgEvent(helper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
