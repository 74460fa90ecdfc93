/*
 * Fills the two @Inject fields of InfoPratiqueListFragment for Dagger. One Provider is held per
 * field, and each injectMembers call takes a fresh get() from each provider and assigns the result
 * directly to the fragment's package-visible field. The order of the two assignments does not
 * matter, because neither depends on the other.
 */
package com.codetroopers.festrooperAndroid.ui.fragments;

import com.codetroopers.festrooperAndroid.analytics.AnalyticsService;
import com.codetroopers.festrooperAndroid.db.service.InfoPratiqueService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoPratiqueListFragment_MembersInjector implements MembersInjector<InfoPratiqueListFragment> {
  private final Provider<AnalyticsService> mAnalyticsServiceProvider;

  private final Provider<InfoPratiqueService> infoPratiqueServiceProvider;

  public InfoPratiqueListFragment_MembersInjector(Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<InfoPratiqueService> infoPratiqueServiceProvider) {
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
    this.infoPratiqueServiceProvider = infoPratiqueServiceProvider;
  }

  public static MembersInjector<InfoPratiqueListFragment> create(
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<InfoPratiqueService> infoPratiqueServiceProvider) {
    return new InfoPratiqueListFragment_MembersInjector(mAnalyticsServiceProvider, infoPratiqueServiceProvider);
  }

  /**
   * Runs once per injection request. Calling it again replaces both fields with whatever the
   * providers now return.
   */
  @Override
  public void injectMembers(InfoPratiqueListFragment instance) {
    injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    injectInfoPratiqueService(instance, infoPratiqueServiceProvider.get());
  }

  /**
   * These static setters inject a single field without an injector instance. They assign directly
   * and do not check for null.
   */
  public static void injectMAnalyticsService(InfoPratiqueListFragment instance,
      AnalyticsService mAnalyticsService) {
    instance.mAnalyticsService = mAnalyticsService;
  }

  public static void injectInfoPratiqueService(InfoPratiqueListFragment instance,
      InfoPratiqueService infoPratiqueService) {
    instance.infoPratiqueService = infoPratiqueService;
  }
}
