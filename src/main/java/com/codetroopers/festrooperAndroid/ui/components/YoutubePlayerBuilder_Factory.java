/*
 * Supplies YoutubePlayerBuilder instances for Dagger. It keeps the three providers, and on each
 * get call it asks them for a context, shared preferences and a preferences service and passes
 * these to the builder's constructor.
 */
package com.codetroopers.festrooperAndroid.ui.components;

import android.content.Context;
import android.content.SharedPreferences;

import com.codetroopers.festrooperAndroid.service.PreferencesService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class YoutubePlayerBuilder_Factory implements Factory<YoutubePlayerBuilder> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<PreferencesService> preferencesServiceProvider;

  public YoutubePlayerBuilder_Factory(
      Provider<Context> applicationContextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PreferencesService> preferencesServiceProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.preferencesServiceProvider = preferencesServiceProvider;
  }

  /**
   * Builds a new instance on every call. The providers are asked at that moment, not when the
   * factory is created.
   */
  @Override
  public YoutubePlayerBuilder get() {
    return new YoutubePlayerBuilder(
        applicationContextProvider.get(),
        sharedPreferencesProvider.get(),
        preferencesServiceProvider.get());
  }

  /**
   * A static shortcut to the constructor that takes the same three providers.
   */
  public static YoutubePlayerBuilder_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<PreferencesService> preferencesServiceProvider) {
    return new YoutubePlayerBuilder_Factory(
        applicationContextProvider, sharedPreferencesProvider, preferencesServiceProvider);
  }
}
