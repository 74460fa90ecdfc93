/*
 * Builds a ProgramService by collecting six dependencies from their providers and one Festival
 * that is resolved lazily, then passing them all to DaoModule.provideProgramService. The
 * constructor and create only store the module and the seven providers. Nothing is resolved until
 * get runs, and each get pulls fresh values. proxyProvideProgramService runs the same module call
 * and null check for callers that already hold concrete values.
 */
package com.codetroopers.festrooperAndroid.core;

import android.content.Context;

import com.codetroopers.festrooperAndroid.db.dao.ProgramEventsDAO;
import com.codetroopers.festrooperAndroid.db.entities.Artist;
import com.codetroopers.festrooperAndroid.db.entities.ArtistProgEvent;
import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.db.entities.Program;
import com.codetroopers.festrooperAndroid.db.service.DatabaseService;
import com.codetroopers.festrooperAndroid.db.service.ProgramService;
import com.j256.ormlite.dao.Dao;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds no cached ProgramService, so each get builds a new one from whatever the providers return
 * at that moment.
 */
public final class DaoModule_ProvideProgramServiceFactory implements Factory<ProgramService> {
  private final DaoModule module;

  private final Provider<Dao<Program, String>> programDaoProvider;

  private final Provider<ProgramEventsDAO> programEventsDAOProvider;

  private final Provider<Dao<Artist, String>> artistDaoProvider;

  private final Provider<Dao<ArtistProgEvent, Integer>> artistProgEventDaoProvider;

  private final Provider<DatabaseService> databaseServiceProvider;

  private final Provider<Context> contextProvider;

  /**
   * Kept as a Provider rather than a Festival so that no festival lookup happens when get runs;
   * get turns it into a Lazy instead.
   */
  private final Provider<Festival> festivalLazyProvider;

  public DaoModule_ProvideProgramServiceFactory(
      DaoModule module,
      Provider<Dao<Program, String>> programDaoProvider,
      Provider<ProgramEventsDAO> programEventsDAOProvider,
      Provider<Dao<Artist, String>> artistDaoProvider,
      Provider<Dao<ArtistProgEvent, Integer>> artistProgEventDaoProvider,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<Context> contextProvider,
      Provider<Festival> festivalLazyProvider) {
    this.module = module;
    this.programDaoProvider = programDaoProvider;
    this.programEventsDAOProvider = programEventsDAOProvider;
    this.artistDaoProvider = artistDaoProvider;
    this.artistProgEventDaoProvider = artistProgEventDaoProvider;
    this.databaseServiceProvider = databaseServiceProvider;
    this.contextProvider = contextProvider;
    this.festivalLazyProvider = festivalLazyProvider;
  }

  @Override
  public ProgramService get() {
    // DoubleCheck.lazy defers the Festival lookup until ProgramService first calls get on the
    // Lazy, then keeps returning that same Festival. Each call here makes a new Lazy, so two
    // ProgramService instances do not share one cached Festival. If the module returns null,
    // checkNotNull throws a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideProgramService(
            programDaoProvider.get(),
            programEventsDAOProvider.get(),
            artistDaoProvider.get(),
            artistProgEventDaoProvider.get(),
            databaseServiceProvider.get(),
            contextProvider.get(),
            DoubleCheck.lazy(festivalLazyProvider)),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; no provider is called here.
   */
  public static DaoModule_ProvideProgramServiceFactory create(
      DaoModule module,
      Provider<Dao<Program, String>> programDaoProvider,
      Provider<ProgramEventsDAO> programEventsDAOProvider,
      Provider<Dao<Artist, String>> artistDaoProvider,
      Provider<Dao<ArtistProgEvent, Integer>> artistProgEventDaoProvider,
      Provider<DatabaseService> databaseServiceProvider,
      Provider<Context> contextProvider,
      Provider<Festival> festivalLazyProvider) {
    return new DaoModule_ProvideProgramServiceFactory(
        module,
        programDaoProvider,
        programEventsDAOProvider,
        artistDaoProvider,
        artistProgEventDaoProvider,
        databaseServiceProvider,
        contextProvider,
        festivalLazyProvider);
  }

  /**
   * Takes ready values and an existing Lazy Festival instead of providers, so nothing is looked
   * up, but the same null check applies.
   */
  public static ProgramService proxyProvideProgramService(
      DaoModule instance,
      Dao<Program, String> programDao,
      ProgramEventsDAO programEventsDAO,
      Dao<Artist, String> artistDao,
      Dao<ArtistProgEvent, Integer> artistProgEventDao,
      DatabaseService databaseService,
      Context context,
      Lazy<Festival> festivalLazy) {
    return Preconditions.checkNotNull(
        instance.provideProgramService(
            programDao,
            programEventsDAO,
            artistDao,
            artistProgEventDao,
            databaseService,
            context,
            festivalLazy),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
