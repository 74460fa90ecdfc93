/*
 * Builds DatabaseService instances from thirty injected providers, one per dependency of the
 * service. The constructor and create only store the providers, and nothing is resolved until get
 * is called. Each get constructs a new DatabaseService and wraps most providers in
 * DoubleCheck.lazy. As a result, the helper, each DAO, the version data and the notification
 * service are fetched only when that service first uses them, then reused by it. The context and
 * preferences service are fetched immediately, and the DateTime provider is handed over as is.
 * Arguments reach DatabaseService purely by position, so their order here must match its
 * constructor.
 */
package com.codetroopers.festrooperAndroid.db.service;

import android.content.Context;

import com.codetroopers.festrooperAndroid.db.core.DatabaseHelper;
import com.codetroopers.festrooperAndroid.db.dao.ProgramEventsDAO;
import com.codetroopers.festrooperAndroid.db.entities.Alert;
import com.codetroopers.festrooperAndroid.db.entities.ApplicationConfig;
import com.codetroopers.festrooperAndroid.db.entities.ApplicationFeatures;
import com.codetroopers.festrooperAndroid.db.entities.Artist;
import com.codetroopers.festrooperAndroid.db.entities.ArtistGenre;
import com.codetroopers.festrooperAndroid.db.entities.ArtistProgEvent;
import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.db.entities.Genre;
import com.codetroopers.festrooperAndroid.db.entities.InfoPratique;
import com.codetroopers.festrooperAndroid.db.entities.InfoPratiqueSection;
import com.codetroopers.festrooperAndroid.db.entities.InfoPratiqueSectionButton;
import com.codetroopers.festrooperAndroid.db.entities.MarkerIcon;
import com.codetroopers.festrooperAndroid.db.entities.NotificationTopic;
import com.codetroopers.festrooperAndroid.db.entities.POI;
import com.codetroopers.festrooperAndroid.db.entities.Program;
import com.codetroopers.festrooperAndroid.db.entities.ProgramEventGenre;
import com.codetroopers.festrooperAndroid.db.entities.Scene;
import com.codetroopers.festrooperAndroid.db.entities.SocialLink;
import com.codetroopers.festrooperAndroid.db.entities.Sponsor;
import com.codetroopers.festrooperAndroid.db.entities.SponsorCategory;
import com.codetroopers.festrooperAndroid.db.entities.SpotifyPlayableSong;
import com.codetroopers.festrooperAndroid.db.entities.VersionData;
import com.codetroopers.festrooperAndroid.db.entities.ZOI;
import com.codetroopers.festrooperAndroid.db.entities.ZoiCorner;
import com.codetroopers.festrooperAndroid.service.PreferencesService;
import com.j256.ormlite.dao.Dao;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import hirondelle.date4j.DateTime;

import javax.inject.Provider;

public final class DatabaseService_Factory implements Factory<DatabaseService> {
  /**
   * Source of the DatabaseHelper. get passes it wrapped in DoubleCheck.lazy, so the helper is
   * requested at most once per DatabaseService and only when that service first asks for it.
   */
  private final Provider<DatabaseHelper> databaseHelperProvider;

  /**
   * This and the following Dao providers are each wrapped lazily by get in the same way. The
   * second type argument is the id type ORMLite uses for that entity's lookups.
   */
  private final Provider<Dao<Festival, String>> festivalDaoProvider;

  private final Provider<Dao<Artist, String>> artistDaoProvider;

  private final Provider<Dao<ArtistGenre, Integer>> artistGenreDaoProvider;

  private final Provider<Dao<ProgramEventGenre, Integer>> progEventGenreProvider;

  private final Provider<Dao<Alert, Integer>> alertDaoProvider;

  private final Provider<Dao<Program, String>> mProgramDaoProvider;

  private final Provider<Dao<Scene, String>> sceneDaoProvider;

  private final Provider<Dao<Genre, String>> genreDaoProvider;

  private final Provider<Dao<Sponsor, String>> sponsorDaoProvider;

  private final Provider<Dao<SponsorCategory, String>> sponsorCategoryDaoProvider;

