/*
 * Sets the single analytics-service field of an InfoPratiqueDetailActivity from a provider. The
 * constructor and create only store the provider. injectMembers calls get() once per injection and
 * hands the value to the static injectMAnalyticsService, which is a plain field write that also
 * accepts null.
 */
package com.codetroopers.festrooperAndroid.ui.activity;

import com.codetroopers.festrooperAndroid.analytics.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoPratiqueDetailActivity_MembersInjector implements MembersInjector<InfoPratiqueDetailActivity> {
  private final Provider<AnalyticsService> mAnalyticsServiceProvider;

  public InfoPratiqueDetailActivity_MembersInjector(
      Provider<AnalyticsService> mAnalyticsServiceProvider) {
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
  }

  public static MembersInjector<InfoPratiqueDetailActivity> create(
      Provider<AnalyticsService> mAnalyticsServiceProvider) {
    return new InfoPratiqueDetailActivity_MembersInjector(mAnalyticsServiceProvider);
  }

  @Override
  public void injectMembers(InfoPratiqueDetailActivity instance) {
    // A new get() happens for every activity injected, so whether activities share one service
    // depends on the provider's binding.
    injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
  }

  public static void injectMAnalyticsService(
      InfoPratiqueDetailActivity instance, AnalyticsService mAnalyticsService) {
    instance.mAnalyticsService = mAnalyticsService;
  }
}
