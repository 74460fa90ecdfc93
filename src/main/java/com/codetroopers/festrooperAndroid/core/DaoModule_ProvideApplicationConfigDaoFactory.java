/*
 * Supplies Dao<ApplicationConfig, String> instances to the dependency graph by calling
 * DaoModule.provideApplicationConfigDao with a helper taken from the injected provider.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.db.core.DatabaseHelper;
import com.codetroopers.festrooperAndroid.db.entities.ApplicationConfig;
import com.j256.ormlite.dao.Dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaoModule_ProvideApplicationConfigDaoFactory implements Factory<Dao<ApplicationConfig, String>> {
  private final DaoModule module;

  // The helper is resolved at each get() call, not when the factory is created.
  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DaoModule_ProvideApplicationConfigDaoFactory(DaoModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  // Delegates to the module and rejects a null DAO with a NullPointerException, since the module
  // method is not marked @Nullable.
  @Override
  public Dao<ApplicationConfig, String> get() {
    return Preconditions.checkNotNull(
        module.provideApplicationConfigDao(databaseHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DaoModule_ProvideApplicationConfigDaoFactory create(DaoModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new DaoModule_ProvideApplicationConfigDaoFactory(module, databaseHelperProvider);
  }

  // Static entry point for callers that already hold a helper; it skips the provider but applies
  // the same null check.
  public static Dao<ApplicationConfig, String> proxyProvideApplicationConfigDao(
      DaoModule instance, DatabaseHelper helper) {
    return Preconditions.checkNotNull(
        instance.provideApplicationConfigDao(helper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
