/*
 * Builds DatabaseService objects for Dagger from twenty-five injected providers: twenty ORMLite
 * DAO providers, plus providers of VersionData, Context, Festival, DateTime and
 * PreferencesService. The constructor and create only store the providers, so nothing is resolved
 * until get() runs. Each get() then constructs a new DatabaseService. Most dependencies reach it
 * as memoising Lazy wrappers, two as values resolved on the spot, and the DateTime provider as it
 * is. Any scoping or sharing of the resulting service is decided by the component that uses this
 * factory, not by the factory itself.
 */
package com.codetroopers.festrooperAndroid.db.core;

import android.content.Context;

import com.codetroopers.festrooperAndroid.db.entities.Alert;
import com.codetroopers.festrooperAndroid.db.entities.ApplicationConfig;
import com.codetroopers.festrooperAndroid.db.entities.ApplicationFeatures;
import com.codetroopers.festrooperAndroid.db.entities.Artist;
import com.codetroopers.festrooperAndroid.db.entities.ArtistGenre;
import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.db.entities.Genre;
import com.codetroopers.festrooperAndroid.db.entities.InfoPratique;
import com.codetroopers.festrooperAndroid.db.entities.InfoPratiqueSection;
import com.codetroopers.festrooperAndroid.db.entities.InfoPratiqueSectionButton;
import com.codetroopers.festrooperAndroid.db.entities.MarkerIcon;
import com.codetroopers.festrooperAndroid.db.entities.Notification;
import com.codetroopers.festrooperAndroid.db.entities.POI;
import com.codetroopers.festrooperAndroid.db.entities.Program;
import com.codetroopers.festrooperAndroid.db.entities.ProgramEvent;
import com.codetroopers.festrooperAndroid.db.entities.Scene;
import com.codetroopers.festrooperAndroid.db.entities.SocialLink;
import com.codetroopers.festrooperAndroid.db.entities.Sponsor;
import com.codetroopers.festrooperAndroid.db.entities.SponsorCategory;
import com.codetroopers.festrooperAndroid.db.entities.SpotifyPlayableSong;
import com.codetroopers.festrooperAndroid.db.entities.VersionData;
import com.codetroopers.festrooperAndroid.service.PreferencesService;
import com.j256.ormlite.dao.Dao;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import hirondelle.date4j.DateTime;

import javax.inject.Provider;

public final class DatabaseService_Factory implements Factory<DatabaseService> {
  /**
   * Eighteen DAO providers start here, each typed by entity and id type. The id is String except
   * for ArtistGenre, Alert and SocialLink, which use Integer.
   */
  private final Provider<Dao<Festival, String>> festivalDaoProvider;
  private final Provider<Dao<Artist, String>> artistDaoProvider;
  private final Provider<Dao<ArtistGenre, Integer>> artistGenreDaoProvider;
  private final Provider<Dao<Alert, Integer>> alertDaoProvider;
  private final Provider<Dao<Program, String>> mProgramDaoProvider;
  private final Provider<Dao<Scene, String>> sceneDaoProvider;
  private final Provider<Dao<Genre, String>> genreDaoProvider;
  private final Provider<Dao<Sponsor, String>> sponsorDaoProvider;
  private final Provider<Dao<SponsorCategory, String>> sponsorCategoryDaoProvider;
  private final Provider<Dao<SpotifyPlayableSong, String>> spotifyPlayableSongDaoProvider;
  private final Provider<Dao<InfoPratique, String>> infopratiqueDaoProvider;
  private final Provider<Dao<InfoPratiqueSection, String>> infoPratiqueSectionDaoProvider;
  private final Provider<Dao<InfoPratiqueSectionButton, String>> infopratiqueSectionButtonDaoProvider;
  private final Provider<Dao<ProgramEvent, String>> programEventDaoProvider;
  private final Provider<Dao<Notification, String>> notificationDaoProvider;
  private final Provider<Dao<MarkerIcon, String>> mMarkerIconDaoProvider;
  private final Provider<Dao<POI, String>> mPoiDaoProvider;
  private final Provider<Dao<SocialLink, Integer>> mSocialLinkDaoProvider;
  /**
   * Like the DAOs, this is wrapped lazily in get(), so the VersionData binding is consulted only
   * when the service first asks for it.
   */
  private final Provider<VersionData> dataProvider;
  /**
   * Unlike most providers, this one is resolved immediately in get(), so a Context must be
   * obtainable at the moment the service is built.
   */
  private final Provider<Context> contextProvider;
  /**
   * Also wrapped lazily, so the Festival binding runs only if and when the service first needs a
   * Festival.
   */
  private final Provider<Festival> festivalProvider;
  /**
   * This is passed through unwrapped rather than as a Lazy. Every call the service makes on it
   * goes back to the binding instead of returning a value fixed at first use, so an unscoped
   * binding yields a new DateTime per call.
   */
  private final Provider<DateTime> nowProvider;
  /**
   * The two remaining DAO providers, for ApplicationConfig and ApplicationFeatures, are
   * String-keyed and wrapped lazily like the rest.
   */
  private final Provider<Dao<ApplicationConfig, String>> mApplicatonConfigDaoProvider;
  private final Provider<Dao<ApplicationFeatures, String>> applicatonFeaturesProvider;
  /**
   * Resolved eagerly in get() alongside the Context, so this PreferencesService instance exists
   * before the DatabaseService constructor runs.
   */
  private final Provider<PreferencesService> preferencesServiceProvider;

