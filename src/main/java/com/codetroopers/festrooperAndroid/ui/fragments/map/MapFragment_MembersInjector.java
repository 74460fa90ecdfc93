/*
 * Supplies a MapFragment with its analytics service: injectMembers reads the provider stored by
 * the constructor or create and passes the value to the static setter, which assigns the
 * fragment's package-visible field.
 */
package com.codetroopers.festrooperAndroid.ui.fragments.map;

import com.codetroopers.festrooperAndroid.analytics.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  private final Provider<AnalyticsService> mAnalyticsServiceProvider;

  public MapFragment_MembersInjector(Provider<AnalyticsService> mAnalyticsServiceProvider) {
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
  }

  public static MembersInjector<MapFragment> create(Provider<AnalyticsService> mAnalyticsServiceProvider) {
    return new MapFragment_MembersInjector(mAnalyticsServiceProvider);
  }

  @Override
  public void injectMembers(MapFragment instance) {
    // Called from MapFragment.onViewCreated through the application injector, after the presenter
    // has started.
    injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
  }

  public static void injectMAnalyticsService(MapFragment instance, AnalyticsService mAnalyticsService) {
    instance.mAnalyticsService = mAnalyticsService;
  }
}
