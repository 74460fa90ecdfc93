/*
 * Supplies a Festival by passing a FestivalService, taken from its provider, into the module's
 * provideFestival method. get() resolves the service on each call, create() only wires the
 * factory, and proxyProvideFestival() skips the provider when the caller already holds a service.
 * Both get() and the proxy turn a null result into a NullPointerException carrying the given
 * message.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.service.FestivalService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FestrooperModule_ProvideFestivalFactory implements Factory<Festival> {
  private final FestrooperModule module;

  private final Provider<FestivalService> festivalServiceProvider;

  public FestrooperModule_ProvideFestivalFactory(
      FestrooperModule module, Provider<FestivalService> festivalServiceProvider) {
    this.module = module;
    this.festivalServiceProvider = festivalServiceProvider;
  }

  @Override
  public Festival get() {
    // The service is fetched from its provider on every get(), so whether one service is reused
    // depends on how that provider is scoped.
    return Preconditions.checkNotNull(
        module.provideFestival(festivalServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FestrooperModule_ProvideFestivalFactory create(
      FestrooperModule module, Provider<FestivalService> festivalServiceProvider) {
    return new FestrooperModule_ProvideFestivalFactory(module, festivalServiceProvider);
  }

  public static Festival proxyProvideFestival(
      FestrooperModule instance, FestivalService festivalService) {
    return Preconditions.checkNotNull(
        instance.provideFestival(festivalService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
