/*
 * Creates the Retrofit client through the module's provideRetrofit(), which takes an Android
 * Context from the injected provider. get() fetches the Context each time it runs, while the
 * static proxy accepts one directly. A null Retrofit fails with a NullPointerException.
 */
package com.codetroopers.festrooperAndroid.core;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FestrooperModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final FestrooperModule module;

  private final Provider<Context> contextProvider;

  public FestrooperModule_ProvideRetrofitFactory(
      FestrooperModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Retrofit get() {
    // Every get() runs provideRetrofit again with a freshly resolved Context; whether one client
    // is shared depends on the binding's scope.
    return Preconditions.checkNotNull(
        module.provideRetrofit(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FestrooperModule_ProvideRetrofitFactory create(
      FestrooperModule module, Provider<Context> contextProvider) {
    return new FestrooperModule_ProvideRetrofitFactory(module, contextProvider);
  }

  public static Retrofit proxyProvideRetrofit(FestrooperModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
