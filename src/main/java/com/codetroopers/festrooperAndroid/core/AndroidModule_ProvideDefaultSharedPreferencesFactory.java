/*
 * Adapts AndroidModule.provideDefaultSharedPreferences to Dagger's Factory interface, passing a
 * Context from its provider into the module's call to PreferenceManager.
 */
package com.codetroopers.festrooperAndroid.core;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideDefaultSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  /**
   * Only stores the providers; the context is requested when get() runs.
   */
  public AndroidModule_ProvideDefaultSharedPreferencesFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return Preconditions.checkNotNull(
        module.provideDefaultSharedPreferences(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AndroidModule_ProvideDefaultSharedPreferencesFactory create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideDefaultSharedPreferencesFactory(module, contextProvider);
  }

  /**
   * Direct form with an explicit module and context, held to the same null check.
   */
  public static SharedPreferences proxyProvideDefaultSharedPreferences(AndroidModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideDefaultSharedPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
