/*
 * Fills FestivalActivity's festival, analytics service and festival service fields from three
 * Dagger providers, in that order, each time injectMembers runs. Each static helper writes one
 * package-visible field directly, so a caller holding a value can set it without a provider.
 */
package com.codetroopers.festrooperAndroid.ui.activity;

import com.codetroopers.festrooperAndroid.analytics.AnalyticsService;
import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.service.FestivalService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FestivalActivity_MembersInjector implements MembersInjector<FestivalActivity> {
  private final Provider<Festival> festivalProvider;
  private final Provider<AnalyticsService> mAnalyticsServiceProvider;
  private final Provider<FestivalService> festivalServiceProvider;

  public FestivalActivity_MembersInjector(Provider<Festival> festivalProvider, Provider<AnalyticsService> mAnalyticsServiceProvider, Provider<FestivalService> festivalServiceProvider) {
    this.festivalProvider = festivalProvider;
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
    this.festivalServiceProvider = festivalServiceProvider;
  }

  /**
   * Static factory that takes the providers in constructor order.
   */
  public static MembersInjector<FestivalActivity> create(Provider<Festival> festivalProvider, Provider<AnalyticsService> mAnalyticsServiceProvider, Provider<FestivalService> festivalServiceProvider) {
    return new FestivalActivity_MembersInjector(festivalProvider, mAnalyticsServiceProvider, festivalServiceProvider);
  }

  @Override
  public void injectMembers(FestivalActivity instance) {
    // The Festival entity itself comes from a provider, so which festival the screen shows depends
    // on how the graph binds Festival.
    injectFestival(instance, festivalProvider.get());
    injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    injectFestivalService(instance, festivalServiceProvider.get());
  }

  public static void injectFestival(FestivalActivity instance, Festival festival) {
    instance.festival = festival;
  }

  public static void injectMAnalyticsService(FestivalActivity instance, AnalyticsService mAnalyticsService) {
    instance.mAnalyticsService = mAnalyticsService;
  }

  public static void injectFestivalService(FestivalActivity instance, FestivalService festivalService) {
    instance.festivalService = festivalService;
  }
}
