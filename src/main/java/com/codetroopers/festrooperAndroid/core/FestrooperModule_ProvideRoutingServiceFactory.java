/*
 * Assembles the RoutingService from three inputs, a DatabaseService, an ArtistService and an
 * AuthenticationService, by passing them to the module's provideRoutingService(). The factory
 * holds one provider per input and resolves all three on each get(); create() only stores them,
 * and proxyProvideRoutingService() takes ready instances. Either path turns a null service into a
 * NullPointerException with the given message.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.db.service.ArtistService;
import com.codetroopers.festrooperAndroid.db.service.DatabaseService;
import com.codetroopers.festrooperAndroid.service.RoutingService;
import com.codetroopers.festrooperAndroid.service.authentication.AuthenticationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FestrooperModule_ProvideRoutingServiceFactory
    implements Factory<RoutingService> {
  private final FestrooperModule module;

  private final Provider<DatabaseService> databaseServiceProvider;

  private final Provider<ArtistService> artistServiceProvider;

  private final Provider<AuthenticationService> authenticationServiceProvider;

  public FestrooperModule_ProvideRoutingServiceFactory(
      FestrooperModule module,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<ArtistService> artistServiceProvider,
      Provider<AuthenticationService> authenticationServiceProvider) {
    this.module = module;
    this.databaseServiceProvider = databaseServiceProvider;
    this.artistServiceProvider = artistServiceProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
  }

  @Override
  public RoutingService get() {
    // Java evaluates the arguments left to right, so the providers are queried in the order
    // database, artist, authentication; if one throws, the later ones are never asked.
    return Preconditions.checkNotNull(
        module.provideRoutingService(
            databaseServiceProvider.get(),
            artistServiceProvider.get(),
            authenticationServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FestrooperModule_ProvideRoutingServiceFactory create(
      FestrooperModule module,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<ArtistService> artistServiceProvider,
      Provider<AuthenticationService> authenticationServiceProvider) {
    return new FestrooperModule_ProvideRoutingServiceFactory(
        module, databaseServiceProvider, artistServiceProvider, authenticationServiceProvider);
  }

  /**
   * Skips the providers entirely: the caller supplies all three services, and only the returned
   * RoutingService is checked for null, not the inputs.
   */
  public static RoutingService proxyProvideRoutingService(
      FestrooperModule instance,
      DatabaseService databaseService,
      ArtistService artistService,
      AuthenticationService authenticationService) {
    return Preconditions.checkNotNull(
        instance.provideRoutingService(databaseService, artistService, authenticationService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
