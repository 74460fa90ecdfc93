/*
 * Adapts AuthenticationModule.provideFirebaseAuth to Dagger's Factory interface, passing a Context
 * from its provider into the module method.
 */
package com.codetroopers.festrooperAndroid.core;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticationModule_ProvideFirebaseAuthFactory implements Factory<FirebaseAuth> {
  private final AuthenticationModule module;

  private final Provider<Context> contextProvider;

  /**
   * Stores both references; neither is used until get() runs.
   */
  public AuthenticationModule_ProvideFirebaseAuthFactory(AuthenticationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * The context is fetched from its provider on every call because the module method takes one; a
   * null result throws NullPointerException.
   */
  @Override
  public FirebaseAuth get() {
    return Preconditions.checkNotNull(
        module.provideFirebaseAuth(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthenticationModule_ProvideFirebaseAuthFactory create(AuthenticationModule module, Provider<Context> contextProvider) {
    return new AuthenticationModule_ProvideFirebaseAuthFactory(module, contextProvider);
  }

  /**
   * Same call and null check, with an explicit module and context.
   */
  public static FirebaseAuth proxyProvideFirebaseAuth(AuthenticationModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideFirebaseAuth(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
