/*
 * Hands out the module's NowDateTime with no further inputs; get() and proxyProvideNowDatetime()
 * both call provideNowDatetime() and reject null with a NullPointerException.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.util.NowDateTime;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FestrooperModule_ProvideNowDatetimeFactory implements Factory<NowDateTime> {
  private final FestrooperModule module;

  public FestrooperModule_ProvideNowDatetimeFactory(FestrooperModule module) {
    this.module = module;
  }

  @Override
  public NowDateTime get() {
    // The module is called on every get(), and this factory keeps no result between calls.
    return Preconditions.checkNotNull(
        module.provideNowDatetime(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FestrooperModule_ProvideNowDatetimeFactory create(FestrooperModule module) {
    return new FestrooperModule_ProvideNowDatetimeFactory(module);
  }

  /**
   * Static path that needs only the module instance and keeps the same null check.
   */
  public static NowDateTime proxyProvideNowDatetime(FestrooperModule instance) {
    return Preconditions.checkNotNull(
        instance.provideNowDatetime(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
