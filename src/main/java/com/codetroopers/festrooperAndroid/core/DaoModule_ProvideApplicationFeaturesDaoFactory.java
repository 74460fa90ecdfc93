/*
 * Bridges DaoModule.provideApplicationFeaturesDao into Dagger as a Factory, so the component can
 * request Dao<ApplicationFeatures, String> without calling the module itself.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.db.core.DatabaseHelper;
import com.codetroopers.festrooperAndroid.db.entities.ApplicationFeatures;
import com.j256.ormlite.dao.Dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Unscoped: the factory keeps no instance, so every get() produces whatever the module returns at
 * that moment.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaoModule_ProvideApplicationFeaturesDaoFactory implements Factory<Dao<ApplicationFeatures, String>> {
  private final DaoModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DaoModule_ProvideApplicationFeaturesDaoFactory(DaoModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    this.module = module;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  // The order is fixed: the helper provider is queried first, then the module method runs, then
  // the null check turns a null DAO into a NullPointerException.
  @Override
  public Dao<ApplicationFeatures, String> get() {
    return Preconditions.checkNotNull(
        module.provideApplicationFeaturesDao(databaseHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  // Static wrapper around the constructor, taking the same module and provider pair.
  public static DaoModule_ProvideApplicationFeaturesDaoFactory create(DaoModule module,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new DaoModule_ProvideApplicationFeaturesDaoFactory(module, databaseHelperProvider);
  }

  public static Dao<ApplicationFeatures, String> proxyProvideApplicationFeaturesDao(
      DaoModule instance, DatabaseHelper helper) {
    return Preconditions.checkNotNull(
        instance.provideApplicationFeaturesDao(helper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
