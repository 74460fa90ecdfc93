/*
 * Supplies the ORMLite Dao for Scene rows keyed by String by handing the DatabaseHelper from its
 * provider to DaoModule.provideSceneDao.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.db.core.DatabaseHelper;
import com.codetroopers.festrooperAndroid.db.entities.Scene;
import com.j256.ormlite.dao.Dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideSceneDaoFactory
    implements Factory<Dao<Scene, String>> {
  private final DaoModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DaoModule_ProvideSceneDaoFactory(
      DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public Dao<Scene, String> get() {
    // The helper is fetched and the module asked again on every call; if the module returns null,
    // a NullPointerException with the message below is thrown.
    return Preconditions.checkNotNull(
        module.provideSceneDao(databaseHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DaoModule_ProvideSceneDaoFactory create(
      DaoModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    return new DaoModule_ProvideSceneDaoFactory(module, databaseHelperProvider);
  }

  /**
   * Same module call and null check as get, for callers that pass a DatabaseHelper directly
   * instead of a provider.
   */
  public static Dao<Scene, String> proxyProvideSceneDao(
      DaoModule instance, DatabaseHelper databaseHelper) {
    return Preconditions.checkNotNull(
        instance.provideSceneDao(databaseHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
