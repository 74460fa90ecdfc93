/*
 * Dagger members injector for SettingsFragment. It keeps one provider for the analytics service
 * and, in injectMembers, takes an instance and writes it straight into the fragment's field, which
 * therefore must not be private.
 */
package com.codetroopers.festrooperAndroid.ui.fragments;

import com.codetroopers.festrooperAndroid.analytics.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<AnalyticsService> mAnalyticsServiceProvider;

  public SettingsFragment_MembersInjector(Provider<AnalyticsService> mAnalyticsServiceProvider) {
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<AnalyticsService> mAnalyticsServiceProvider) {
    return new SettingsFragment_MembersInjector(mAnalyticsServiceProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // Calls get() once per injection; whether every fragment gets the same instance depends on how
    // the provider is bound.
    injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
  }

  public static void injectMAnalyticsService(SettingsFragment instance,
      AnalyticsService mAnalyticsService) {
    instance.mAnalyticsService = mAnalyticsService;
  }
}
