/*
 * Provides a ProgramEventGenre DAO keyed by Integer, unlike the String-keyed DAOs beside it. get()
 * obtains a DatabaseHelper from the provider, gives it to DaoModule.provideProgramEventGenreDao
 * and throws NullPointerException with the message if that returns null. create wraps the
 * constructor. The static proxy makes the same checked call with a caller-supplied helper.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.db.core.DatabaseHelper;
import com.codetroopers.festrooperAndroid.db.entities.ProgramEventGenre;
import com.j256.ormlite.dao.Dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideProgramEventGenreDaoFactory implements Factory<Dao<ProgramEventGenre, Integer>> {
  private final DaoModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DaoModule_ProvideProgramEventGenreDaoFactory(DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {  
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public Dao<ProgramEventGenre, Integer> get() {  
    return Preconditions.checkNotNull(
        module.provideProgramEventGenreDao(databaseHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DaoModule_ProvideProgramEventGenreDaoFactory create(DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {  
    return new DaoModule_ProvideProgramEventGenreDaoFactory(module, databaseHelperProvider);
  }

  /**
   * Proxies {@link DaoModule#provideProgramEventGenreDao(DatabaseHelper)}.
   */
  public static Dao<ProgramEventGenre, Integer> proxyProvideProgramEventGenreDao(DaoModule instance, DatabaseHelper databaseHelper) {  
    // Callers that need this DAO must use Integer ids, since the key type here is Integer rather
    // than String.
    return Preconditions.checkNotNull(
        instance.provideProgramEventGenreDao(databaseHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
