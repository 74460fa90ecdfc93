/*
 * Builds an AnalyticsService by passing the GAService from its provider to
 * FestrooperModule.provideAnalyticsUtil.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.analytics.AnalyticsService;
import com.codetroopers.festrooperAndroid.analytics.GAService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FestrooperModule_ProvideAnalyticsUtilFactory
    implements Factory<AnalyticsService> {
  private final FestrooperModule module;

  private final Provider<GAService> gaServiceProvider;

  public FestrooperModule_ProvideAnalyticsUtilFactory(
      FestrooperModule module, Provider<GAService> gaServiceProvider) {
    this.module = module;
    this.gaServiceProvider = gaServiceProvider;
  }

  @Override
  public AnalyticsService get() {
    // The GAService is read from its provider on each call and the module invoked again; a null
    // result becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideAnalyticsUtil(gaServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FestrooperModule_ProvideAnalyticsUtilFactory create(
      FestrooperModule module, Provider<GAService> gaServiceProvider) {
    return new FestrooperModule_ProvideAnalyticsUtilFactory(module, gaServiceProvider);
  }

  /**
   * Static path for callers already holding a GAService, with the same non-null rule as get.
   */
  public static AnalyticsService proxyProvideAnalyticsUtil(
      FestrooperModule instance, GAService gaService) {
    return Preconditions.checkNotNull(
        instance.provideAnalyticsUtil(gaService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
