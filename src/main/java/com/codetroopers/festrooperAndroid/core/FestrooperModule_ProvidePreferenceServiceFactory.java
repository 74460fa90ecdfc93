/*
 * Builds the PreferencesService by handing the module's providePreferenceService() a
 * SharedPreferences obtained from the injected provider. get() resolves that provider on each
 * call, while proxyProvidePreferenceService() takes the SharedPreferences directly; both reject a
 * null service with a NullPointerException carrying the given message.
 */
package com.codetroopers.festrooperAndroid.core;

import android.content.SharedPreferences;

import com.codetroopers.festrooperAndroid.service.PreferencesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FestrooperModule_ProvidePreferenceServiceFactory
    implements Factory<PreferencesService> {
  private final FestrooperModule module;

  /**
   * Resolved only inside get(), so building the factory does not touch SharedPreferences.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public FestrooperModule_ProvidePreferenceServiceFactory(
      FestrooperModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PreferencesService get() {
    return Preconditions.checkNotNull(
        module.providePreferenceService(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FestrooperModule_ProvidePreferenceServiceFactory create(
      FestrooperModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FestrooperModule_ProvidePreferenceServiceFactory(
        module, sharedPreferencesProvider);
  }

  /**
   * Lets a caller holding its own SharedPreferences skip the provider and still get the null check
   * on the result.
   */
  public static PreferencesService proxyProvidePreferenceService(
      FestrooperModule instance, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(
        instance.providePreferenceService(sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
