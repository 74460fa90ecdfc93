/*
 * Sets the program service on a schedule adapter from a provider; each injectMembers call asks the
 * provider for an instance and writes it straight into the adapter's package-visible field.
 */
package com.codetroopers.festrooperAndroid.ui.adapters.schedule;

import com.codetroopers.festrooperAndroid.db.service.ProgramService;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class ScheduleAdapter_MembersInjector implements MembersInjector<ScheduleAdapter> {
  private final Provider<ProgramService> programServiceProvider;

  public ScheduleAdapter_MembersInjector(Provider<ProgramService> programServiceProvider) {
    this.programServiceProvider = programServiceProvider;
  }

  public static MembersInjector<ScheduleAdapter> create(
      Provider<ProgramService> programServiceProvider) {
    return new ScheduleAdapter_MembersInjector(programServiceProvider);
  }

  @Override
  public void injectMembers(ScheduleAdapter instance) {
    injectProgramService(instance, programServiceProvider.get());
  }

  public static void injectProgramService(
      ScheduleAdapter instance, ProgramService programService) {
    // Direct assignment requires programService to stay non-private and in this package.
    instance.programService = programService;
  }
}
