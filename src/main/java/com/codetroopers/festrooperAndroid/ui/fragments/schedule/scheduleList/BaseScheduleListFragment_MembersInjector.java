/*
 * Fills BaseScheduleListFragment's ProgramService and Festival fields. create builds the injector
 * from two Providers, and injectMembers takes one value from each and assigns it through the
 * static setters, program service first. Both fields are set by direct assignment, so they must
 * stay visible to this package. A null returned by a Provider is stored without complaint.
 */
package com.codetroopers.festrooperAndroid.ui.fragments.schedule.scheduleList;

import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.db.service.ProgramService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseScheduleListFragment_MembersInjector
    implements MembersInjector<BaseScheduleListFragment> {
  private final Provider<ProgramService> programServiceProvider;

  private final Provider<Festival> festivalProvider;

  public BaseScheduleListFragment_MembersInjector(
      Provider<ProgramService> programServiceProvider, Provider<Festival> festivalProvider) {
    this.programServiceProvider = programServiceProvider;
    this.festivalProvider = festivalProvider;
  }

  public static MembersInjector<BaseScheduleListFragment> create(
      Provider<ProgramService> programServiceProvider, Provider<Festival> festivalProvider) {
    return new BaseScheduleListFragment_MembersInjector(programServiceProvider, festivalProvider);
  }

  @Override
  public void injectMembers(BaseScheduleListFragment instance) {
    injectProgramService(instance, programServiceProvider.get());
    injectFestival(instance, festivalProvider.get());
  }

  public static void injectProgramService(
      BaseScheduleListFragment instance, ProgramService programService) {
    instance.programService = programService;
  }

  /**
   * Festival supplies the hour-display settings that the list adapters read.
   */
  public static void injectFestival(
      BaseScheduleListFragment instance, Festival festival) {
    instance.festival = festival;
  }
}
