/*
 * Builds the DatabaseService through DaoModule.provideDatabaseService and passes it 31
 * dependencies: DAOs for many entity types, the DatabaseHelper, VersionData, a notification
 * service, a context, preferences and a DateTime provider. Most are passed as Lazy wrappers, so
 * building the service creates none of those objects; each is created the first time the service
 * reads it. The context and the preferences service are resolved at once, and the DateTime
 * provider is passed through as it is. Every get() repeats this and calls the module again, while
 * the static proxy method lets a caller supply wrappers and values it already built.
 */
package com.codetroopers.festrooperAndroid.core;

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
import com.codetroopers.festrooperAndroid.db.entities.Notification;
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
import com.codetroopers.festrooperAndroid.db.service.DatabaseService;
import com.codetroopers.festrooperAndroid.db.service.NotificationService;
import com.codetroopers.festrooperAndroid.service.PreferencesService;
import com.j256.ormlite.dao.Dao;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hirondelle.date4j.DateTime;

import javax.inject.Provider;

/**
 * Implements Factory, so the graph can use it as a Provider of DatabaseService. It holds no state
 * beyond the module and the providers given at construction.
 */
public final class DaoModule_ProvideDatabaseServiceFactory implements Factory<DatabaseService> {
  private final DaoModule module;

  /**
   * The helper gets its own Lazy wrapper, separate from the DAO wrappers, so reading one wrapper
   * inside the service resolves nothing else from this class.
   */
  private final Provider<DatabaseHelper> databaseHelperProvider;

  /**
   * Each Dao provider follows ORMLite's Dao<T, ID> shape, where the second type argument is the id
   * type. It is String for most entities here and Integer for ArtistGenre, ProgramEventGenre,
   * Alert, ZOI, ZoiCorner, SocialLink and ArtistProgEvent.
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

  private final Provider<Dao<SpotifyPlayableSong, String>> spotifyPlayableSongDaoProvider;

  private final Provider<Dao<InfoPratique, String>> infopratiqueDaoProvider;

  private final Provider<Dao<InfoPratiqueSection, String>> infoPratiqueSectionDaoProvider;

  private final Provider<Dao<InfoPratiqueSectionButton, String>> infopratiqueSectionButtonDaoProvider;

  /**
   * ProgramEventsDAO is its own type rather than a plain Dao, yet it is deferred through Lazy like
   * the others.
   */
  private final Provider<ProgramEventsDAO> programEventDaoProvider;

  private final Provider<Dao<Notification, String>> notificationDaoProvider;

  private final Provider<Dao<MarkerIcon, String>> mMarkerIconDaoProvider;

  private final Provider<Dao<POI, String>> mPoiDaoProvider;

  private final Provider<Dao<ZOI, Integer>> mZoiDaoProvider;

  private final Provider<Dao<ZoiCorner, Integer>> mZoiCornerDaoProvider;

  private final Provider<Dao<SocialLink, Integer>> mSocialLinkDaoProvider;

  /**
   * VersionData is deferred through Lazy as well, so its provider runs only when the service first
   * reads it, not while the service is being built.
   */
  private final Provider<VersionData> dataProvider;

  /**
   * Unlike most providers, this one is resolved inside get(), so the module receives a plain
   * Context that already exists when the service is made.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Dao<ArtistProgEvent, Integer>> mArtistProgEventDaoProvider;

  /**
   * Passed to the module as the Provider itself, not as a Lazy. A Lazy would keep the first
   * DateTime forever, while the Provider lets the service call get() each time it needs one and
   * receive whatever the binding yields at that moment.
   */
  private final Provider<DateTime> nowProvider;

  private final Provider<Dao<ApplicationConfig, String>> mApplicatonConfigDaoProvider;

  private final Provider<Dao<ApplicationFeatures, String>> applicatonFeaturesProvider;

  private final Provider<Dao<NotificationTopic, String>> mNotificationTopicDaoProvider;

