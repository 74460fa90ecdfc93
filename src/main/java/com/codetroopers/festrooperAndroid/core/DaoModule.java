/*
 * Wires the app's ORMLite persistence layer into Dagger. One singleton database helper feeds the
 * per-entity DAO providers, and those DAOs feed singleton services such as DatabaseService,
 * ArtistService and ProgramService. Each DAO provider goes through provideGenericDao, or for
 * program events calls the helper directly, so a failed DAO lookup shows up as an unchecked
 * exception at injection time. DatabaseService takes most of its dependencies through Lazy, so its
 * DAOs are looked up only when it first calls get() on them. VersionData is parsed once from a raw
 * JSON resource chosen by the device language.
 */
package com.codetroopers.festrooperAndroid.core;

import android.content.Context;

import androidx.core.os.ConfigurationCompat;

import com.codetroopers.festrooperAndroid.R;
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
import com.codetroopers.festrooperAndroid.db.entities.ProgramEvent;
import com.codetroopers.festrooperAndroid.db.entities.ProgramEventGenre;
import com.codetroopers.festrooperAndroid.db.entities.Scene;
import com.codetroopers.festrooperAndroid.db.entities.SocialLink;
import com.codetroopers.festrooperAndroid.db.entities.Sponsor;
import com.codetroopers.festrooperAndroid.db.entities.SponsorCategory;
import com.codetroopers.festrooperAndroid.db.entities.SpotifyPlayableSong;
import com.codetroopers.festrooperAndroid.db.entities.VersionData;
import com.codetroopers.festrooperAndroid.db.entities.ZOI;
import com.codetroopers.festrooperAndroid.db.entities.ZoiCorner;
import com.codetroopers.festrooperAndroid.db.service.ArtistService;
import com.codetroopers.festrooperAndroid.db.service.DatabaseService;
import com.codetroopers.festrooperAndroid.db.service.InfoPratiqueService;
import com.codetroopers.festrooperAndroid.db.service.NotificationService;
import com.codetroopers.festrooperAndroid.db.service.ProgramService;
import com.codetroopers.festrooperAndroid.db.service.SponsorService;
import com.codetroopers.festrooperAndroid.service.PreferencesService;
import com.codetroopers.festrooperAndroid.util.JSONUtils;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import dagger.Lazy;
import dagger.Provides;

import hirondelle.date4j.DateTime;

import java.sql.SQLException;
import java.util.Locale;

import javax.inject.Provider;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Dagger module to provide DAOs
 */
@dagger.Module
public class DaoModule {

	/**
	 * Singleton scope means the component asks ORMLite's OpenHelperManager for the helper only
	 * once. Every DAO provider below takes this helper as its argument, so they all work against
	 * the same helper instance.
	 */
	@Provides
	@Singleton
	protected DatabaseHelper provideDatabaseHelper(@ForApplication Context context) {
		return OpenHelperManager.getHelper(context, DatabaseHelper.class);
	}

