/*
 * Sets DeepLinkActivity's programService field from a Dagger provider each time injectMembers
 * runs. The static injectProgramService helper writes the field directly for callers that already
 * hold a ProgramService.
 */
package com.codetroopers.festrooperAndroid.ui.activity;

import com.codetroopers.festrooperAndroid.db.service.ProgramService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeepLinkActivity_MembersInjector implements MembersInjector<DeepLinkActivity> {
  private final Provider<ProgramService> programServiceProvider;

  public DeepLinkActivity_MembersInjector(Provider<ProgramService> programServiceProvider) {
    this.programServiceProvider = programServiceProvider;
  }

  public static MembersInjector<DeepLinkActivity> create(Provider<ProgramService> programServiceProvider) {
    return new DeepLinkActivity_MembersInjector(programServiceProvider);
  }

  @Override
  public void injectMembers(DeepLinkActivity instance) {
    // A new get() on each injection, so the value follows the provider's scope.
    injectProgramService(instance, programServiceProvider.get());
  }

  public static void injectProgramService(DeepLinkActivity instance, ProgramService programService) {
    instance.programService = programService;
  }
}
