/*
 * Fills the dependency fields of a ProgEventDetailActivity from eight javax.inject providers. The
 * constructor or create receives the providers and keeps them in final fields. Each injectMembers
 * call asks each provider for a value and passes it to a static setter that assigns one activity
 * field directly. The static setters can also be called on their own, for instance to set a single
 * field in a test. They write the fields without accessors, so those activity fields cannot be
 * private.
 */
package com.codetroopers.festrooperAndroid.ui.activity;

import android.content.SharedPreferences;

import com.codetroopers.festrooperAndroid.analytics.AnalyticsService;
import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.db.service.DatabaseService;
import com.codetroopers.festrooperAndroid.db.service.ProgramService;
import com.codetroopers.festrooperAndroid.service.AlertService;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import hirondelle.date4j.DateTime;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProgEventDetailActivity_MembersInjector implements MembersInjector<ProgEventDetailActivity> {
  // Each provider field is read only inside injectMembers, where get() is called on it once per
  // injected activity.
  private final Provider<DatabaseService> databaseServiceProvider;

  private final Provider<ProgramService> programServiceProvider;

  private final Provider<AlertService> alertServiceProvider;

  private final Provider<Festival> festivalProvider;

  private final Provider<DateTime> nowProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsService> mAnalyticsServiceProvider;

  private final Provider<Bus> busProvider;

  // The arguments are stored as given with no null check, so a null provider only shows up as a
  // NullPointerException when injectMembers runs.
  public ProgEventDetailActivity_MembersInjector(Provider<DatabaseService> databaseServiceProvider, Provider<ProgramService> programServiceProvider, Provider<AlertService> alertServiceProvider, Provider<Festival> festivalProvider, Provider<DateTime> nowProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<AnalyticsService> mAnalyticsServiceProvider, Provider<Bus> busProvider) {
    this.databaseServiceProvider = databaseServiceProvider;
    this.programServiceProvider = programServiceProvider;
    this.alertServiceProvider = alertServiceProvider;
    this.festivalProvider = festivalProvider;
    this.nowProvider = nowProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
    this.busProvider = busProvider;
  }

  // Static factory that does the same as calling the constructor with the same eight providers in
  // the same order.
  public static MembersInjector<ProgEventDetailActivity> create(Provider<DatabaseService> databaseServiceProvider, Provider<ProgramService> programServiceProvider, Provider<AlertService> alertServiceProvider, Provider<Festival> festivalProvider, Provider<DateTime> nowProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<AnalyticsService> mAnalyticsServiceProvider, Provider<Bus> busProvider) {
    return new ProgEventDetailActivity_MembersInjector(databaseServiceProvider, programServiceProvider, alertServiceProvider, festivalProvider, nowProvider, sharedPreferencesProvider, mAnalyticsServiceProvider, busProvider);
  }

  // Assigns the fields in a fixed order, database service first and bus last. If a provider's
  // get() throws, the fields after it stay unset.
  @Override
  public void injectMembers(ProgEventDetailActivity instance) {
    injectDatabaseService(instance, databaseServiceProvider.get());
    injectProgramService(instance, programServiceProvider.get());
    injectAlertService(instance, alertServiceProvider.get());
    injectFestival(instance, festivalProvider.get());
    // Unlike the other seven, this passes the provider itself. The activity fetches a DateTime
    // each time it calls get() rather than holding one value taken at injection.
    injectNowProvider(instance, nowProvider);
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectDatabaseService(ProgEventDetailActivity instance,
      DatabaseService databaseService) {
    instance.databaseService = databaseService;
  }

  public static void injectProgramService(ProgEventDetailActivity instance,
      ProgramService programService) {
    instance.programService = programService;
  }

  public static void injectAlertService(ProgEventDetailActivity instance,
      AlertService alertService) {
    instance.alertService = alertService;
  }

  public static void injectFestival(ProgEventDetailActivity instance, Festival festival) {
    instance.festival = festival;
  }

  // Takes a Provider, not a DateTime, to match the provider-typed field on the activity.
  public static void injectNowProvider(ProgEventDetailActivity instance, Provider<DateTime> nowProvider) {
    instance.nowProvider = nowProvider;
  }

  public static void injectSharedPreferences(ProgEventDetailActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectMAnalyticsService(ProgEventDetailActivity instance,
      AnalyticsService mAnalyticsService) {
    instance.mAnalyticsService = mAnalyticsService;
  }

  public static void injectBus(ProgEventDetailActivity instance, Bus bus) {
    instance.bus = bus;
  }
}
