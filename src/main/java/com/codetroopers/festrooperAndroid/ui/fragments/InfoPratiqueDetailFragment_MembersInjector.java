/*
 * Fills the two @Inject fields of InfoPratiqueDetailFragment for Dagger. The injector keeps one
 * Provider per field, and each injectMembers call asks each provider for an instance and assigns
 * it straight to the fragment's field. The fragment therefore leaves those fields non-private.
 */
package com.codetroopers.festrooperAndroid.ui.fragments;

import com.codetroopers.festrooperAndroid.analytics.AnalyticsService;
import com.codetroopers.festrooperAndroid.db.service.InfoPratiqueService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoPratiqueDetailFragment_MembersInjector implements MembersInjector<InfoPratiqueDetailFragment> {
  private final Provider<InfoPratiqueService> infoPratiqueServiceProvider;

  private final Provider<AnalyticsService> mAnalyticsServiceProvider;

  public InfoPratiqueDetailFragment_MembersInjector(
      Provider<InfoPratiqueService> infoPratiqueServiceProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider) {
    this.infoPratiqueServiceProvider = infoPratiqueServiceProvider;
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
  }

  public static MembersInjector<InfoPratiqueDetailFragment> create(
      Provider<InfoPratiqueService> infoPratiqueServiceProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider) {
    return new InfoPratiqueDetailFragment_MembersInjector(infoPratiqueServiceProvider, mAnalyticsServiceProvider);
  }

  /**
   * Instances are fetched at injection time, not when the injector is built. The provider decides
   * on each call whether the fragment gets a shared service or a new one.
   */
  @Override
  public void injectMembers(InfoPratiqueDetailFragment instance) {
    injectInfoPratiqueService(instance, infoPratiqueServiceProvider.get());
    injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
  }

  /**
   * These static setters let a caller inject a single field without building an injector. They
   * write straight into the field and do not check for null.
   */
  public static void injectInfoPratiqueService(InfoPratiqueDetailFragment instance,
      InfoPratiqueService infoPratiqueService) {
    instance.infoPratiqueService = infoPratiqueService;
  }

  public static void injectMAnalyticsService(InfoPratiqueDetailFragment instance,
      AnalyticsService mAnalyticsService) {
    instance.mAnalyticsService = mAnalyticsService;
  }
}