	/**
	 * Almost every argument is wrapped in Lazy, so building DatabaseService does not force
	 * creation of the helper, the DAOs, VersionData (with its JSON parse) or NotificationService.
	 * Each is created on its first get(), and Dagger's Lazy returns that same value on later
	 * calls. todayProvider is a Provider instead, so each get() asks its binding again rather than
	 * caching the first DateTime. Context and preferencesService are passed directly.
	 */
	@Provides
	@Singleton
	protected DatabaseService provideDatabaseService(Lazy<DatabaseHelper> helper, Lazy<Dao<Festival, String>> festivalDao, Lazy<Dao<Artist, String>> artistDao,
													 Lazy<Dao<ArtistGenre, Integer>> artistGenreDao, Lazy<Dao<ProgramEventGenre, Integer>> programEventGenreDao,
													 Lazy<Dao<Alert, Integer>> alertDao, Lazy<Dao<Program, String>> programDao,
													 Lazy<Dao<Scene, String>> sceneDao, Lazy<Dao<Genre, String>> genreDao,
													 Lazy<Dao<Sponsor, String>> sponsorDao, Lazy<Dao<SponsorCategory, String>> sponsorCategoryDao,
													 Lazy<Dao<SpotifyPlayableSong, String>> spotifyPlayableSongDao,
													 Lazy<Dao<InfoPratique, String>> infoPratiqueDao, Lazy<Dao<InfoPratiqueSection, String>> infoPratiqueSectionDao,
													 Lazy<Dao<InfoPratiqueSectionButton, String>> infoPratiqueSectionButtonDao, Lazy<ProgramEventsDAO> programEventDao,
													 Lazy<Dao<Notification, String>> notificationDao, Lazy<Dao<MarkerIcon, String>> markerIconDao,
													 Lazy<Dao<POI, String>> poiDao, Lazy<Dao<ZOI, Integer>> zoiDao,
													 Lazy<Dao<ZoiCorner, Integer>> zoiCornerDao, Lazy<Dao<SocialLink, Integer>> socialLinksDao,
													 Lazy<VersionData> versionData, @ForApplication Context context, Lazy<Dao<ArtistProgEvent, Integer>> artistProgEventDao,
													 Provider<DateTime> todayProvider, Lazy<Dao<ApplicationConfig, String>> applicationConfigDao,
													 Lazy<Dao<ApplicationFeatures, String>> applicationFeaturesDao, Lazy<Dao<NotificationTopic, String>> notificationTopicDao,
													 Lazy<NotificationService> notificationService, PreferencesService preferencesService) {
		// The constructor takes these arguments by position, so when adding a dependency keep this
		// list in the DatabaseService constructor's order.
		return new DatabaseService(
				helper, festivalDao, artistDao,
				artistGenreDao, programEventGenreDao, alertDao,
				programDao, sceneDao, genreDao,
				sponsorDao, sponsorCategoryDao, spotifyPlayableSongDao,
				infoPratiqueDao, infoPratiqueSectionDao, infoPratiqueSectionButtonDao,
				programEventDao, markerIconDao, poiDao,
				zoiDao, zoiCornerDao, socialLinksDao,
				versionData, context, artistProgEventDao,
				todayProvider, applicationConfigDao, applicationFeaturesDao,
				notificationTopicDao, notificationService, preferencesService);
	}

