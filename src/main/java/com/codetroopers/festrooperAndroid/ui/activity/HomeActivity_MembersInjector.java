/*
 * Fills the dependency fields of an existing HomeActivity from thirteen javax.inject providers.
 * The constructor, or the static create factory, stores one provider per dependency. injectMembers
 * then calls get() on each provider in a fixed order and passes the value to a matching static
 * inject method, which writes it straight into a package-visible field of the activity. This class
 * caches nothing, so every injectMembers call asks every provider again. Whether that yields a
 * shared object or a new one is up to each provider's binding.
 */
package com.codetroopers.festrooperAndroid.ui.activity;

import android.content.Context;

import com.codetroopers.festrooperAndroid.analytics.AnalyticsService;
import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.db.service.ArtistService;
import com.codetroopers.festrooperAndroid.db.service.DatabaseService;
import com.codetroopers.festrooperAndroid.db.service.InfoPratiqueService;
import com.codetroopers.festrooperAndroid.db.service.ProgramService;
import com.codetroopers.festrooperAndroid.db.service.SponsorService;
import com.codetroopers.festrooperAndroid.service.FestivalService;
import com.codetroopers.festrooperAndroid.service.PreferencesService;
import com.codetroopers.festrooperAndroid.service.RoutingService;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.altbeacon.beacon.BeaconManager;

