/*
 * Dagger factory that builds an UpdateDataService by constructor injection. Each get() pulls one
 * value from every provider and constructs a new service. This class caches nothing, so any
 * sharing has to come from outside it.
 */
package com.codetroopers.festrooperAndroid.db.core;

import android.content.Context;

import com.codetroopers.festrooperAndroid.db.service.DatabaseService;
import com.codetroopers.festrooperAndroid.service.PreferencesService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateDataService_Factory implements Factory<UpdateDataService> {
  private final Provider<PreferencesService> mPreferencesServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DatabaseService> databaseServiceProvider;

  public UpdateDataService_Factory(
      Provider<PreferencesService> mPreferencesServiceProvider,
      Provider<Context> contextProvider,
      Provider<DatabaseService> databaseServiceProvider) {
    this.mPreferencesServiceProvider = mPreferencesServiceProvider;
    this.contextProvider = contextProvider;
    this.databaseServiceProvider = databaseServiceProvider;
  }

  @Override
  public UpdateDataService get() {
    // Provider order matches the constructor parameters: preferences service, application context,
    // database service.
    return new UpdateDataService(
        mPreferencesServiceProvider.get(),
        contextProvider.get(),
        databaseServiceProvider.get());
  }

  /**
   * Same as calling the constructor with these providers.
   */
  public static UpdateDataService_Factory create(
      Provider<PreferencesService> mPreferencesServiceProvider,
      Provider<Context> contextProvider,
      Provider<DatabaseService> databaseServiceProvider) {
    return new UpdateDataService_Factory(
        mPreferencesServiceProvider, contextProvider, databaseServiceProvider);
  }
}
