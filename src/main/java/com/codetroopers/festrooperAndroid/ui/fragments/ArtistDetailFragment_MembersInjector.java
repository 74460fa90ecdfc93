/*
 * Sets the fragment's five injected fields from providers held since construction. Each
 * injectMembers call asks four providers for an instance but stores the DateTime provider itself.
 * The fragment therefore calls get() on it each time it needs the current time, as in onCreateView
 * and onResume. The static inject methods assign one field each and can also be called on their
 * own.
 */
package com.codetroopers.festrooperAndroid.ui.fragments;

import com.codetroopers.festrooperAndroid.db.service.ArtistService;
import com.codetroopers.festrooperAndroid.db.service.DatabaseService;
import com.codetroopers.festrooperAndroid.ui.components.YoutubePlayerBuilder;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import hirondelle.date4j.DateTime;

import javax.inject.Provider;

public final class ArtistDetailFragment_MembersInjector implements MembersInjector<ArtistDetailFragment> {
  private final Provider<Bus> busProvider;
  private final Provider<DatabaseService> databaseServiceProvider;
  private final Provider<ArtistService> artistServiceProvider;
  private final Provider<YoutubePlayerBuilder> youtubePlayerBuilderProvider;
  private final Provider<DateTime> nowProvider;

  /**
   * Holds only the providers; nothing is requested from them until injectMembers runs.
   */
  public ArtistDetailFragment_MembersInjector(Provider<Bus> busProvider, Provider<DatabaseService> databaseServiceProvider, Provider<ArtistService> artistServiceProvider, Provider<YoutubePlayerBuilder> youtubePlayerBuilderProvider, Provider<DateTime> nowProvider) {

    this.busProvider = busProvider;
    this.databaseServiceProvider = databaseServiceProvider;
    this.artistServiceProvider = artistServiceProvider;
    this.youtubePlayerBuilderProvider = youtubePlayerBuilderProvider;
    this.nowProvider = nowProvider;
  }

  /**
   * A static factory with the same effect as the constructor.
   */
  public static MembersInjector<ArtistDetailFragment> create(Provider<Bus> busProvider, Provider<DatabaseService> databaseServiceProvider, Provider<ArtistService> artistServiceProvider, Provider<YoutubePlayerBuilder> youtubePlayerBuilderProvider, Provider<DateTime> nowProvider) {

    return new ArtistDetailFragment_MembersInjector(busProvider, databaseServiceProvider, artistServiceProvider, youtubePlayerBuilderProvider, nowProvider);
  }

  @Override
  public void injectMembers(ArtistDetailFragment instance) {

    // Each call assigns one independent field, so the order among them does not matter.
    injectBus(instance, busProvider.get());
    injectDatabaseService(instance, databaseServiceProvider.get());
    injectArtistService(instance, artistServiceProvider.get());
    injectYoutubePlayerBuilder(instance, youtubePlayerBuilderProvider.get());
    // The provider is passed, not a value from get(), because the field is typed
    // Provider<DateTime>.
    injectNowProvider(instance, nowProvider);
  }

  public static void injectBus(ArtistDetailFragment instance, Bus bus) {

    instance.bus = bus;
  }

  public static void injectDatabaseService(ArtistDetailFragment instance, DatabaseService databaseService) {

    instance.databaseService = databaseService;
  }

  public static void injectArtistService(ArtistDetailFragment instance, ArtistService artistService) {

    instance.artistService = artistService;
  }

  public static void injectYoutubePlayerBuilder(ArtistDetailFragment instance, YoutubePlayerBuilder youtubePlayerBuilder) {

    instance.youtubePlayerBuilder = youtubePlayerBuilder;
  }

  public static void injectNowProvider(ArtistDetailFragment instance, Provider<DateTime> nowProvider) {

    instance.nowProvider = nowProvider;
  }
}
