/*
 * Supplies a DevModeThemeFragment with its database service: injectMembers reads the provider
 * stored by the constructor or create and passes the value to the static setter, which assigns the
 * fragment's field.
 */
package com.codetroopers.festrooperAndroid.ui.fragments.devMode;

import com.codetroopers.festrooperAndroid.db.service.DatabaseService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DevModeThemeFragment_MembersInjector implements MembersInjector<DevModeThemeFragment> {
  private final Provider<DatabaseService> databaseServiceProvider;

  public DevModeThemeFragment_MembersInjector(Provider<DatabaseService> databaseServiceProvider) {
    this.databaseServiceProvider = databaseServiceProvider;
  }

  public static MembersInjector<DevModeThemeFragment> create(Provider<DatabaseService> databaseServiceProvider) {
    return new DevModeThemeFragment_MembersInjector(databaseServiceProvider);
  }

  @Override
  public void injectMembers(DevModeThemeFragment instance) {
    injectDatabaseService(instance, databaseServiceProvider.get());
  }

  public static void injectDatabaseService(DevModeThemeFragment instance, DatabaseService databaseService) {
    // Direct field write with no null check, callable without a provider when a service is already
    // available.
    instance.databaseService = databaseService;
  }
}
