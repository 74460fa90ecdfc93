/*
 * Adapts AuthenticationModule.provideAuthenticationService to Dagger's Factory interface. It holds
 * three providers, for FirebaseAuth, the Otto bus and the backend client, and asks all three only
 * when get() runs, in the order the module method takes them.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.service.authentication.AuthenticationService;
import com.codetroopers.festrooperAndroid.service.authentication.ChapitoBackendService;
import com.google.firebase.auth.FirebaseAuth;
import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticationModule_ProvideAuthenticationServiceFactory implements Factory<AuthenticationService> {
  private final AuthenticationModule module;

  private final Provider<FirebaseAuth> authProvider;

  private final Provider<Bus> busProvider;

  private final Provider<ChapitoBackendService> chapitoBackendServiceProvider;

  public AuthenticationModule_ProvideAuthenticationServiceFactory(AuthenticationModule module, Provider<FirebaseAuth> authProvider, Provider<Bus> busProvider, Provider<ChapitoBackendService> chapitoBackendServiceProvider) {
    this.module = module;
    this.authProvider = authProvider;
    this.busProvider = busProvider;
    this.chapitoBackendServiceProvider = chapitoBackendServiceProvider;
  }

  /**
   * Arguments are evaluated left to right, so FirebaseAuth is resolved first, then the bus, then
   * the backend client; a failure in an earlier provider stops the later ones, and a null service
   * throws NullPointerException.
   */
  @Override
  public AuthenticationService get() {
    return Preconditions.checkNotNull(
        module.provideAuthenticationService(authProvider.get(), busProvider.get(), chapitoBackendServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the four-argument constructor.
   */
  public static AuthenticationModule_ProvideAuthenticationServiceFactory create(AuthenticationModule module, Provider<FirebaseAuth> authProvider, Provider<Bus> busProvider, Provider<ChapitoBackendService> chapitoBackendServiceProvider) {
    return new AuthenticationModule_ProvideAuthenticationServiceFactory(module, authProvider, busProvider, chapitoBackendServiceProvider);
  }

  /**
   * For callers already holding the three dependencies: the same module call and null check, with
   * no providers involved.
   */
  public static AuthenticationService proxyProvideAuthenticationService(AuthenticationModule instance, FirebaseAuth auth, Bus bus, ChapitoBackendService chapitoBackendService) {
    return Preconditions.checkNotNull(
        instance.provideAuthenticationService(auth, bus, chapitoBackendService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
