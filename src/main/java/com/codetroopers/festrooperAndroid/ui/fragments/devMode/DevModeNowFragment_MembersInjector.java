/*
 * Gives a DevModeNowFragment its festival entity, database service and current-time source. The
 * constructor or create stores three providers. injectMembers draws one value from each, in the
 * order festival, database service, time source, and writes it through that field's static setter.
 * The setters can also be called directly with values from elsewhere.
 */
package com.codetroopers.festrooperAndroid.ui.fragments.devMode;

import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.db.service.DatabaseService;
import com.codetroopers.festrooperAndroid.util.NowDateTime;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DevModeNowFragment_MembersInjector implements MembersInjector<DevModeNowFragment> {
  /**
   * The festival is read from this provider only when injectMembers runs, so the fragment keeps
   * the festival returned at that moment until it is injected again.
   */
  private final Provider<Festival> festivalProvider;

  private final Provider<DatabaseService> databaseServiceProvider;

  private final Provider<NowDateTime> nowDateTimeProvider;

  public DevModeNowFragment_MembersInjector(Provider<Festival> festivalProvider, Provider<DatabaseService> databaseServiceProvider, Provider<NowDateTime> nowDateTimeProvider) {
    this.festivalProvider = festivalProvider;
    this.databaseServiceProvider = databaseServiceProvider;
    this.nowDateTimeProvider = nowDateTimeProvider;
  }

  public static MembersInjector<DevModeNowFragment> create(Provider<Festival> festivalProvider, Provider<DatabaseService> databaseServiceProvider, Provider<NowDateTime> nowDateTimeProvider) {
    return new DevModeNowFragment_MembersInjector(festivalProvider, databaseServiceProvider, nowDateTimeProvider);
  }

  @Override
  public void injectMembers(DevModeNowFragment instance) {
    injectFestival(instance, festivalProvider.get());
    injectDatabaseService(instance, databaseServiceProvider.get());
    // The time source is assigned last; a failure in an earlier provider leaves this field unset.
    injectNowDateTime(instance, nowDateTimeProvider.get());
  }

  public static void injectFestival(DevModeNowFragment instance, Festival festival) {
    instance.festival = festival;
  }

  public static void injectDatabaseService(DevModeNowFragment instance, DatabaseService databaseService) {
    instance.databaseService = databaseService;
  }

  public static void injectNowDateTime(DevModeNowFragment instance, NowDateTime nowDateTime) {
    instance.nowDateTime = nowDateTime;
  }
}
