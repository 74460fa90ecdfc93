/*
 * Supplies the Otto Bus from the module's provideOttoBus(), with the module as its sole input; a
 * null result fails with a NullPointerException.
 */
package com.codetroopers.festrooperAndroid.core;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FestrooperModule_ProvideOttoBusFactory implements Factory<Bus> {
  private final FestrooperModule module;

  public FestrooperModule_ProvideOttoBusFactory(FestrooperModule module) {
    this.module = module;
  }

  @Override
  public Bus get() {
    // Each get() calls the module; posters and subscribers only reach each other on the same Bus,
    // so a shared bus has to come from the module or the binding's scope.
    return Preconditions.checkNotNull(
        module.provideOttoBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FestrooperModule_ProvideOttoBusFactory create(FestrooperModule module) {
    return new FestrooperModule_ProvideOttoBusFactory(module);
  }

  public static Bus proxyProvideOttoBus(FestrooperModule instance) {
    return Preconditions.checkNotNull(
        instance.provideOttoBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
