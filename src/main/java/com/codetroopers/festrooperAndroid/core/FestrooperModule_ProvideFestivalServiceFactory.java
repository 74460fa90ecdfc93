/*
 * Builds a FestivalService from the module, giving it a DatabaseService and a source of the
 * current DateTime. get() resolves the database service at once but forwards the DateTime provider
 * itself, and a null from the module fails with a NullPointerException.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.db.service.DatabaseService;
import com.codetroopers.festrooperAndroid.service.FestivalService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hirondelle.date4j.DateTime;

import javax.inject.Provider;

public final class FestrooperModule_ProvideFestivalServiceFactory
    implements Factory<FestivalService> {
  private final FestrooperModule module;

  private final Provider<DatabaseService> databaseServiceProvider;

  /**
   * Kept as a provider rather than a value so the service can ask for the time again later.
   */
  private final Provider<DateTime> nowProvider;

  public FestrooperModule_ProvideFestivalServiceFactory(
      FestrooperModule module,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<DateTime> nowProvider) {
    this.module = module;
    this.databaseServiceProvider = databaseServiceProvider;
    this.nowProvider = nowProvider;
  }

  @Override
  public FestivalService get() {
    // Passing nowProvider unresolved means no instant is frozen when the service is built; only
    // databaseServiceProvider is queried here.
    return Preconditions.checkNotNull(
        module.provideFestivalService(databaseServiceProvider.get(), nowProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FestrooperModule_ProvideFestivalServiceFactory create(
      FestrooperModule module,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<DateTime> nowProvider) {
    return new FestrooperModule_ProvideFestivalServiceFactory(
        module, databaseServiceProvider, nowProvider);
  }

  /**
   * Applies the same null check as get(), for callers that already hold the DatabaseService.
   */
  public static FestivalService proxyProvideFestivalService(
      FestrooperModule instance,
      DatabaseService databaseService,
      Provider<DateTime> nowProvider) {
    return Preconditions.checkNotNull(
        instance.provideFestivalService(databaseService, nowProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
