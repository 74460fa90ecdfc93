/*
 * Builds an ArtistService by calling DaoModule.provideArtistService with six data-access objects
 * taken from injected providers. The factory acts as a Provider, and each get() call asks all six
 * providers again and calls the module again, so nothing is cached here. The static proxy method
 * makes the same module call with objects the caller already holds, and skips the providers.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.db.dao.ProgramEventsDAO;
import com.codetroopers.festrooperAndroid.db.entities.Artist;
import com.codetroopers.festrooperAndroid.db.entities.ArtistGenre;
import com.codetroopers.festrooperAndroid.db.entities.ArtistProgEvent;
import com.codetroopers.festrooperAndroid.db.entities.Genre;
import com.codetroopers.festrooperAndroid.db.entities.Scene;
import com.codetroopers.festrooperAndroid.db.service.ArtistService;
import com.j256.ormlite.dao.Dao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideArtistServiceFactory implements Factory<ArtistService> {
  /**
   * Module whose provideArtistService method builds the service; each get() goes through this one
   * instance.
   */
  private final DaoModule module;

  /**
   * Providers stay unresolved until get(), so creating this factory touches no DAO. Each one maps,
   * by position, to one parameter of the module method.
   */
  private final Provider<Dao<Artist, String>> artistDaoProvider;

  private final Provider<Dao<ArtistGenre, Integer>> artistGenreDaoProvider;

  private final Provider<Dao<Genre, String>> genreDaoProvider;

  private final Provider<Dao<ArtistProgEvent, Integer>> artistProgEventDaoProvider;

  private final Provider<ProgramEventsDAO> programEventDaoProvider;

  private final Provider<Dao<Scene, String>> sceneDaoProvider;

  public DaoModule_ProvideArtistServiceFactory(
      DaoModule module,
      Provider<Dao<Artist, String>> artistDaoProvider,
      Provider<Dao<ArtistGenre, Integer>> artistGenreDaoProvider,
      Provider<Dao<Genre, String>> genreDaoProvider,
      Provider<Dao<ArtistProgEvent, Integer>> artistProgEventDaoProvider,
      Provider<ProgramEventsDAO> programEventDaoProvider,
      Provider<Dao<Scene, String>> sceneDaoProvider) {  
    this.module = module;
    this.artistDaoProvider = artistDaoProvider;
    this.artistGenreDaoProvider = artistGenreDaoProvider;
    this.genreDaoProvider = genreDaoProvider;
    this.artistProgEventDaoProvider = artistProgEventDaoProvider;
    this.programEventDaoProvider = programEventDaoProvider;
    this.sceneDaoProvider = sceneDaoProvider;
  }

  @Override
  public ArtistService get() {  
    // Java evaluates arguments left to right, so the providers are asked in this order: artist,
    // artist-genre, genre, artist-event, program-event, scene. If one throws, the later ones are
    // never asked and the module is not called. A null service from the module becomes a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideArtistService(artistDaoProvider.get(), artistGenreDaoProvider.get(), genreDaoProvider.get(), artistProgEventDaoProvider.get(), programEventDaoProvider.get(), sceneDaoProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DaoModule_ProvideArtistServiceFactory create(
      DaoModule module,
      Provider<Dao<Artist, String>> artistDaoProvider,
      Provider<Dao<ArtistGenre, Integer>> artistGenreDaoProvider,
      Provider<Dao<Genre, String>> genreDaoProvider,
      Provider<Dao<ArtistProgEvent, Integer>> artistProgEventDaoProvider,
      Provider<ProgramEventsDAO> programEventDaoProvider,
      Provider<Dao<Scene, String>> sceneDaoProvider) {  
    // Only forwards to the constructor; no provider is called yet.
    return new DaoModule_ProvideArtistServiceFactory(module, artistDaoProvider, artistGenreDaoProvider, genreDaoProvider, artistProgEventDaoProvider, programEventDaoProvider, sceneDaoProvider);
  }

  public static ArtistService proxyProvideArtistService(DaoModule instance, Dao<Artist, String> artistDao, Dao<ArtistGenre, Integer> artistGenreDao, Dao<Genre, String> genreDao, Dao<ArtistProgEvent, Integer> artistProgEventDao, ProgramEventsDAO programEventDao, Dao<Scene, String> sceneDao) {
    // Same null rule as get(), but the caller passes resolved objects, so there is no provider
    // lookup and no lookup order.
    return Preconditions.checkNotNull(
        instance.provideArtistService(artistDao, artistGenreDao, genreDao, artistProgEventDao, programEventDao, sceneDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
