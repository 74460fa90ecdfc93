/*
 * Fills the four @Inject fields of ScheduleListFragment from providers. The constructor and create
 * only store the providers. injectMembers then asks each provider for a value, in a fixed order,
 * and passes it to a static setter that writes the fragment's package-private field directly. That
 * direct write works only because the injector sits in the fragment's package. Every injectMembers
 * call invokes get() again, so whether fragments share an instance depends on how each provider is
 * bound.
 */
package com.codetroopers.festrooperAndroid.ui.fragments;

import com.codetroopers.festrooperAndroid.analytics.AnalyticsService;
import com.codetroopers.festrooperAndroid.db.core.DatabaseService;
import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.db.entities.ProgramEvent;
import com.j256.ormlite.dao.Dao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduleListFragment_MembersInjector implements MembersInjector<ScheduleListFragment> {
  /**
   * Providers are kept for the injector's lifetime and asked again on every injection.
   */
  private final Provider<Dao<ProgramEvent, String>> mProgramEventDaoProvider;

  private final Provider<DatabaseService> mDatabaseServiceProvider;

  private final Provider<Festival> festivalProvider;

  private final Provider<AnalyticsService> mAnalyticsServiceProvider;

  public ScheduleListFragment_MembersInjector(
      Provider<Dao<ProgramEvent, String>> mProgramEventDaoProvider,
      Provider<DatabaseService> mDatabaseServiceProvider,
      Provider<Festival> festivalProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider) {
    this.mProgramEventDaoProvider = mProgramEventDaoProvider;
    this.mDatabaseServiceProvider = mDatabaseServiceProvider;
    this.festivalProvider = festivalProvider;
    this.mAnalyticsServiceProvider = mAnalyticsServiceProvider;
  }

  /**
   * Static factory with the same effect as the constructor; it returns the instance typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<ScheduleListFragment> create(
      Provider<Dao<ProgramEvent, String>> mProgramEventDaoProvider,
      Provider<DatabaseService> mDatabaseServiceProvider,
      Provider<Festival> festivalProvider,
      Provider<AnalyticsService> mAnalyticsServiceProvider) {
    return new ScheduleListFragment_MembersInjector(mProgramEventDaoProvider, mDatabaseServiceProvider, festivalProvider, mAnalyticsServiceProvider);
  }

  @Override
  public void injectMembers(ScheduleListFragment instance) {
    // Assignment order follows the field order of the fragment; each provider is called exactly
    // once per injection.
    injectMProgramEventDao(instance, mProgramEventDaoProvider.get());
    injectMDatabaseService(instance, mDatabaseServiceProvider.get());
    injectFestival(instance, festivalProvider.get());
    injectMAnalyticsService(instance, mAnalyticsServiceProvider.get());
  }

  /**
   * The setters are static and public, so a single field can be set without the other providers.
   */
  public static void injectMProgramEventDao(ScheduleListFragment instance,
      Dao<ProgramEvent, String> mProgramEventDao) {
    instance.mProgramEventDao = mProgramEventDao;
  }

  public static void injectMDatabaseService(ScheduleListFragment instance,
      DatabaseService mDatabaseService) {
    instance.mDatabaseService = mDatabaseService;
  }

  public static void injectFestival(ScheduleListFragment instance, Festival festival) {
    instance.festival = festival;
  }

  public static void injectMAnalyticsService(ScheduleListFragment instance,
      AnalyticsService mAnalyticsService) {
    instance.mAnalyticsService = mAnalyticsService;
  }
}
