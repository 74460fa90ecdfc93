/*
 * Hands out a String-keyed MarkerIcon DAO. get() reads a DatabaseHelper from the provider and
 * passes it to DaoModule.provideMarkerIconDao, rejecting a null return with NullPointerException.
 * create builds the factory, and the static proxy runs the same checked call with a helper
 * supplied by the caller.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.db.core.DatabaseHelper;
import com.codetroopers.festrooperAndroid.db.entities.MarkerIcon;
import com.j256.ormlite.dao.Dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideMarkerIconDaoFactory implements Factory<Dao<MarkerIcon, String>> {
  private final DaoModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DaoModule_ProvideMarkerIconDaoFactory(DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {  
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public Dao<MarkerIcon, String> get() {  
    // provideMarkerIconDao is not marked @Nullable. A null DAO is therefore treated as an error,
    // and it fails at this point with the message, not later when the DAO is used.
    return Preconditions.checkNotNull(
        module.provideMarkerIconDao(databaseHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DaoModule_ProvideMarkerIconDaoFactory create(DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {  
    return new DaoModule_ProvideMarkerIconDaoFactory(module, databaseHelperProvider);
  }

  /**
   * Proxies {@link DaoModule#provideMarkerIconDao(DatabaseHelper)}.
   */
  public static Dao<MarkerIcon, String> proxyProvideMarkerIconDao(DaoModule instance, DatabaseHelper databaseHelper) {  
    return Preconditions.checkNotNull(
        instance.provideMarkerIconDao(databaseHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