  /**
   * Only assigns fields and invokes no provider, so the graph can build this factory before any of
   * its dependencies can be created.
   */
  public DatabaseService_Factory(Provider<Dao<Festival, String>> festivalDaoProvider, Provider<Dao<Artist, String>> artistDaoProvider, Provider<Dao<ArtistGenre, Integer>> artistGenreDaoProvider, Provider<Dao<Alert, Integer>> alertDaoProvider, Provider<Dao<Program, String>> mProgramDaoProvider, Provider<Dao<Scene, String>> sceneDaoProvider, Provider<Dao<Genre, String>> genreDaoProvider, Provider<Dao<Sponsor, String>> sponsorDaoProvider, Provider<Dao<SponsorCategory, String>> sponsorCategoryDaoProvider, Provider<Dao<SpotifyPlayableSong, String>> spotifyPlayableSongDaoProvider, Provider<Dao<InfoPratique, String>> infopratiqueDaoProvider, Provider<Dao<InfoPratiqueSection, String>> infoPratiqueSectionDaoProvider, Provider<Dao<InfoPratiqueSectionButton, String>> infopratiqueSectionButtonDaoProvider, Provider<Dao<ProgramEvent, String>> programEventDaoProvider, Provider<Dao<Notification, String>> notificationDaoProvider, Provider<Dao<MarkerIcon, String>> mMarkerIconDaoProvider, Provider<Dao<POI, String>> mPoiDaoProvider, Provider<Dao<SocialLink, Integer>> mSocialLinkDaoProvider, Provider<VersionData> dataProvider, Provider<Context> contextProvider, Provider<Festival> festivalProvider, Provider<DateTime> nowProvider, Provider<Dao<ApplicationConfig, String>> mApplicatonConfigDaoProvider, Provider<Dao<ApplicationFeatures, String>> applicatonFeaturesProvider, Provider<PreferencesService> preferencesServiceProvider) {
    this.festivalDaoProvider = festivalDaoProvider;
    this.artistDaoProvider = artistDaoProvider;
    this.artistGenreDaoProvider = artistGenreDaoProvider;
    this.alertDaoProvider = alertDaoProvider;
    this.mProgramDaoProvider = mProgramDaoProvider;
    this.sceneDaoProvider = sceneDaoProvider;
    this.genreDaoProvider = genreDaoProvider;
    this.sponsorDaoProvider = sponsorDaoProvider;
    this.sponsorCategoryDaoProvider = sponsorCategoryDaoProvider;
    this.spotifyPlayableSongDaoProvider = spotifyPlayableSongDaoProvider;
    this.infopratiqueDaoProvider = infopratiqueDaoProvider;
    this.infoPratiqueSectionDaoProvider = infoPratiqueSectionDaoProvider;
    this.infopratiqueSectionButtonDaoProvider = infopratiqueSectionButtonDaoProvider;
    this.programEventDaoProvider = programEventDaoProvider;
    this.notificationDaoProvider = notificationDaoProvider;
    this.mMarkerIconDaoProvider = mMarkerIconDaoProvider;
    this.mPoiDaoProvider = mPoiDaoProvider;
    this.mSocialLinkDaoProvider = mSocialLinkDaoProvider;
    this.dataProvider = dataProvider;
    this.contextProvider = contextProvider;
    this.festivalProvider = festivalProvider;
    this.nowProvider = nowProvider;
    this.mApplicatonConfigDaoProvider = mApplicatonConfigDaoProvider;
    this.applicatonFeaturesProvider = applicatonFeaturesProvider;
    this.preferencesServiceProvider = preferencesServiceProvider;
  }

