/*
 * Fills an ArtistGridFragment's dependency fields from a fixed set of providers. Each provider is
 * held from construction, and injectMembers calls get() on each one and assigns the result to the
 * matching field, except for the time provider, which is assigned itself. The static inject
 * methods each write one field directly and can also be called on their own. The fragment calls
 * injection in onCreate, so all fields are set before the view and the loader use them.
 */
package com.codetroopers.festrooperAndroid.ui.fragments;

import com.codetroopers.festrooperAndroid.analytics.AnalyticsService;
import com.codetroopers.festrooperAndroid.db.service.ArtistService;
import com.codetroopers.festrooperAndroid.db.service.DatabaseService;
import com.codetroopers.festrooperAndroid.db.service.ProgramService;
import com.codetroopers.festrooperAndroid.service.FestivalService;
import com.codetroopers.festrooperAndroid.service.authentication.AuthenticationService;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import hirondelle.date4j.DateTime;

import javax.inject.Provider;

public final class ArtistGridFragment_MembersInjector implements MembersInjector<ArtistGridFragment> {
  private final Provider<FestivalService> festivalServiceProvider;

  private final Provider<DatabaseService> databaseServiceProvider;

  private final Provider<ProgramService> programServiceProvider;

  private final Provider<ArtistService> artistServiceProvider;

  /**
   * This is the only provider passed to the fragment unresolved, so the fragment can ask for a new
   * current time whenever it loads.
   */
  private final Provider<DateTime> nowProvider;

  private final Provider<AnalyticsService> mAnalyticsServiceProvider;

  private final Provider<AuthenticationService> authenticationServiceProvider;

  private final Provider<Bus> busProvider;

  public ArtistGridFragment_MembersInjector(Provider<FestivalService> festivalServiceProvider,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<ProgramService> programServiceProvider,
      Provider<ArtistService> artistServiceProvider, Provider<DateTime> nowProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AuthenticationService> authenticationServiceProvider, Provider<Bus> busProvider) {
    this.festivalServiceProvider = festivalServiceProvider;
    this.databaseServiceProvider = databaseServiceProvider;
    this.programServiceProvider = programServiceProvider;
    this.artistServiceProvider = artistServiceProvider;
    this.nowProvider = nowProvider;
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.busProvider = busProvider;
  }

  /**
   * A static factory that only forwards to the constructor; the order of its arguments matches the
   * constructor.
   */
  public static MembersInjector<ArtistGridFragment> create(
      Provider<FestivalService> festivalServiceProvider,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<ProgramService> programServiceProvider,
      Provider<ArtistService> artistServiceProvider, Provider<DateTime> nowProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<AuthenticationService> authenticationServiceProvider, Provider<Bus> busProvider) {
    return new ArtistGridFragment_MembersInjector(festivalServiceProvider, databaseServiceProvider, programServiceProvider, artistServiceProvider, nowProvider, mAnalyticsServiceProvider, authenticationServiceProvider, busProvider);
  }

  @Override
  public void injectMembers(ArtistGridFragment instance) {
    // Each get() is called once per injection, so the fragment receives whatever instance the
    // provider returns at that moment.
    injectFestivalService(instance, festivalServiceProvider.get());
    injectDatabaseService(instance, databaseServiceProvider.get());
    injectProgramService(instance, programServiceProvider.get());
    injectArtistService(instance, artistServiceProvider.get());
    // Passes the provider itself rather than calling get(); if this were resolved here, the
    // fragment would compute every later home load against the time of injection.
    injectNowProvider(instance, nowProvider);
    injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    injectAuthenticationService(instance, authenticationServiceProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * These setters write directly to the fragment's package-visible fields, which is why the fields
   * in ArtistGridFragment must not be private.
   */
  public static void injectFestivalService(ArtistGridFragment instance,
      FestivalService festivalService) {
    instance.festivalService = festivalService;
  }

  public static void injectDatabaseService(ArtistGridFragment instance,
      DatabaseService databaseService) {
    instance.databaseService = databaseService;
  }

  public static void injectProgramService(ArtistGridFragment instance,
      ProgramService programService) {
    instance.programService = programService;
  }

  public static void injectArtistService(ArtistGridFragment instance,
      ArtistService artistService) {
    instance.artistService = artistService;
  }

  public static void injectNowProvider(ArtistGridFragment instance,
      Provider<DateTime> nowProvider) {
    instance.nowProvider = nowProvider;
  }

  public static void injectMAnalyticsService(ArtistGridFragment instance,
      AnalyticsService mAnalyticsService) {
    instance.mAnalyticsService = mAnalyticsService;
  }

  public static void injectAuthenticationService(ArtistGridFragment instance,
      AuthenticationService authenticationService) {
    instance.authenticationService = authenticationService;
  }

  public static void injectBus(ArtistGridFragment instance, Bus bus) {
    instance.bus = bus;
  }
}
