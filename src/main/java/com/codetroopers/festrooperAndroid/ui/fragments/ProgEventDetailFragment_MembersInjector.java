/*
 * Fills the four @Inject fields of ProgEventDetailFragment for Dagger. It holds one provider per
 * dependency, and injectMembers takes a value from each and assigns it straight to the fragment's
 * field. The static inject methods write those fields directly, so the fragment's fields must stay
 * non-private and the fragment must stay in this package.
 */
package com.codetroopers.festrooperAndroid.ui.fragments;

import com.codetroopers.festrooperAndroid.db.service.ArtistService;
import com.codetroopers.festrooperAndroid.db.service.DatabaseService;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import hirondelle.date4j.DateTime;

import javax.inject.Provider;

public final class ProgEventDetailFragment_MembersInjector implements MembersInjector<ProgEventDetailFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<DateTime> nowProvider;

  private final Provider<DatabaseService> databaseServiceProvider;

  private final Provider<ArtistService> artistServiceProvider;

  public ProgEventDetailFragment_MembersInjector(Provider<Bus> busProvider,
      Provider<DateTime> nowProvider, Provider<DatabaseService> databaseServiceProvider,
      Provider<ArtistService> artistServiceProvider) {
    this.busProvider = busProvider;
    this.nowProvider = nowProvider;
    this.databaseServiceProvider = databaseServiceProvider;
    this.artistServiceProvider = artistServiceProvider;
  }

  /**
   * Static factory with the same effect as calling the constructor with the four providers.
   */
  public static MembersInjector<ProgEventDetailFragment> create(Provider<Bus> busProvider,
      Provider<DateTime> nowProvider, Provider<DatabaseService> databaseServiceProvider,
      Provider<ArtistService> artistServiceProvider) {
    return new ProgEventDetailFragment_MembersInjector(busProvider, nowProvider, databaseServiceProvider, artistServiceProvider);
  }

  @Override
  public void injectMembers(ProgEventDetailFragment instance) {
    // Fields are assigned one after another, so a provider that throws leaves the later fields
    // unset.
    injectBus(instance, busProvider.get());
    // The provider itself is handed over rather than one DateTime taken from it, so the fragment
    // can ask for a new time on each refresh.
    injectNowProvider(instance, nowProvider);
    injectDatabaseService(instance, databaseServiceProvider.get());
    injectArtistService(instance, artistServiceProvider.get());
  }

  public static void injectBus(ProgEventDetailFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectNowProvider(ProgEventDetailFragment instance,
      Provider<DateTime> nowProvider) {
    instance.nowProvider = nowProvider;
  }

  public static void injectDatabaseService(ProgEventDetailFragment instance,
      DatabaseService databaseService) {
    instance.databaseService = databaseService;
  }

  public static void injectArtistService(ProgEventDetailFragment instance,
      ArtistService artistService) {
    instance.artistService = artistService;
  }
}
