/*
 * Exposes the DateTime returned by the module's provideNow() as an injectable value, rejecting
 * null with a NullPointerException in both get() and the static proxy.
 */
package com.codetroopers.festrooperAndroid.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hirondelle.date4j.DateTime;

public final class FestrooperModule_ProvideNowFactory implements Factory<DateTime> {
  private final FestrooperModule module;

  public FestrooperModule_ProvideNowFactory(FestrooperModule module) {
    this.module = module;
  }

  @Override
  public DateTime get() {
    // Nothing is stored: each get() invokes provideNow() again, so the caller gets whatever the
    // module returns at that moment.
    return Preconditions.checkNotNull(
        module.provideNow(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FestrooperModule_ProvideNowFactory create(FestrooperModule module) {
    return new FestrooperModule_ProvideNowFactory(module);
  }

  public static DateTime proxyProvideNow(FestrooperModule instance) {
    return Preconditions.checkNotNull(
        instance.provideNow(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
