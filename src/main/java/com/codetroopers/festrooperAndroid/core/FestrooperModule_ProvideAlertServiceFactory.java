/*
 * Builds an AlertService from a DatabaseService resolved at call time and the DateTime provider
 * itself, via FestrooperModule.provideAlertService.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.db.service.DatabaseService;
import com.codetroopers.festrooperAndroid.service.AlertService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hirondelle.date4j.DateTime;

import javax.inject.Provider;

public final class FestrooperModule_ProvideAlertServiceFactory
    implements Factory<AlertService> {
  private final FestrooperModule module;

  private final Provider<DatabaseService> databaseServiceProvider;

  /**
   * Passed on unresolved, so AlertService receives the provider itself rather than a single time
   * value.
   */
  private final Provider<DateTime> nowProvider;

  public FestrooperModule_ProvideAlertServiceFactory(
      FestrooperModule module,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<DateTime> nowProvider) {
    this.module = module;
    this.databaseServiceProvider = databaseServiceProvider;
    this.nowProvider = nowProvider;
  }

  @Override
  public AlertService get() {
    // The database service is fetched now, but nowProvider goes through as is, so AlertService can
    // ask for the current DateTime whenever it runs. A null service throws a NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        module.provideAlertService(databaseServiceProvider.get(), nowProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FestrooperModule_ProvideAlertServiceFactory create(
      FestrooperModule module,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<DateTime> nowProvider) {
    return new FestrooperModule_ProvideAlertServiceFactory(
        module, databaseServiceProvider, nowProvider);
  }

  /**
   * Takes the DatabaseService as a value but still takes time as a Provider, matching the module
   * method; the same null check applies.
   */
  public static AlertService proxyProvideAlertService(
      FestrooperModule instance,
      DatabaseService databaseService,
      Provider<DateTime> nowProvider) {
    return Preconditions.checkNotNull(
        instance.provideAlertService(databaseService, nowProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
