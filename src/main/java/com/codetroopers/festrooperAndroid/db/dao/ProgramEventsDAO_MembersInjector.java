/*
 * Dagger members injector that sets the artistProgEventsDao field of a ProgramEventsDAO. create
 * wraps the provider. injectMembers asks the provider for a value on every call and passes it to
 * the static setter, which writes the field directly.
 */
package com.codetroopers.festrooperAndroid.db.dao;

import com.codetroopers.festrooperAndroid.db.entities.ArtistProgEvent;
import com.j256.ormlite.dao.Dao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramEventsDAO_MembersInjector implements MembersInjector<ProgramEventsDAO> {
  private final Provider<Dao<ArtistProgEvent, Integer>> artistProgEventsDaoProvider;

  public ProgramEventsDAO_MembersInjector(
      Provider<Dao<ArtistProgEvent, Integer>> artistProgEventsDaoProvider) {
    this.artistProgEventsDaoProvider = artistProgEventsDaoProvider;
  }

  public static MembersInjector<ProgramEventsDAO> create(
      Provider<Dao<ArtistProgEvent, Integer>> artistProgEventsDaoProvider) {
    return new ProgramEventsDAO_MembersInjector(artistProgEventsDaoProvider);}

  @Override
  public void injectMembers(ProgramEventsDAO instance) {
    injectArtistProgEventsDao(instance, artistProgEventsDaoProvider.get());
  }

  /**
   * Assigns the field directly, so the field must stay non-private and in this package for this
   * code to compile.
   */
  public static void injectArtistProgEventsDao(ProgramEventsDAO instance,
      Dao<ArtistProgEvent, Integer> artistProgEventsDao) {
    instance.artistProgEventsDao = artistProgEventsDao;
  }
}
