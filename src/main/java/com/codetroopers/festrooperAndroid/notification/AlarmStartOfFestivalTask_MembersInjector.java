/*
 * Fills the four injected fields of AlarmStartOfFestivalTask from providers passed in at creation.
 * injectMembers resolves one value from each of the first three providers on every call. The
 * DateTime provider is stored as is, not resolved. The static setters write the task's
 * package-private fields directly, which requires this class to share the task's package.
 */
package com.codetroopers.festrooperAndroid.notification;

import android.app.AlarmManager;
import android.content.Context;

import com.codetroopers.festrooperAndroid.service.FestivalService;

import dagger.MembersInjector;

import hirondelle.date4j.DateTime;

import javax.inject.Provider;

public final class AlarmStartOfFestivalTask_MembersInjector implements MembersInjector<AlarmStartOfFestivalTask> {
  private final Provider<Context> contextProvider;

  private final Provider<AlarmManager> alarmManagerProvider;

  private final Provider<FestivalService> festivalServiceProvider;

  private final Provider<DateTime> nowProvider;

  /**
   * Only stores the providers; no dependency is resolved until injectMembers runs.
   */
  public AlarmStartOfFestivalTask_MembersInjector(Provider<Context> contextProvider,
      Provider<AlarmManager> alarmManagerProvider, Provider<FestivalService> festivalServiceProvider,
      Provider<DateTime> nowProvider) {
    this.contextProvider = contextProvider;
    this.alarmManagerProvider = alarmManagerProvider;
    this.festivalServiceProvider = festivalServiceProvider;
    this.nowProvider = nowProvider;
  }

  public static MembersInjector<AlarmStartOfFestivalTask> create(Provider<Context> contextProvider,
      Provider<AlarmManager> alarmManagerProvider, Provider<FestivalService> festivalServiceProvider,
      Provider<DateTime> nowProvider) {
    return new AlarmStartOfFestivalTask_MembersInjector(contextProvider, alarmManagerProvider, festivalServiceProvider, nowProvider);
  }

  @Override
  public void injectMembers(AlarmStartOfFestivalTask instance) {
    // Values are fetched on every injection, so whether tasks share an instance depends on how
    // each provider is scoped.
    injectContext(instance, contextProvider.get());
    injectAlarmManager(instance, alarmManagerProvider.get());
    injectFestivalService(instance, festivalServiceProvider.get());
    // The provider object itself is handed over to match the field's Provider<DateTime> type, so
    // any later get() is resolved at that moment.
    injectNowProvider(instance, nowProvider);
  }

  /**
   * Each static setter injects a single field without a full injector instance, which only works
   * because the fields are not private.
   */
  public static void injectContext(AlarmStartOfFestivalTask instance, Context context) {
    instance.context = context;
  }

  public static void injectAlarmManager(AlarmStartOfFestivalTask instance, AlarmManager alarmManager) {
    instance.alarmManager = alarmManager;
  }

  public static void injectFestivalService(AlarmStartOfFestivalTask instance,
      FestivalService festivalService) {
    instance.festivalService = festivalService;
  }

  public static void injectNowProvider(AlarmStartOfFestivalTask instance,
      Provider<DateTime> nowProvider) {
    instance.nowProvider = nowProvider;
  }
}