  /**
   * Dao for the spotifyPlayableSong table. Because of the lazy wrapper, it is requested only if
   * the service actually touches songs.
   */
  private final Provider<Dao<SpotifyPlayableSong, String>> spotifyPlayableSongDaoProvider;

  private final Provider<Dao<InfoPratique, String>> infopratiqueDaoProvider;

  private final Provider<Dao<InfoPratiqueSection, String>> infoPratiqueSectionDaoProvider;

  private final Provider<Dao<InfoPratiqueSectionButton, String>> infopratiqueSectionButtonDaoProvider;

  /**
   * Supplies a ProgramEventsDAO rather than an ORMLite Dao, but get still defers it with
   * DoubleCheck.lazy like its neighbours.
   */
  private final Provider<ProgramEventsDAO> programEventDaoProvider;

  private final Provider<Dao<MarkerIcon, String>> mMarkerIconDaoProvider;

  private final Provider<Dao<POI, String>> mPoiDaoProvider;

  /**
   * The Integer id type matches ZOI's generated int id, stored in column zoi_id.
   */
  private final Provider<Dao<ZOI, Integer>> mZoiDaoProvider;

  /**
   * The Integer id type matches ZoiCorner's generated int id. Corners link to their ZOI through
   * its zoi_id column, not through this id.
   */
  private final Provider<Dao<ZoiCorner, Integer>> mZoiCornerDaoProvider;

  private final Provider<Dao<SocialLink, Integer>> mSocialLinkDaoProvider;

  /**
   * VersionData is deferred like the DAOs, so it is requested only when the service first reads
   * it, and that same instance is reused afterwards.
   */
  private final Provider<VersionData> dataProvider;

  /**
   * Resolved eagerly, since get calls contextProvider.get() while building the service, so a
   * Context must be available at that moment.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Dao<ArtistProgEvent, Integer>> mArtistProgEventDaoProvider;

  /**
   * Passed to DatabaseService as the raw Provider, not a Lazy, so the service can call get on it
   * repeatedly. Whether each call returns a new DateTime depends on how that binding is scoped.
   */
  private final Provider<DateTime> nowProvider;

  private final Provider<Dao<ApplicationConfig, String>> mApplicatonConfigDaoProvider;

  private final Provider<Dao<ApplicationFeatures, String>> applicatonFeaturesProvider;

  private final Provider<Dao<NotificationTopic, String>> mNotificationTopicDaoProvider;

  /**
   * Deferred with DoubleCheck.lazy, so building a DatabaseService does not itself request a
   * NotificationService.
   */
  private final Provider<NotificationService> notificationServiceProvider;

  /**
   * Resolved eagerly in get, like the context, so each new DatabaseService receives its
   * PreferencesService at construction time.
   */
  private final Provider<PreferencesService> preferencesServiceProvider;

