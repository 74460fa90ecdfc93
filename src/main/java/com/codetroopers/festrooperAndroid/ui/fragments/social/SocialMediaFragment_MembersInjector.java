/*
 * Sets the festival and analytics fields of the social screen fragment from two Providers.
 * injectMembers asks each provider for a value on every call, festival first and then analytics.
 * The static per-field methods let a caller set one field alone. They write the fields directly,
 * so those fields must stay visible within the package.
 */
package com.codetroopers.festrooperAndroid.ui.fragments.social;

import com.codetroopers.festrooperAndroid.analytics.AnalyticsService;
import com.codetroopers.festrooperAndroid.db.entities.Festival;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialMediaFragment_MembersInjector implements MembersInjector<SocialMediaFragment> {
  private final Provider<Festival> festivalProvider;

  private final Provider<AnalyticsService> mAnalyticsServiceProvider;

  public SocialMediaFragment_MembersInjector(Provider<Festival> festivalProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider) {
    this.festivalProvider = festivalProvider;
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
  }

  public static MembersInjector<SocialMediaFragment> create(
      Provider<Festival> festivalProvider, Provider<AnalyticsService> mAnalyticsServiceProvider) {
    return new SocialMediaFragment_MembersInjector(festivalProvider, mAnalyticsServiceProvider);
  }

  @Override
  public void injectMembers(SocialMediaFragment instance) {
    injectFestival(instance, festivalProvider.get());
    injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
  }

  public static void injectFestival(SocialMediaFragment instance, Festival festival) {
    instance.festival = festival;
  }

  public static void injectMAnalyticsService(SocialMediaFragment instance,
      AnalyticsService mAnalyticsService) {
    instance.mAnalyticsService = mAnalyticsService;
  }
}
