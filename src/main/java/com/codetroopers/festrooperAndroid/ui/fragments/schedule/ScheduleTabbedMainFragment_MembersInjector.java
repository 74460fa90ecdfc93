/*
 * Supplies a ScheduleTabbedMainFragment with its four dependencies by writing them straight into
 * its fields. A dependency graph builds the injector through create, with one Provider per
 * dependency. injectMembers then asks each Provider for a value and hands it to the matching
 * static setter. The static setters can also be called one at a time to set a single field, for
 * example from a test. Nothing is checked: whatever a Provider returns, null included, is stored
 * as is.
 */
package com.codetroopers.festrooperAndroid.ui.fragments.schedule;

import com.codetroopers.festrooperAndroid.analytics.AnalyticsService;
import com.codetroopers.festrooperAndroid.db.service.DatabaseService;
import com.codetroopers.festrooperAndroid.db.service.ProgramService;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduleTabbedMainFragment_MembersInjector
    implements MembersInjector<ScheduleTabbedMainFragment> {
  private final Provider<DatabaseService> databaseServiceProvider;

  private final Provider<ProgramService> programServiceProvider;

  private final Provider<AnalyticsService> mAnalyticsServiceProvider;

  private final Provider<Bus> busProvider;

  public ScheduleTabbedMainFragment_MembersInjector(
      Provider<DatabaseService> databaseServiceProvider,
      Provider<ProgramService> programServiceProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<Bus> busProvider) {
    this.databaseServiceProvider = databaseServiceProvider;
    this.programServiceProvider = programServiceProvider;
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<ScheduleTabbedMainFragment> create(
      Provider<DatabaseService> databaseServiceProvider,
      Provider<ProgramService> programServiceProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider,
      Provider<Bus> busProvider) {
    return new ScheduleTabbedMainFragment_MembersInjector(
        databaseServiceProvider, programServiceProvider, mAnalyticsServiceProvider, busProvider);
  }

  @Override
  public void injectMembers(ScheduleTabbedMainFragment instance) {
    // Fields are filled in a fixed order: database service, program service, analytics service,
    // then bus. Each Provider is queried once per call, so injecting the same fragment twice
    // overwrites all four fields with freshly requested values.
    injectDatabaseService(instance, databaseServiceProvider.get());
    injectProgramService(instance, programServiceProvider.get());
    injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectDatabaseService(
      ScheduleTabbedMainFragment instance, DatabaseService databaseService) {
    // This is a direct field assignment, so each target field must be visible from this class, not
    // private in the fragment.
    instance.databaseService = databaseService;
  }

  public static void injectProgramService(
      ScheduleTabbedMainFragment instance, ProgramService programService) {
    instance.programService = programService;
  }

  public static void injectMAnalyticsService(
      ScheduleTabbedMainFragment instance, AnalyticsService mAnalyticsService) {
    instance.mAnalyticsService = mAnalyticsService;
  }

  public static void injectBus(
      ScheduleTabbedMainFragment instance, Bus bus) {
    instance.bus = bus;
  }
}
