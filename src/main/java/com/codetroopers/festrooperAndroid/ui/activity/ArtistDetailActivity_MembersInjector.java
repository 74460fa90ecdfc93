/*
 * Fills the three @Inject fields of ArtistDetailActivity from Dagger providers. injectMembers asks
 * each provider for a value, in the order artist service, shared preferences, analytics service,
 * and writes it into the package-visible field through the matching static helper. The static
 * helpers also let a caller that already holds a value set one field without a provider.
 */
package com.codetroopers.festrooperAndroid.ui.activity;

import android.content.SharedPreferences;

import com.codetroopers.festrooperAndroid.analytics.AnalyticsService;
import com.codetroopers.festrooperAndroid.db.service.ArtistService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArtistDetailActivity_MembersInjector implements MembersInjector<ArtistDetailActivity> {
  /**
   * One provider per injected field; which instance each one hands out depends on that provider's
   * own scoping.
   */
  private final Provider<ArtistService> artistServiceProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<AnalyticsService> mAnalyticsServiceProvider;

  public ArtistDetailActivity_MembersInjector(Provider<ArtistService> artistServiceProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<AnalyticsService> mAnalyticsServiceProvider) {
    this.artistServiceProvider = artistServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
  }

  /**
   * Static factory that takes the providers in the same order as the constructor.
   */
  public static MembersInjector<ArtistDetailActivity> create(Provider<ArtistService> artistServiceProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<AnalyticsService> mAnalyticsServiceProvider) {
    return new ArtistDetailActivity_MembersInjector(artistServiceProvider, sharedPreferencesProvider, mAnalyticsServiceProvider);
  }

  @Override
  public void injectMembers(ArtistDetailActivity instance) {
    // get() is called on every injectMembers call, so nothing is cached here and values follow
    // each provider's scope.
    injectArtistService(instance, artistServiceProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
  }

  public static void injectArtistService(ArtistDetailActivity instance, ArtistService artistService) {
    instance.artistService = artistService;
  }

  public static void injectSharedPreferences(ArtistDetailActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectMAnalyticsService(ArtistDetailActivity instance, AnalyticsService mAnalyticsService) {
    instance.mAnalyticsService = mAnalyticsService;
  }
}
