/*
 * Fills the five @Inject fields of an ArtistListFragment from Dagger providers. The providers are
 * held from construction. Each injectMembers call asks every provider for a value and assigns bus,
 * database service, artist service, analytics service and preferences service in that order,
 * through static setters that can also be called alone. The fields are package-visible, so these
 * direct assignments work only because this class shares the fragment's package.
 */
package com.codetroopers.festrooperAndroid.ui.fragments;

import com.codetroopers.festrooperAndroid.analytics.AnalyticsService;
import com.codetroopers.festrooperAndroid.db.service.ArtistService;
import com.codetroopers.festrooperAndroid.db.service.DatabaseService;
import com.codetroopers.festrooperAndroid.service.PreferencesService;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArtistListFragment_MembersInjector implements MembersInjector<ArtistListFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<DatabaseService> mDatabaseServiceProvider;

  private final Provider<ArtistService> artistServiceProvider;

  private final Provider<AnalyticsService> mAnalyticsServiceProvider;

  private final Provider<PreferencesService> preferencesServiceProvider;

  public ArtistListFragment_MembersInjector(Provider<Bus> busProvider,
      Provider<DatabaseService> mDatabaseServiceProvider,
      Provider<ArtistService> artistServiceProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<PreferencesService> preferencesServiceProvider) {
    this.busProvider = busProvider;
    this.mDatabaseServiceProvider = mDatabaseServiceProvider;
    this.artistServiceProvider = artistServiceProvider;
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
    this.preferencesServiceProvider = preferencesServiceProvider;
  }

  /**
   * Static factory that does the same as the constructor, taking the providers in the same order.
   */
  public static MembersInjector<ArtistListFragment> create(Provider<Bus> busProvider,
      Provider<DatabaseService> mDatabaseServiceProvider,
      Provider<ArtistService> artistServiceProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<PreferencesService> preferencesServiceProvider) {
    return new ArtistListFragment_MembersInjector(busProvider, mDatabaseServiceProvider, artistServiceProvider, mAnalyticsServiceProvider, preferencesServiceProvider);
  }

  /**
   * Providers are queried on every call, so whether two fragments share an instance depends on
   * each provider's scope.
   */
  @Override
  public void injectMembers(ArtistListFragment instance) {
    injectBus(instance, busProvider.get());
    injectMDatabaseService(instance, mDatabaseServiceProvider.get());
    injectArtistService(instance, artistServiceProvider.get());
    injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    injectPreferencesService(instance, preferencesServiceProvider.get());
  }

  /**
   * Each static setter assigns a single field directly, so a caller can inject one dependency with
   * an explicit value and bypass the providers.
   */
  public static void injectBus(ArtistListFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectMDatabaseService(ArtistListFragment instance,
      DatabaseService mDatabaseService) {
    instance.mDatabaseService = mDatabaseService;
  }

  public static void injectArtistService(ArtistListFragment instance, ArtistService artistService) {
    instance.artistService = artistService;
  }

  public static void injectMAnalyticsService(ArtistListFragment instance,
      AnalyticsService mAnalyticsService) {
    instance.mAnalyticsService = mAnalyticsService;
  }

  public static void injectPreferencesService(ArtistListFragment instance,
      PreferencesService preferencesService) {
    instance.preferencesService = preferencesService;
  }
}