  /**
   * This is a service, not a DAO, but it is still deferred through Lazy, so building the
   * DatabaseService does not build the notification service.
   */
  private final Provider<NotificationService> notificationServiceProvider;

  /**
   * Resolved directly in get(), like the context. It is the last argument, so it is requested
   * after every other argument has been wrapped or resolved.
   */
  private final Provider<PreferencesService> preferencesServiceProvider;

  /**
   * Takes the module and 31 providers in the same order as the module method's parameters; none of
   * the providers is called here.
   */
  public DaoModule_ProvideDatabaseServiceFactory(
      DaoModule module,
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
      Provider<Dao<Notification, String>> notificationDaoProvider,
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
    this.module = module;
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
    this.notificationDaoProvider = notificationDaoProvider;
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
   * Most dependencies reach the module as DoubleCheck.lazy wrappers. Each wrapper calls its
   * provider on the first Lazy.get() and returns that same value afterwards, and its
   * double-checked locking means concurrent first reads still call the provider only once. A DAO
   * the service never reads is therefore never created by this call.
   */
  @Override
  public DatabaseService get() {  
    // Every call builds a fresh set of wrappers, so caching applies per returned service. For
    // example, two reads of the sponsor DAO in one service call sponsorDaoProvider.get() once, but
    // a second factory get() wraps the provider again. Of the 31 arguments, 28 are Lazy. The
    // context (24th) and preferences (31st) are resolved in that order, and now stays a Provider.
    // If either direct lookup throws, the module is not called, and a null service raises a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDatabaseService(DoubleCheck.lazy(databaseHelperProvider), DoubleCheck.lazy(festivalDaoProvider), DoubleCheck.lazy(artistDaoProvider), DoubleCheck.lazy(artistGenreDaoProvider), DoubleCheck.lazy(progEventGenreProvider), DoubleCheck.lazy(alertDaoProvider), DoubleCheck.lazy(mProgramDaoProvider), DoubleCheck.lazy(sceneDaoProvider), DoubleCheck.lazy(genreDaoProvider), DoubleCheck.lazy(sponsorDaoProvider), DoubleCheck.lazy(sponsorCategoryDaoProvider), DoubleCheck.lazy(spotifyPlayableSongDaoProvider), DoubleCheck.lazy(infopratiqueDaoProvider), DoubleCheck.lazy(infoPratiqueSectionDaoProvider), DoubleCheck.lazy(infopratiqueSectionButtonDaoProvider), DoubleCheck.lazy(programEventDaoProvider), DoubleCheck.lazy(notificationDaoProvider), DoubleCheck.lazy(mMarkerIconDaoProvider), DoubleCheck.lazy(mPoiDaoProvider), DoubleCheck.lazy(mZoiDaoProvider), DoubleCheck.lazy(mZoiCornerDaoProvider), DoubleCheck.lazy(mSocialLinkDaoProvider), DoubleCheck.lazy(dataProvider), contextProvider.get(), DoubleCheck.lazy(mArtistProgEventDaoProvider), nowProvider, DoubleCheck.lazy(mApplicatonConfigDaoProvider), DoubleCheck.lazy(applicatonFeaturesProvider), DoubleCheck.lazy(mNotificationTopicDaoProvider), DoubleCheck.lazy(notificationServiceProvider), preferencesServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only forwards to the constructor. Argument positions, not names, decide which provider fills
   * which slot, so this list must stay in step with the constructor.
   */
  public static DaoModule_ProvideDatabaseServiceFactory create(
      DaoModule module,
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
      Provider<Dao<Notification, String>> notificationDaoProvider,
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
    return new DaoModule_ProvideDatabaseServiceFactory(module, databaseHelperProvider, festivalDaoProvider, artistDaoProvider, artistGenreDaoProvider, progEventGenreProvider, alertDaoProvider, mProgramDaoProvider, sceneDaoProvider, genreDaoProvider, sponsorDaoProvider, sponsorCategoryDaoProvider, spotifyPlayableSongDaoProvider, infopratiqueDaoProvider, infoPratiqueSectionDaoProvider, infopratiqueSectionButtonDaoProvider, programEventDaoProvider, notificationDaoProvider, mMarkerIconDaoProvider, mPoiDaoProvider, mZoiDaoProvider, mZoiCornerDaoProvider, mSocialLinkDaoProvider, dataProvider, contextProvider, mArtistProgEventDaoProvider, nowProvider, mApplicatonConfigDaoProvider, applicatonFeaturesProvider, mNotificationTopicDaoProvider, notificationServiceProvider, preferencesServiceProvider);
  }

  /**
   * Calls the module with the caller's own Lazy wrappers and values, and does no DoubleCheck
   * wrapping. Whether each dependency is cached therefore depends on the Lazy the caller passes.
   * The shapes match get(): Context and PreferencesService as resolved objects, the DateTime as a
   * Provider, and the rest as Lazy.
   */
  public static DatabaseService proxyProvideDatabaseService(DaoModule instance, Lazy<DatabaseHelper> databaseHelper, Lazy<Dao<Festival, String>> festivalDao, Lazy<Dao<Artist, String>> artistDao, Lazy<Dao<ArtistGenre, Integer>> artistGenreDao, Lazy<Dao<ProgramEventGenre, Integer>> progEventGenre, Lazy<Dao<Alert, Integer>> alertDao, Lazy<Dao<Program, String>> mProgramDao, Lazy<Dao<Scene, String>> sceneDao, Lazy<Dao<Genre, String>> genreDao, Lazy<Dao<Sponsor, String>> sponsorDao, Lazy<Dao<SponsorCategory, String>> sponsorCategoryDao, Lazy<Dao<SpotifyPlayableSong, String>> spotifyPlayableSongDao, Lazy<Dao<InfoPratique, String>> infopratiqueDao, Lazy<Dao<InfoPratiqueSection, String>> infoPratiqueSectionDao, Lazy<Dao<InfoPratiqueSectionButton, String>> infopratiqueSectionButtonDao, Lazy<ProgramEventsDAO> programEventDao, Lazy<Dao<Notification, String>> notificationDao, Lazy<Dao<MarkerIcon, String>> mMarkerIconDao, Lazy<Dao<POI, String>> mPoiDao, Lazy<Dao<ZOI, Integer>> mZoiDao, Lazy<Dao<ZoiCorner, Integer>> mZoiCornerDao, Lazy<Dao<SocialLink, Integer>> mSocialLinkDao, Lazy<VersionData> data, Context context, Lazy<Dao<ArtistProgEvent, Integer>> mArtistProgEventDao, Provider<DateTime> now, Lazy<Dao<ApplicationConfig, String>> mApplicatonConfigDao, Lazy<Dao<ApplicationFeatures, String>> applicatonFeatures, Lazy<Dao<NotificationTopic, String>> mNotificationTopicDao, Lazy<NotificationService> notificationService, PreferencesService preferencesService) {
    // Same null rule as get(): a null DatabaseService becomes a NullPointerException instead of
    // being returned.
    return Preconditions.checkNotNull(
        instance.provideDatabaseService(
        databaseHelper, festivalDao, artistDao, artistGenreDao, progEventGenre, alertDao, mProgramDao, sceneDao, genreDao, sponsorDao, sponsorCategoryDao, spotifyPlayableSongDao, infopratiqueDao, infoPratiqueSectionDao, infopratiqueSectionButtonDao, programEventDao, notificationDao, mMarkerIconDao, mPoiDao, mZoiDao, mZoiCornerDao, mSocialLinkDao, data, context, mArtistProgEventDao, now, mApplicatonConfigDao, applicatonFeatures, mNotificationTopicDao, notificationService, preferencesService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