	/**
	 * Singleton, so the raw JSON is read and parsed once per component, and the result is not
	 * refreshed if the device language changes while the component lives.
	 */
	@Provides
	@Singleton
	VersionData provideData(@ForApplication Context context) {
		// Only the first, highest-priority locale of the current configuration decides which file
		// is read.
		final Locale locale = ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0);
		Timber.d("getRawDataFromJson() for locale %s...", locale.getLanguage());
		try {
			// A language code of exactly "fr" selects R.raw.data, and every other language selects
			// R.raw.en. For example, a fr-CA device reads R.raw.data, while a de-DE device falls
			// back to R.raw.en.
			return JSONUtils.getJsonFromInputStream(
					context.getResources().openRawResource(
							locale.getLanguage().equals("fr") ? R.raw.data : R.raw.en
					)
			);
		} catch (Exception e) {
			// Any failure while opening or parsing the resource is logged and turned into a null
			// VersionData instead of being rethrown.
			Timber.e(e, "Unable to parse raw.data");
			return null;
		}
	}

	/**
	 * Like the other DAO providers in this module it is unscoped. Dagger calls it whenever a
	 * Dao<Festival, String> is needed and relies on the helper's getDao for the instance.
	 */
	@Provides
	Dao<Festival, String> provideFestivalDao(DatabaseHelper helper) {
		return provideGenericDao(Festival.class, helper);
	}

	@Provides
	Dao<Artist, String> provideArtistDao(DatabaseHelper helper) {
		return provideGenericDao(Artist.class, helper);
	}

	@Provides
	Dao<ArtistGenre, Integer> provideArtistGenreDao(DatabaseHelper helper) {
		return provideGenericDao(ArtistGenre.class, helper);
	}

	@Provides
	Dao<ProgramEventGenre, Integer> provideProgramEventGenreDao(DatabaseHelper helper) {
		return provideGenericDao(ProgramEventGenre.class, helper);
	}

	@Provides
	Dao<Alert, Integer> provideAlertDao(DatabaseHelper helper) {
		return provideGenericDao(Alert.class, helper);
	}

	@Provides
	Dao<Program, String> provideProgramDao(DatabaseHelper helper) {
		return provideGenericDao(Program.class, helper);
	}

	@Provides
	Dao<Scene, String> provideSceneDao(DatabaseHelper helper) {
		return provideGenericDao(Scene.class, helper);
	}

	@Provides
	Dao<Genre, String> provideGenreDao(DatabaseHelper helper) {
		return provideGenericDao(Genre.class, helper);
	}

	@Provides
	Dao<Sponsor, String> provideSponsorDao(DatabaseHelper helper) {
		return provideGenericDao(Sponsor.class, helper);
	}

	@Provides
	Dao<SponsorCategory, String> provideSponsorCategoryDao(DatabaseHelper helper) {
		return provideGenericDao(SponsorCategory.class, helper);
	}

	@Provides
	Dao<InfoPratique, String> provideInfoPratiqueDao(DatabaseHelper helper) {
		return provideGenericDao(InfoPratique.class, helper);
	}

	@Provides
	Dao<InfoPratiqueSection, String> provideInfoPratiqueSectionDao(DatabaseHelper helper) {
		return provideGenericDao(InfoPratiqueSection.class, helper);
	}

	@Provides
	Dao<InfoPratiqueSectionButton, String> provideInfoPratiqueSectionButtonDao(DatabaseHelper helper) {
		return provideGenericDao(InfoPratiqueSectionButton.class, helper);
	}

	@Provides
	Dao<Notification, String> provideNotificationDao(DatabaseHelper helper) {
		return provideGenericDao(Notification.class, helper);
	}

	@Provides
	Dao<SpotifyPlayableSong, String> provideSpotifyPlayableSongDao(DatabaseHelper helper) {
		return provideGenericDao(SpotifyPlayableSong.class, helper);
	}

	@Provides
	Dao<MarkerIcon, String> provideMarkerIconDao(DatabaseHelper helper) {
		return provideGenericDao(MarkerIcon.class, helper);
	}

	@Provides
	Dao<POI, String> providePoiDao(DatabaseHelper helper) {
		return provideGenericDao(POI.class, helper);
	}

	/**
	 * The Integer in the return type fixes the id type that provideGenericDao uses for U.
	 * provideGenericDao itself does not check it against the entity's id field.
	 */
	@Provides
	Dao<ZOI, Integer> provideZoiDao(DatabaseHelper helper) {
		return provideGenericDao(ZOI.class, helper);
	}

	@Provides
	Dao<ZoiCorner, Integer> provideZoiCornerDao(DatabaseHelper helper) {
		return provideGenericDao(ZoiCorner.class, helper);
	}

	@Provides
	Dao<SocialLink, Integer> provideSocialLinkDao(DatabaseHelper helper) {
		return provideGenericDao(SocialLink.class, helper);
	}

	@Provides
	Dao<ApplicationConfig, String> provideApplicationConfigDao(DatabaseHelper helper) {
		return provideGenericDao(ApplicationConfig.class, helper);
	}

	@Provides
	Dao<ApplicationFeatures, String> provideApplicationFeaturesDao(DatabaseHelper helper) {
		return provideGenericDao(ApplicationFeatures.class, helper);
	}

	@Provides
	Dao<ArtistProgEvent, Integer> provideArtistProgEvent(DatabaseHelper helper) {
		return provideGenericDao(ArtistProgEvent.class, helper);
	}

	/**
	 * Calls the helper directly instead of provideGenericDao because the result must be the
	 * ProgramEventsDAO type, not a plain Dao. helper.getDao infers that type from the return, so
	 * if the helper hands back another Dao implementation, the implicit cast fails with a
	 * ClassCastException.
	 */
	@Provides
	ProgramEventsDAO provideProgramEventDao(DatabaseHelper helper) {
		try {
			return helper.getDao(ProgramEvent.class);
		} catch (SQLException e) {
			// Wrapped the same way as in provideGenericDao, so the failure leaves the injection as
			// an unchecked exception.
			Timber.e(e, "Error getting dao for class ProgramEvent");
			throw new RuntimeException(e);
		}
	}

	@Provides
	Dao<NotificationTopic, String> provideNotificationTopicDao(DatabaseHelper helper) {
		return provideGenericDao(NotificationTopic.class, helper);
	}

	/**
	 * Singleton services take their DAOs directly rather than through Lazy, so the DAOs are looked
	 * up as soon as the service is first built.
	 */
	@Provides
	@Singleton
	SponsorService provideSponsorService(Dao<Sponsor, String> sponsorDao, Dao<SponsorCategory, String> sponsorCategoryDao) {
		return new SponsorService(sponsorDao, sponsorCategoryDao);
	}

	@Provides
	@Singleton
	ArtistService provideArtistService(Dao<Artist, String> artistDao, Dao<ArtistGenre, Integer> artistGenreDao,
									   Dao<Genre, String> genreDao, Dao<ArtistProgEvent, Integer> artistProgEventDao,
									   ProgramEventsDAO programEventDao, Dao<Scene, String> sceneDao) {
		return new ArtistService(artistDao, artistGenreDao, genreDao, artistProgEventDao, programEventDao, sceneDao);
	}

	/**
	 * Depends on the singleton DatabaseService, so the first ProgramService injection also builds
	 * DatabaseService. The Festival comes through Lazy and is resolved only when ProgramService
	 * first asks for it.
	 */
	@Provides
	@Singleton
	ProgramService provideProgramService(Dao<Program, String> programDao, ProgramEventsDAO programEventDao,
										 Dao<Artist, String> artistDao, Dao<ArtistProgEvent, Integer> artistProgEventDao,
										 DatabaseService databaseService, @ForApplication Context context,
										 Lazy<Festival> festivalLazy) {
		return new ProgramService(programDao, programEventDao, artistDao, artistProgEventDao, databaseService, context, festivalLazy);
	}

	@Provides
	@Singleton
	InfoPratiqueService provideInfoPratiqueService(Dao<InfoPratique, String> infoPratiqueDao) {
		return new InfoPratiqueService(infoPratiqueDao);
	}

	/**
	 * DatabaseService reaches this same singleton through its Lazy<NotificationService> argument,
	 * so both share one instance.
	 */
	@Provides
	@Singleton
	NotificationService provideNotificationService(Dao<Notification, String> notificationDao, Dao<NotificationTopic, String> notificationTopicDao) {
		return new NotificationService(notificationDao, notificationTopicDao);
	}

	/**
	 * Shared DAO lookup: the entity class selects the table and T, while U is taken from the
	 * caller's declared return type. The checked SQLException from getDao is logged with the class
	 * and rethrown as a RuntimeException, since Dagger provider methods cannot declare checked
	 * exceptions. The injection that needed the DAO therefore fails instead of receiving null.
	 */
	private <T, U> Dao<T, U> provideGenericDao(Class<T> entityClazz, DatabaseHelper helper) {
		try {
			return helper.getDao(entityClazz);
		} catch (SQLException e) {
			Timber.e(e, "Error getting dao for class %s", entityClazz);
			throw new RuntimeException(e);
		}
	}
}
