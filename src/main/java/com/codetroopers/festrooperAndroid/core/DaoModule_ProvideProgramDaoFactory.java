/*
 * Returns a String-keyed Program DAO. get() pulls a DatabaseHelper from the provider and hands it
 * to DaoModule.provideProgramDao. A null return becomes a NullPointerException with the message.
 * create builds the factory. The static proxy does the same checked module call with a helper
 * passed in directly.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.db.core.DatabaseHelper;
import com.codetroopers.festrooperAndroid.db.entities.Program;
import com.j256.ormlite.dao.Dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideProgramDaoFactory implements Factory<Dao<Program, String>> {
  private final DaoModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DaoModule_ProvideProgramDaoFactory(DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {  
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public Dao<Program, String> get() {  
    // The helper is looked up at call time rather than stored, so the factory can exist before a
    // DatabaseHelper binding can be satisfied.
    return Preconditions.checkNotNull(
        module.provideProgramDao(databaseHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DaoModule_ProvideProgramDaoFactory create(DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {  
    return new DaoModule_ProvideProgramDaoFactory(module, databaseHelperProvider);
  }

  /**
   * Proxies {@link DaoModule#provideProgramDao(DatabaseHelper)}.
   */
  public static Dao<Program, String> proxyProvideProgramDao(DaoModule instance, DatabaseHelper databaseHelper) {  
    return Preconditions.checkNotNull(
        instance.provideProgramDao(databaseHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
