/*
 * Fills MusicService's two @Inject fields from Dagger providers. injectMembers takes one value
 * from each provider and stores it through the static setters. MusicService.onCreate calls the
 * application injector before resetPlaybackManager, so databaseService and bus are set before play
 * queries songs or postState posts on the bus.
 */
package com.codetroopers.festrooperAndroid.service.player;

import com.codetroopers.festrooperAndroid.db.service.DatabaseService;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected database service and bus on MusicService.
 */
@SuppressWarnings("all")
public final class MusicService_MembersInjector implements MembersInjector<MusicService> {
  private final Provider<DatabaseService> databaseServiceProvider;

  private final Provider<Bus> busProvider;

  public MusicService_MembersInjector(
      Provider<DatabaseService> databaseServiceProvider, Provider<Bus> busProvider) {
    this.databaseServiceProvider = databaseServiceProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<MusicService> create(
      Provider<DatabaseService> databaseServiceProvider, Provider<Bus> busProvider) {
    return new MusicService_MembersInjector(databaseServiceProvider, busProvider);
  }

  @Override
  public void injectMembers(MusicService instance) {
    // Each provider is read once per injection, and no value is checked, so whatever a provider
    // returns is stored as it is.
    injectDatabaseService(instance, databaseServiceProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * The static setters let a caller set one field on its own. They can assign the field directly
   * only because it is package-private in this same package.
   */
  public static void injectDatabaseService(MusicService instance, DatabaseService databaseService) {
    instance.databaseService = databaseService;
  }

  public static void injectBus(MusicService instance, Bus bus) {
    instance.bus = bus;
  }
}
