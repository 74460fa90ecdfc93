/*
 * Dagger members injector that assigns DatabaseHelper's three injected fields from their
 * providers. injectMembers pulls one value from each provider and hands it to a static setter. The
 * setters write the fields directly, which works because those fields are package-private and this
 * class lives in the same package.
 */
package com.codetroopers.festrooperAndroid.db.core;

import android.content.Context;

import com.codetroopers.festrooperAndroid.db.service.DatabaseService;
import com.codetroopers.festrooperAndroid.service.PreferencesService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DatabaseHelper_MembersInjector implements MembersInjector<DatabaseHelper> {
  private final Provider<DatabaseService> databaseServiceProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<PreferencesService> preferencesServiceProvider;

  public DatabaseHelper_MembersInjector(
      Provider<DatabaseService> databaseServiceProvider,
      Provider<Context> applicationContextProvider,
      Provider<PreferencesService> preferencesServiceProvider) {
    this.databaseServiceProvider = databaseServiceProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.preferencesServiceProvider = preferencesServiceProvider;
  }

  /**
   * Equivalent to the constructor; the provider order is database service, application context,
   * preferences service.
   */
  public static MembersInjector<DatabaseHelper> create(
      Provider<DatabaseService> databaseServiceProvider,
      Provider<Context> applicationContextProvider,
      Provider<PreferencesService> preferencesServiceProvider) {
    return new DatabaseHelper_MembersInjector(
        databaseServiceProvider, applicationContextProvider, preferencesServiceProvider);
  }

  /**
   * Each call asks every provider again, so whether the helper gets a shared or a new instance
   * depends on the providers' scopes, not on this class.
   */
  @Override
  public void injectMembers(DatabaseHelper instance) {
    injectDatabaseService(instance, databaseServiceProvider.get());
    injectApplicationContext(instance, applicationContextProvider.get());
    injectPreferencesService(instance, preferencesServiceProvider.get());
  }

  public static void injectDatabaseService(
      DatabaseHelper instance, DatabaseService databaseService) {
    instance.databaseService = databaseService;
  }

  public static void injectApplicationContext(
      DatabaseHelper instance, Context applicationContext) {
    instance.applicationContext = applicationContext;
  }

  public static void injectPreferencesService(
      DatabaseHelper instance, PreferencesService preferencesService) {
    instance.preferencesService = preferencesService;
  }
}
