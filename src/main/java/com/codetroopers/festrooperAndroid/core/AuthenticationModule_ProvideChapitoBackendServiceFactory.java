/*
 * Adapts AuthenticationModule.provideChapitoBackendService to Dagger's Factory interface, taking
 * the Retrofit instance from its provider and letting the module create the backend client from
 * it.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.service.authentication.ChapitoBackendService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AuthenticationModule_ProvideChapitoBackendServiceFactory implements Factory<ChapitoBackendService> {
  private final AuthenticationModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Only stores the module and provider; Retrofit is not requested yet.
   */
  public AuthenticationModule_ProvideChapitoBackendServiceFactory(AuthenticationModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Each call asks Retrofit to create a fresh client object and caches none; a null result throws
   * NullPointerException.
   */
  @Override
  public ChapitoBackendService get() {
    return Preconditions.checkNotNull(
        module.provideChapitoBackendService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthenticationModule_ProvideChapitoBackendServiceFactory create(AuthenticationModule module, Provider<Retrofit> retrofitProvider) {
    return new AuthenticationModule_ProvideChapitoBackendServiceFactory(module, retrofitProvider);
  }

  /**
   * Direct form, for a caller that already has a Retrofit instance.
   */
  public static ChapitoBackendService proxyProvideChapitoBackendService(AuthenticationModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideChapitoBackendService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