/**
 * Implements Dagger's MembersInjector contract, so whoever holds this object can populate a
 * HomeActivity without knowing the thirteen dependency types.
 */
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  /**
   * Every provider field is final and set once in the constructor, and there is no other state, so
   * one instance can inject any number of activities.
   */
  private final Provider<Bus> busProvider;

  private final Provider<DatabaseService> mDatabaseServiceProvider;

  private final Provider<ProgramService> programServiceProvider;

  private final Provider<SponsorService> sponsorServiceProvider;

  private final Provider<InfoPratiqueService> infoPratiqueServiceProvider;

  private final Provider<ArtistService> artistServiceProvider;

  private final Provider<FestivalService> festivalServiceProvider;

  private final Provider<BeaconManager> beaconManagerProvider;

  /**
   * Supplies the Festival entity itself rather than a service, so the activity holds whatever
   * Festival object the provider returns at injection time.
   */
  private final Provider<Festival> festivalProvider;

  /**
   * Supplies a Context under the name appContext; which context arrives depends on the provider's
   * binding, not on this class.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<AnalyticsService> mAnalyticsServiceProvider;

  private final Provider<PreferencesService> preferencesServiceProvider;

  private final Provider<RoutingService> routingServiceProvider;

  /**
   * Stores each provider without a null check; a null provider fails only later, with a
   * NullPointerException when injectMembers calls get() on it.
   */
  public HomeActivity_MembersInjector(
      Provider<Bus> busProvider,
      Provider<DatabaseService> mDatabaseServiceProvider,
      Provider<ProgramService> programServiceProvider,
      Provider<SponsorService> sponsorServiceProvider,
      Provider<InfoPratiqueService> infoPratiqueServiceProvider,
      Provider<ArtistService> artistServiceProvider,
      Provider<FestivalService> festivalServiceProvider,
      Provider<BeaconManager> beaconManagerProvider,
      Provider<Festival> festivalProvider,
      Provider<Context> appContextProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<PreferencesService> preferencesServiceProvider,
      Provider<RoutingService> routingServiceProvider) {
    this.busProvider = busProvider;
    this.mDatabaseServiceProvider = mDatabaseServiceProvider;
    this.programServiceProvider = programServiceProvider;
    this.sponsorServiceProvider = sponsorServiceProvider;
    this.infoPratiqueServiceProvider = infoPratiqueServiceProvider;
    this.artistServiceProvider = artistServiceProvider;
    this.festivalServiceProvider = festivalServiceProvider;
    this.beaconManagerProvider = beaconManagerProvider;
    this.festivalProvider = festivalProvider;
    this.appContextProvider = appContextProvider;
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
    this.preferencesServiceProvider = preferencesServiceProvider;
    this.routingServiceProvider = routingServiceProvider;
  }

  /**
   * Forwards its arguments to the constructor in the same order and returns the interface type, so
   * callers depend only on MembersInjector.
   */
  public static MembersInjector<HomeActivity> create(
      Provider<Bus> busProvider,
      Provider<DatabaseService> mDatabaseServiceProvider,
      Provider<ProgramService> programServiceProvider,
      Provider<SponsorService> sponsorServiceProvider,
      Provider<InfoPratiqueService> infoPratiqueServiceProvider,
      Provider<ArtistService> artistServiceProvider,
      Provider<FestivalService> festivalServiceProvider,
      Provider<BeaconManager> beaconManagerProvider,
      Provider<Festival> festivalProvider,
      Provider<Context> appContextProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<PreferencesService> preferencesServiceProvider,
      Provider<RoutingService> routingServiceProvider) {
    return new HomeActivity_MembersInjector(
        busProvider,
        mDatabaseServiceProvider,
        programServiceProvider,
        sponsorServiceProvider,
        infoPratiqueServiceProvider,
        artistServiceProvider,
        festivalServiceProvider,
        beaconManagerProvider,
        festivalProvider,
        appContextProvider,
        mAnalyticsServiceProvider,
        preferencesServiceProvider,
        routingServiceProvider);
  }

  /**
   * Each provider is asked exactly once per call, in field-declaration order. If one provider
   * throws, the fields assigned before it stay written and the later ones stay untouched. A null
   * instance fails at the first field write, after busProvider.get() has already run.
   */
  @Override
  public void injectMembers(HomeActivity instance) {
    injectBus(instance, busProvider.get());
    injectMDatabaseService(instance, mDatabaseServiceProvider.get());
    injectProgramService(instance, programServiceProvider.get());
    injectSponsorService(instance, sponsorServiceProvider.get());
    injectInfoPratiqueService(instance, infoPratiqueServiceProvider.get());
    injectArtistService(instance, artistServiceProvider.get());
    injectFestivalService(instance, festivalServiceProvider.get());
    injectBeaconManager(instance, beaconManagerProvider.get());
    injectFestival(instance, festivalProvider.get());
    injectAppContext(instance, appContextProvider.get());
    injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    injectPreferencesService(instance, preferencesServiceProvider.get());
    injectRoutingService(instance, routingServiceProvider.get());
  }

  /**
   * Like every static inject method here, this is a plain assignment with no checks, so it can set
   * a single field on its own and passing null clears that field.
   */
  public static void injectBus(HomeActivity instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectMDatabaseService(
      HomeActivity instance, DatabaseService mDatabaseService) {
    instance.mDatabaseService = mDatabaseService;
  }

  public static void injectProgramService(HomeActivity instance, ProgramService programService) {
    instance.programService = programService;
  }

  public static void injectSponsorService(HomeActivity instance, SponsorService sponsorService) {
    instance.sponsorService = sponsorService;
  }

  public static void injectInfoPratiqueService(
      HomeActivity instance, InfoPratiqueService infoPratiqueService) {
    instance.infoPratiqueService = infoPratiqueService;
  }

  public static void injectArtistService(HomeActivity instance, ArtistService artistService) {
    instance.artistService = artistService;
  }

  public static void injectFestivalService(
      HomeActivity instance, FestivalService festivalService) {
    instance.festivalService = festivalService;
  }

  public static void injectBeaconManager(HomeActivity instance, BeaconManager beaconManager) {
    instance.beaconManager = beaconManager;
  }

  public static void injectFestival(HomeActivity instance, Festival festival) {
    instance.festival = festival;
  }

  public static void injectAppContext(HomeActivity instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectMAnalyticsService(
      HomeActivity instance, AnalyticsService mAnalyticsService) {
    instance.mAnalyticsService = mAnalyticsService;
  }

  public static void injectPreferencesService(
      HomeActivity instance, PreferencesService preferencesService) {
    instance.preferencesService = preferencesService;
  }

  public static void injectRoutingService(HomeActivity instance, RoutingService routingService) {
    instance.routingService = routingService;
  }
}
