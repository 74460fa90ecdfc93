/*
 * Assigns MapPresenter's databaseService and festival from two Providers. injectMembers takes one
 * value from each provider per call and stores it through the static helpers, which write the
 * package-private fields directly. create builds the same injector as the constructor.
 */
package com.codetroopers.festrooperAndroid.ui.fragments.map;

import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.db.service.DatabaseService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapPresenter_MembersInjector implements MembersInjector<MapPresenter> {
  private final Provider<DatabaseService> databaseServiceProvider;

  private final Provider<Festival> festivalProvider;

  public MapPresenter_MembersInjector(Provider<DatabaseService> databaseServiceProvider,
      Provider<Festival> festivalProvider) {
    this.databaseServiceProvider = databaseServiceProvider;
    this.festivalProvider = festivalProvider;
  }

  public static MembersInjector<MapPresenter> create(
      Provider<DatabaseService> databaseServiceProvider, Provider<Festival> festivalProvider) {
    return new MapPresenter_MembersInjector(databaseServiceProvider, festivalProvider);
  }

  @Override
  public void injectMembers(MapPresenter instance) {
    // The database service is set before the festival.
    injectDatabaseService(instance, databaseServiceProvider.get());
    injectFestival(instance, festivalProvider.get());
  }

  public static void injectDatabaseService(MapPresenter instance, DatabaseService databaseService) {
    instance.databaseService = databaseService;
  }

  public static void injectFestival(MapPresenter instance, Festival festival) {
    instance.festival = festival;
  }
}