  /**
   * Stores the thirty providers without calling any of them, so creating the factory triggers no
   * database or service setup.
   */
  public DatabaseService_Factory(
      Provider<DatabaseHelper> databaseHelperProvider, 
      Provider<Dao<Festival, String>> festivalDaoProvider, 
      Provider<Dao<Artist, String>> artistDaoProvider, 
      Provider<Dao<ArtistGenre, Integer>> artistGenreDaoProvider, 
      Provider<Dao<ProgramEventGenre, Integer>> progEventGenreProvider, 
      Provider<Dao<Alert, Integer>> alertDaoProvider, 
      Provider<Dao<Program, String>> mProgramDaoProvider, 
      Provider<Dao<Scene, String>> sceneDaoProvider, 
      Provider<Dao<Genre, String>> genreDaoProvider, 
      Provider<Dao<Sponsor, String>> sponsorDaoProvider, 
      Provider<Dao<SponsorCategory, String>> sponsorCategoryDaoProvider, 
      Provider<Dao<SpotifyPlayableSong, String>> spotifyPlayableSongDaoProvider, 
      Provider<Dao<InfoPratique, String>> infopratiqueDaoProvider, 
      Provider<Dao<InfoPratiqueSection, String>> infoPratiqueSectionDaoProvider, 
      Provider<Dao<InfoPratiqueSectionButton, String>> infopratiqueSectionButtonDaoProvider, 
      Provider<ProgramEventsDAO> programEventDaoProvider, 
      Provider<Dao<MarkerIcon, String>> mMarkerIconDaoProvider, 
      Provider<Dao<POI, String>> mPoiDaoProvider, 
      Provider<Dao<ZOI, Integer>> mZoiDaoProvider, 
      Provider<Dao<ZoiCorner, Integer>> mZoiCornerDaoProvider, 
      Provider<Dao<SocialLink, Integer>> mSocialLinkDaoProvider, 
      Provider<VersionData> dataProvider, 
      Provider<Context> contextProvider, 
      Provider<Dao<ArtistProgEvent, Integer>> mArtistProgEventDaoProvider, 
      Provider<DateTime> nowProvider, 
      Provider<Dao<ApplicationConfig, String>> mApplicatonConfigDaoProvider, 
      Provider<Dao<ApplicationFeatures, String>> applicatonFeaturesProvider, 
      Provider<Dao<NotificationTopic, String>> mNotificationTopicDaoProvider, 
      Provider<NotificationService> notificationServiceProvider, 
      Provider<PreferencesService> preferencesServiceProvider) {  
    this.databaseHelperProvider = databaseHelperProvider;  
    this.festivalDaoProvider = festivalDaoProvider;  
    this.artistDaoProvider = artistDaoProvider;  
    this.artistGenreDaoProvider = artistGenreDaoProvider;  
    this.progEventGenreProvider = progEventGenreProvider;  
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
    this.mMarkerIconDaoProvider = mMarkerIconDaoProvider;  
    this.mPoiDaoProvider = mPoiDaoProvider;  
    this.mZoiDaoProvider = mZoiDaoProvider;  
    this.mZoiCornerDaoProvider = mZoiCornerDaoProvider;  
    this.mSocialLinkDaoProvider = mSocialLinkDaoProvider;  
    this.dataProvider = dataProvider;  
    this.contextProvider = contextProvider;  
    this.mArtistProgEventDaoProvider = mArtistProgEventDaoProvider;  
    this.nowProvider = nowProvider;  
    this.mApplicatonConfigDaoProvider = mApplicatonConfigDaoProvider;  
    this.applicatonFeaturesProvider = applicatonFeaturesProvider;  
    this.mNotificationTopicDaoProvider = mNotificationTopicDaoProvider;  
    this.notificationServiceProvider = notificationServiceProvider;  
    this.preferencesServiceProvider = preferencesServiceProvider;
  }

  /**
   * Builds a fresh DatabaseService on every call, so any reuse across calls comes from the
   * providers' own scoping, not from this factory. Each DoubleCheck.lazy wrapper is new per call
   * and calls its provider at most once, caching the result. Two services from two get calls
   * therefore share a DAO only if the underlying provider returns the same one.
   */
  @Override
  public DatabaseService get() {  
    // Only contextProvider and preferencesServiceProvider are invoked here, and if either throws,
    // no service is returned. The positional order must mirror DatabaseService's constructor, for
    // example the context right after dataProvider and before mArtistProgEventDaoProvider.
    return new DatabaseService(DoubleCheck.lazy(databaseHelperProvider), DoubleCheck.lazy(festivalDaoProvider), DoubleCheck.lazy(artistDaoProvider), DoubleCheck.lazy(artistGenreDaoProvider), DoubleCheck.lazy(progEventGenreProvider), DoubleCheck.lazy(alertDaoProvider), DoubleCheck.lazy(mProgramDaoProvider), DoubleCheck.lazy(sceneDaoProvider), DoubleCheck.lazy(genreDaoProvider), DoubleCheck.lazy(sponsorDaoProvider), DoubleCheck.lazy(sponsorCategoryDaoProvider), DoubleCheck.lazy(spotifyPlayableSongDaoProvider), DoubleCheck.lazy(infopratiqueDaoProvider), DoubleCheck.lazy(infoPratiqueSectionDaoProvider), DoubleCheck.lazy(infopratiqueSectionButtonDaoProvider), DoubleCheck.lazy(programEventDaoProvider), DoubleCheck.lazy(mMarkerIconDaoProvider), DoubleCheck.lazy(mPoiDaoProvider), DoubleCheck.lazy(mZoiDaoProvider), DoubleCheck.lazy(mZoiCornerDaoProvider), DoubleCheck.lazy(mSocialLinkDaoProvider), DoubleCheck.lazy(dataProvider), contextProvider.get(), DoubleCheck.lazy(mArtistProgEventDaoProvider), nowProvider, DoubleCheck.lazy(mApplicatonConfigDaoProvider), DoubleCheck.lazy(applicatonFeaturesProvider), DoubleCheck.lazy(mNotificationTopicDaoProvider), DoubleCheck.lazy(notificationServiceProvider), preferencesServiceProvider.get());
  }

