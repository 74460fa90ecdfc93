/*
 * Fills the seven @Inject fields of Application from Dagger providers. The constructor only stores
 * one provider per field; injectMembers asks each provider for a value and writes it through a
 * static setter, in field declaration order. The setters assign the package-private fields
 * directly, which requires this class to sit in Application's package.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.db.core.DatabaseHelper;
import com.codetroopers.festrooperAndroid.db.core.UpdateDataService;
import com.codetroopers.festrooperAndroid.db.service.DatabaseService;
import com.codetroopers.festrooperAndroid.service.ApplicationLifecycleService;
import com.codetroopers.festrooperAndroid.service.FestivalService;
import com.codetroopers.festrooperAndroid.service.beacon.BeaconDetectionService;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Application_MembersInjector implements MembersInjector<Application> {
  private final Provider<FestivalService> festivalServiceProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  private final Provider<UpdateDataService> updateDataServiceProvider;

  private final Provider<BeaconDetectionService> beaconDetectionServiceProvider;

  private final Provider<Bus> busProvider;

  private final Provider<ApplicationLifecycleService> applicationLifecycleServiceProvider;

  private final Provider<DatabaseService> databaseServiceProvider;

  public Application_MembersInjector(
      Provider<FestivalService> festivalServiceProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<UpdateDataService> updateDataServiceProvider,
      Provider<BeaconDetectionService> beaconDetectionServiceProvider,
      Provider<Bus> busProvider,
      Provider<ApplicationLifecycleService> applicationLifecycleServiceProvider,
      Provider<DatabaseService> databaseServiceProvider) {
    this.festivalServiceProvider = festivalServiceProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.updateDataServiceProvider = updateDataServiceProvider;
    this.beaconDetectionServiceProvider = beaconDetectionServiceProvider;
    this.busProvider = busProvider;
    this.applicationLifecycleServiceProvider = applicationLifecycleServiceProvider;
    this.databaseServiceProvider = databaseServiceProvider;
  }

  /**
   * Returns the same injector the constructor builds, typed as MembersInjector<Application>.
   */
  public static MembersInjector<Application> create(
      Provider<FestivalService> festivalServiceProvider,
      Provider<DatabaseHelper> databaseHelperProvider,
      Provider<UpdateDataService> updateDataServiceProvider,
      Provider<BeaconDetectionService> beaconDetectionServiceProvider,
      Provider<Bus> busProvider,
      Provider<ApplicationLifecycleService> applicationLifecycleServiceProvider,
      Provider<DatabaseService> databaseServiceProvider) {
    return new Application_MembersInjector(
        festivalServiceProvider,
        databaseHelperProvider,
        updateDataServiceProvider,
        beaconDetectionServiceProvider,
        busProvider,
        applicationLifecycleServiceProvider,
        databaseServiceProvider);
  }

  /**
   * Calls each provider once per injection. If one throws, the fields set before it keep their new
   * values and the rest stay as they were.
   */
  @Override
  public void injectMembers(Application instance) {
    injectFestivalService(instance, festivalServiceProvider.get());
    injectDatabaseHelper(instance, databaseHelperProvider.get());
    injectUpdateDataService(instance, updateDataServiceProvider.get());
    injectBeaconDetectionService(instance, beaconDetectionServiceProvider.get());
    // The bus is set after UpdateDataService and FestivalService, which does not matter because
    // Application registers them on it only after this method returns.
    injectBus(instance, busProvider.get());
    injectApplicationLifecycleService(instance, applicationLifecycleServiceProvider.get());
    injectDatabaseService(instance, databaseServiceProvider.get());
  }

  /**
   * Each setter writes one field and nothing else, so a single dependency can be set on its own
   * without the providers.
   */
  public static void injectFestivalService(Application instance, FestivalService festivalService) {
    instance.festivalService = festivalService;
  }

  /**
   * Only assigns the field; any work DatabaseHelper does on construction has already happened
   * inside the provider's get().
   */
  public static void injectDatabaseHelper(Application instance, DatabaseHelper databaseHelper) {
    instance.databaseHelper = databaseHelper;
  }

  public static void injectUpdateDataService(
      Application instance, UpdateDataService updateDataService) {
    instance.updateDataService = updateDataService;
  }

  public static void injectBeaconDetectionService(
      Application instance, BeaconDetectionService beaconDetectionService) {
    instance.beaconDetectionService = beaconDetectionService;
  }

  /**
   * Plain assignment: no registration on the bus happens here.
   */
  public static void injectBus(Application instance, Bus bus) {
    instance.bus = bus;
  }

  /**
   * The lifecycle service stored here is the one Application registers for activity callbacks.
   */
  public static void injectApplicationLifecycleService(
      Application instance, ApplicationLifecycleService applicationLifecycleService) {
    instance.applicationLifecycleService = applicationLifecycleService;
  }

  /**
   * Last field set; DatabaseService is requested after all the other providers.
   */
  public static void injectDatabaseService(Application instance, DatabaseService databaseService) {
    instance.databaseService = databaseService;
  }
}
