/*
 * Dagger members injector for SponsorFragment. It keeps providers for the analytics and sponsor
 * services, and injectMembers takes one instance from each and assigns it directly to the
 * fragment's fields, which must not be private. The static inject methods can also set one field
 * on its own.
 */
package com.codetroopers.festrooperAndroid.ui.fragments;

import com.codetroopers.festrooperAndroid.analytics.AnalyticsService;
import com.codetroopers.festrooperAndroid.db.service.SponsorService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SponsorFragment_MembersInjector implements MembersInjector<SponsorFragment> {
  private final Provider<AnalyticsService> mAnalyticsServiceProvider;

  private final Provider<SponsorService> sponsorServiceProvider;

  public SponsorFragment_MembersInjector(Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<SponsorService> sponsorServiceProvider) {
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
    this.sponsorServiceProvider = sponsorServiceProvider;
  }

  public static MembersInjector<SponsorFragment> create(
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<SponsorService> sponsorServiceProvider) {
    return new SponsorFragment_MembersInjector(mAnalyticsServiceProvider, sponsorServiceProvider);
  }

  @Override
  public void injectMembers(SponsorFragment instance) {
    // The loader's queries go through sponsorService, so injection must finish before loading
    // starts in onViewCreated.
    injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    injectSponsorService(instance, sponsorServiceProvider.get());
  }

  public static void injectMAnalyticsService(SponsorFragment instance,
      AnalyticsService mAnalyticsService) {
    instance.mAnalyticsService = mAnalyticsService;
  }

  public static void injectSponsorService(SponsorFragment instance, SponsorService sponsorService) {
    instance.sponsorService = sponsorService;
  }
}