  /**
   * Static alternative to the constructor that forwards the same thirty providers in the same
   * order and, like the constructor, resolves none of them.
   */
  public static DatabaseService_Factory create(
      Provider<DatabaseHelper> databaseHelperProvider, 
      Provider<Dao<Festival, String>> festivalDaoProvider, 
      Provider<Dao<Artist, String>> artistDaoProvider, 
      Provider<Dao<ArtistGenre, Integer>> artistGenreDaoProvider, 
      Provider<Dao<ProgramEventGenre, Integer>> progEventGenreProvider, 
      Provider<Dao<Alert, Integer>> alertDaoProvider, 
      Provider<Dao<Program, String>> mProgramDaoProvider, 
      Provider<Dao<Scene, String>> sceneDaoProvider, 
      Provider<Dao<Genre, String>> genreDaoProvider, 
      Provider<Dao<Sponsor, String>> sponsorDaoProvider, 
      Provider<Dao<SponsorCategory, String>> sponsorCategoryDaoProvider, 
      Provider<Dao<SpotifyPlayableSong, String>> spotifyPlayableSongDaoProvider, 
      Provider<Dao<InfoPratique, String>> infopratiqueDaoProvider, 
      Provider<Dao<InfoPratiqueSection, String>> infoPratiqueSectionDaoProvider, 
      Provider<Dao<InfoPratiqueSectionButton, String>> infopratiqueSectionButtonDaoProvider, 
      Provider<ProgramEventsDAO> programEventDaoProvider, 
      Provider<Dao<MarkerIcon, String>> mMarkerIconDaoProvider, 
      Provider<Dao<POI, String>> mPoiDaoProvider, 
      Provider<Dao<ZOI, Integer>> mZoiDaoProvider, 
      Provider<Dao<ZoiCorner, Integer>> mZoiCornerDaoProvider, 
      Provider<Dao<SocialLink, Integer>> mSocialLinkDaoProvider, 
      Provider<VersionData> dataProvider, 
      Provider<Context> contextProvider, 
      Provider<Dao<ArtistProgEvent, Integer>> mArtistProgEventDaoProvider, 
      Provider<DateTime> nowProvider, 
      Provider<Dao<ApplicationConfig, String>> mApplicatonConfigDaoProvider, 
      Provider<Dao<ApplicationFeatures, String>> applicatonFeaturesProvider, 
      Provider<Dao<NotificationTopic, String>> mNotificationTopicDaoProvider, 
      Provider<NotificationService> notificationServiceProvider, 
      Provider<PreferencesService> preferencesServiceProvider) {  
    return new DatabaseService_Factory(databaseHelperProvider, festivalDaoProvider, artistDaoProvider, artistGenreDaoProvider, progEventGenreProvider, alertDaoProvider, mProgramDaoProvider, sceneDaoProvider, genreDaoProvider, sponsorDaoProvider, sponsorCategoryDaoProvider, spotifyPlayableSongDaoProvider, infopratiqueDaoProvider, infoPratiqueSectionDaoProvider, infopratiqueSectionButtonDaoProvider, programEventDaoProvider, mMarkerIconDaoProvider, mPoiDaoProvider, mZoiDaoProvider, mZoiCornerDaoProvider, mSocialLinkDaoProvider, dataProvider, contextProvider, mArtistProgEventDaoProvider, nowProvider, mApplicatonConfigDaoProvider, applicatonFeaturesProvider, mNotificationTopicDaoProvider, notificationServiceProvider, preferencesServiceProvider);
  }
}
