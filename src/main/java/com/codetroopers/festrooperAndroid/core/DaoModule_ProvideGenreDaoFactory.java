/*
 * Supplies a String-keyed Genre DAO on demand. get() takes a DatabaseHelper from the injected
 * provider and passes it to DaoModule.provideGenreDao. A null result becomes a
 * NullPointerException that carries the message. create builds the factory, and the static proxy
 * makes the same null-checked call for callers that already hold a module and a helper.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.db.core.DatabaseHelper;
import com.codetroopers.festrooperAndroid.db.entities.Genre;
import com.j256.ormlite.dao.Dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideGenreDaoFactory implements Factory<Dao<Genre, String>> {
  private final DaoModule module;

  /**
   * This provider is queried again on every get(), so the helper is obtained only when a DAO is
   * requested, never when the factory is built.
   */
  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DaoModule_ProvideGenreDaoFactory(DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {  
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public Dao<Genre, String> get() {  
    return Preconditions.checkNotNull(
        module.provideGenreDao(databaseHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DaoModule_ProvideGenreDaoFactory create(DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {  
    return new DaoModule_ProvideGenreDaoFactory(module, databaseHelperProvider);
  }

  /**
   * Proxies {@link DaoModule#provideGenreDao(DatabaseHelper)}.
   */
  public static Dao<Genre, String> proxyProvideGenreDao(DaoModule instance, DatabaseHelper databaseHelper) {  
    return Preconditions.checkNotNull(
        instance.provideGenreDao(databaseHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
