/*
 * Sets the three @Inject fields of AboutFragment from Dagger providers. The instance method
 * injectMembers asks each provider for a value and hands it to a static helper that assigns one
 * field. The helpers write the fields directly, which works because the fields are package-private
 * and this class is in the same package.
 */
package com.codetroopers.festrooperAndroid.ui.fragments;

import com.codetroopers.festrooperAndroid.analytics.AnalyticsService;
import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.service.PreferencesService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
  private final Provider<AnalyticsService> mAnalyticsServiceProvider;

  private final Provider<PreferencesService> mPreferencesServiceProvider;

  private final Provider<Festival> festivalProvider;

  public AboutFragment_MembersInjector(
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<PreferencesService> mPreferencesServiceProvider,
      Provider<Festival> festivalProvider) {
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
    this.mPreferencesServiceProvider = mPreferencesServiceProvider;
    this.festivalProvider = festivalProvider;
  }

  public static MembersInjector<AboutFragment> create(
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<PreferencesService> mPreferencesServiceProvider,
      Provider<Festival> festivalProvider) {
    return new AboutFragment_MembersInjector(mAnalyticsServiceProvider, mPreferencesServiceProvider, festivalProvider);
  }

  @Override
  public void injectMembers(AboutFragment instance) {
    // Each provider's get is called once per injection, in this order. Whether repeated injections
    // receive the same objects depends on the providers.
    injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    injectMPreferencesService(instance, mPreferencesServiceProvider.get());
    injectFestival(instance, festivalProvider.get());
  }

  /**
   * Each helper is static and sets a single field, so a field can be assigned without building an
   * injector.
   */
  public static void injectMAnalyticsService(AboutFragment instance,
      AnalyticsService mAnalyticsService) {
    instance.mAnalyticsService = mAnalyticsService;
  }

  public static void injectMPreferencesService(AboutFragment instance,
      PreferencesService mPreferencesService) {
    instance.mPreferencesService = mPreferencesService;
  }

  public static void injectFestival(AboutFragment instance, Festival festival) {
    instance.festival = festival;
  }
}