  @Override
  public DatabaseService get() {
    // Each Lazy from DoubleCheck.lazy calls its provider on its first get() and returns that same
    // object afterwards, using double-checked locking for thread safety. New wrappers are made on
    // every call, so two services from this factory do not share wrappers, though a scoped
    // provider underneath may still hand both the same DAO. For example, a service that only ever
    // reads artists triggers artistDaoProvider once and never touches the other nineteen DAO
    // providers. Arguments are positional and follow the fields' declaration order.
    return new DatabaseService(
        DoubleCheck.lazy(festivalDaoProvider), 
        DoubleCheck.lazy(artistDaoProvider), 
        DoubleCheck.lazy(artistGenreDaoProvider), 
        DoubleCheck.lazy(alertDaoProvider), 
        DoubleCheck.lazy(mProgramDaoProvider), 
        DoubleCheck.lazy(sceneDaoProvider), 
        DoubleCheck.lazy(genreDaoProvider), 
        DoubleCheck.lazy(sponsorDaoProvider), 
        DoubleCheck.lazy(sponsorCategoryDaoProvider), 
        DoubleCheck.lazy(spotifyPlayableSongDaoProvider), 
        DoubleCheck.lazy(infopratiqueDaoProvider), 
        DoubleCheck.lazy(infoPratiqueSectionDaoProvider), 
        DoubleCheck.lazy(infopratiqueSectionButtonDaoProvider), 
        DoubleCheck.lazy(programEventDaoProvider), 
        DoubleCheck.lazy(notificationDaoProvider), 
        DoubleCheck.lazy(mMarkerIconDaoProvider), 
        DoubleCheck.lazy(mPoiDaoProvider), 
        DoubleCheck.lazy(mSocialLinkDaoProvider), 
        DoubleCheck.lazy(dataProvider), 
        contextProvider.get(), 
        DoubleCheck.lazy(festivalProvider), 
        nowProvider, 
        DoubleCheck.lazy(mApplicatonConfigDaoProvider), 
        DoubleCheck.lazy(applicatonFeaturesProvider), 
        preferencesServiceProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same twenty-five providers in the same order,
   * and it likewise resolves none of them.
   */
  public static DatabaseService_Factory create(Provider<Dao<Festival, String>> festivalDaoProvider, Provider<Dao<Artist, String>> artistDaoProvider, Provider<Dao<ArtistGenre, Integer>> artistGenreDaoProvider, Provider<Dao<Alert, Integer>> alertDaoProvider, Provider<Dao<Program, String>> mProgramDaoProvider, Provider<Dao<Scene, String>> sceneDaoProvider, Provider<Dao<Genre, String>> genreDaoProvider, Provider<Dao<Sponsor, String>> sponsorDaoProvider, Provider<Dao<SponsorCategory, String>> sponsorCategoryDaoProvider, Provider<Dao<SpotifyPlayableSong, String>> spotifyPlayableSongDaoProvider, Provider<Dao<InfoPratique, String>> infopratiqueDaoProvider, Provider<Dao<InfoPratiqueSection, String>> infoPratiqueSectionDaoProvider, Provider<Dao<InfoPratiqueSectionButton, String>> infopratiqueSectionButtonDaoProvider, Provider<Dao<ProgramEvent, String>> programEventDaoProvider, Provider<Dao<Notification, String>> notificationDaoProvider, Provider<Dao<MarkerIcon, String>> mMarkerIconDaoProvider, Provider<Dao<POI, String>> mPoiDaoProvider, Provider<Dao<SocialLink, Integer>> mSocialLinkDaoProvider, Provider<VersionData> dataProvider, Provider<Context> contextProvider, Provider<Festival> festivalProvider, Provider<DateTime> nowProvider, Provider<Dao<ApplicationConfig, String>> mApplicatonConfigDaoProvider, Provider<Dao<ApplicationFeatures, String>> applicatonFeaturesProvider, Provider<PreferencesService> preferencesServiceProvider) {
    return new DatabaseService_Factory(festivalDaoProvider, artistDaoProvider, artistGenreDaoProvider, alertDaoProvider, mProgramDaoProvider, sceneDaoProvider, genreDaoProvider, sponsorDaoProvider, sponsorCategoryDaoProvider, spotifyPlayableSongDaoProvider, infopratiqueDaoProvider, infoPratiqueSectionDaoProvider, infopratiqueSectionButtonDaoProvider, programEventDaoProvider, notificationDaoProvider, mMarkerIconDaoProvider, mPoiDaoProvider, mSocialLinkDaoProvider, dataProvider, contextProvider, festivalProvider, nowProvider, mApplicatonConfigDaoProvider, applicatonFeaturesProvider, preferencesServiceProvider);
  }
}
