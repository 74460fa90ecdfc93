/*
 * Adapts DaoModule.provideAlertDao to Dagger's Factory interface. get() resolves the
 * DatabaseHelper through the stored provider and hands it to the module, and proxyProvideAlertDao
 * does the same for a helper supplied by the caller.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.db.core.DatabaseHelper;
import com.codetroopers.festrooperAndroid.db.entities.Alert;
import com.j256.ormlite.dao.Dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaoModule_ProvideAlertDaoFactory implements Factory<Dao<Alert, Integer>> {
  // Receives the provideAlertDao call on each get().
  private final DaoModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DaoModule_ProvideAlertDaoFactory(DaoModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  // Nothing is cached here: each get() fetches the helper and calls the module again, and a null
  // result throws a NullPointerException carrying the message below.
  @Override
  public Dao<Alert, Integer> get() {
    return Preconditions.checkNotNull(
        module.provideAlertDao(databaseHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DaoModule_ProvideAlertDaoFactory create(DaoModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new DaoModule_ProvideAlertDaoFactory(module, databaseHelperProvider);
  }

  public static Dao<Alert, Integer> proxyProvideAlertDao(DaoModule instance,
      DatabaseHelper helper) {
    return Preconditions.checkNotNull(
        instance.provideAlertDao(helper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
