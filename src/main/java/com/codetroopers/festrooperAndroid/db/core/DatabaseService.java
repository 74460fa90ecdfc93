/*
 * Keeps the app's local festival database in SQLite through ORMLite DAOs and answers the queries
 * the screens need. On import, every content table is replaced from a new data bundle, guarded by
 * a stored timestamp; the version and timestamp are then recorded and the bundle's new images are
 * prefetched. The read methods build joined queries over programs, scenes, events, artists and
 * genres, or hand out raw cursors. Time-based queries work on festival days in the festival time
 * zone, and event lists are reordered so events that show their hours come first, by start time.
 * Most readers catch failures, log them and return an empty list, null or false instead of
 * throwing.
 */
package com.codetroopers.festrooperAndroid.db.core;

import android.content.Context;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.core.ForApplication;
import com.codetroopers.festrooperAndroid.db.entities.Alert;
import com.codetroopers.festrooperAndroid.db.entities.ApplicationConfig;
import com.codetroopers.festrooperAndroid.db.entities.ApplicationFeatures;
import com.codetroopers.festrooperAndroid.db.entities.Artist;
import com.codetroopers.festrooperAndroid.db.entities.ArtistGenre;
import com.codetroopers.festrooperAndroid.db.entities.Data;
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
import com.codetroopers.festrooperAndroid.util.ScheduleUtil;
import com.codetroopers.festrooperAndroid.util.Strings;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.fernandocejas.arrow.collections.Iterables;
import com.fernandocejas.arrow.collections.Lists;
import com.fernandocejas.arrow.functions.Predicate;
import com.j256.ormlite.android.AndroidDatabaseResults;
import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.TableUtils;

import dagger.Lazy;

import hirondelle.date4j.DateTime;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

@Singleton
public class DatabaseService implements Serializable {

    /**
     * Every DAO is wrapped in dagger's Lazy, so it is built on the first get() and the same
     * instance is returned afterwards; methods call get() freely instead of keeping a local copy.
     */
    private final Lazy<Dao<Festival, String>> mFestivalDao;
    private final Lazy<Dao<Artist, String>> mArtistDao;
    private final Lazy<Dao<ArtistGenre, Integer>> mArtistGenreDao;
    private final Lazy<Dao<Alert, Integer>> mAlertDao;
    private final Lazy<Dao<Program, String>> mProgramDao;
    private final Lazy<Dao<Scene, String>> mSceneDao;
    private final Lazy<Dao<Genre, String>> mGenreDao;
    private final Lazy<Dao<Sponsor, String>> mSponsorDao;
    private final Lazy<Dao<SponsorCategory, String>> mSponsorCategoryDao;
    public final Lazy<Dao<SpotifyPlayableSong, String>> mSpotifyPlayableSongDao;
    private final Lazy<Dao<InfoPratique, String>> mInfopratiqueDao;
    private final Lazy<Dao<InfoPratiqueSection, String>> mInfopratiqueSectionDao;
    private final Lazy<Dao<InfoPratiqueSectionButton, String>> mInfopratiqueSectionButtonDao;
    private final Lazy<Dao<ProgramEvent, String>> mProgramEventDao;
    private final Lazy<Dao<Notification, String>> mNotificationDao;
    private final Lazy<Dao<MarkerIcon, String>> mMarkerIconDao;
    private final Lazy<Dao<POI, String>> mPoiDao;
    private final Lazy<Dao<SocialLink, Integer>> mSocialLinkDao;
    private final Context context;
    /**
     * Dagger's Lazy yields the same Festival on every get(); sortProgramEvents reads its
     * hour-display settings from it.
     */
    private final Lazy<Festival> festivalProvider;
    /**
     * Unlike the Lazy fields, a Provider is asked again on each call to getCalculatedNowDay, which
     * uses it as the current time.
     */
    private final Provider<DateTime> nowProvider;
    /**
     * Source of a VersionData: the no-argument clearDatabaseAndInsertNewData re-imports it, and
     * updateData uses its imgUrls to skip images it already lists.
     */
    private final Lazy<VersionData> dataProvider;
    private final Lazy<Dao<ApplicationConfig, String>> mApplicatonConfigDao;
    private final Lazy<Dao<ApplicationFeatures, String>> mApplicatonFeaturesDao;
    private final PreferencesService preferencesService;

    /**
     * Keys of the map built by getTodayArtists: NOW holds artists of events running at the given
     * time, and TODAY_NEXT holds those of today's events not yet begun.
     */
    public enum ProgramEventState {
        NOW,
        TODAY_NEXT,
    }

    /**
     * Only stores the injected handles; no DAO or provider is asked for a value here, so building
     * the singleton touches no table.
     */
    @Inject
    public DatabaseService(Lazy<Dao<Festival, String>> festivalDao,
                           Lazy<Dao<Artist, String>> artistDao,
                           Lazy<Dao<ArtistGenre, Integer>> artistGenreDao,
                           Lazy<Dao<Alert, Integer>> alertDao,
                           Lazy<Dao<Program, String>> programDao,
                           Lazy<Dao<Scene, String>> sceneDao,
                           Lazy<Dao<Genre, String>> genreDao,
                           Lazy<Dao<Sponsor, String>> sponsorDao,
                           Lazy<Dao<SponsorCategory, String>> sponsorCategoryDao,
                           Lazy<Dao<SpotifyPlayableSong, String>> spotifyPlayableSongDao,
                           Lazy<Dao<InfoPratique, String>> infopratiqueDao,
                           Lazy<Dao<InfoPratiqueSection, String>> infopratiqueSectionDao,
                           Lazy<Dao<InfoPratiqueSectionButton, String>> infopratiqueSectionButtonDao,
                           Lazy<Dao<ProgramEvent, String>> programEventDao,
                           Lazy<Dao<Notification, String>> notificationDao,
                           Lazy<Dao<MarkerIcon, String>> markerIconDao,
                           Lazy<Dao<POI, String>> poiDao,
                           Lazy<Dao<SocialLink, Integer>> socialLinkDao,
                           Lazy<VersionData> dataProvider, @ForApplication Context context,
                           Lazy<Festival> festivalProvider, Provider<DateTime> nowProvider,
                           Lazy<Dao<ApplicationConfig, String>> applicationConfig,
                           Lazy<Dao<ApplicationFeatures, String>> applicationFeatures,
                           PreferencesService preferencesService) {
        this.mFestivalDao = festivalDao;
        this.mArtistDao = artistDao;
        this.mArtistGenreDao = artistGenreDao;
        this.mAlertDao = alertDao;
        this.mProgramDao = programDao;
        this.mSceneDao = sceneDao;
        this.mGenreDao = genreDao;
        this.mSponsorDao = sponsorDao;
        this.mSponsorCategoryDao = sponsorCategoryDao;
        this.mSpotifyPlayableSongDao = spotifyPlayableSongDao;
        this.mInfopratiqueDao = infopratiqueDao;
        this.mInfopratiqueSectionDao = infopratiqueSectionDao;
        this.mInfopratiqueSectionButtonDao = infopratiqueSectionButtonDao;
        this.mProgramEventDao = programEventDao;
        this.mNotificationDao = notificationDao;
        this.mMarkerIconDao = markerIconDao;
        this.mPoiDao = poiDao;
        this.mSocialLinkDao = socialLinkDao;
        this.context = context;
        this.festivalProvider = festivalProvider;
        this.nowProvider = nowProvider;
        this.dataProvider = dataProvider;
        this.mApplicatonConfigDao = applicationConfig;
        this.mApplicatonFeaturesDao = applicationFeatures;
        this.preferencesService = preferencesService;
    }

    /**
     * Imports the bundle, then prefetches its images. The prefetch also runs when the timestamp
     * guard inside the import silently skipped the bundle. An SQLException thrown by the import
     * skips the prefetch, because it reaches the catch before the loop.
     */
    public void updateData(VersionData versionData) {
        try {
            Timber.d("UPDATE VERSION DATA - Update data");
            clearDatabaseAndInsertNewData(versionData);

            // cleanup images
            VersionData existingVersionData = dataProvider.get();
            if (existingVersionData.imgUrls != null) {
                versionData.imgUrls.removeAll(existingVersionData.imgUrls); // remove all existing imgUrls from the new versionData
                Timber.d("UPDATE VERSION DATA - remove all existing imgUrls from the new versionData");
            } else {
                Timber.d("UPDATE VERSION DATA - imgUrls is null or doesn't exist in the bundle");
            }

            for (String imgUrl : versionData.imgUrls) {
                // Image paths in the bundle are relative: each is appended to the backend base URL
                // taken from string resources before it is requested.
                String gcmBackendUrl = context.getString(R.string.gcm_backend_url);
                String url = gcmBackendUrl + imgUrl;

                Timber.d("UPDATE VERSION DATA - Fetch image %s", url);
                ImageRequest request = ImageRequest.fromUri(url);
                // Downloads into Fresco's disk cache without decoding, so later displays can be
                // served from disk; this service is passed as the caller context.
                Fresco.getImagePipeline().prefetchToDiskCache(request, this);
            }
        } catch (SQLException e) {
            Timber.e(e, "UPDATE VERSION DATA - Error on updating data");
        }
    }

    /**
     * Re-imports whatever the data provider currently supplies. A null VersionData does nothing,
     * and the timestamp guard still applies, so an older or equal bundle is ignored; errors are
     * logged, not thrown.
     */
    public void clearDatabaseAndInsertNewData() {
        try {
            Timber.d("UPDATE VERSION DATA - Insert raw data");
            VersionData versionData = dataProvider.get();
            if (versionData != null) {
                clearDatabaseAndInsertNewData(versionData);
            }
        } catch (SQLException e) {
            Timber.e(e, "UPDATE VERSION DATA - Error on inserting data");
        }
    }

    /**
     * Rewrites every content table from versionData.data: each block drops its table, recreates it
     * from the entity mapping, then inserts rows. Parents are written before the rows that look
     * them up: genres before artist links, programs before scenes, and scenes and artists before
     * events. The alert and notification tables are never touched here, so user-created rows
     * survive an import.
     */
    private void clearDatabaseAndInsertNewData(VersionData versionData) throws SQLException {
        // A stored timestamp of 0 means no import has been recorded yet, so the first bundle is
        // accepted without comparing dates.
        long latestTimestamp = preferencesService.getDataTimestamp();
        if (latestTimestamp != 0) {
            // Once a timestamp is stored, only a strictly newer bundle is imported: with a stored
            // 1000, a date of 1000 is ignored and 1001 proceeds. A missing date or missing bundle
            // counts as not newer.
            if (versionData == null ||
                    versionData.date == null ||
                    versionData.date <= preferencesService.getDataTimestamp()) {
                return;
            }
        }
        Data data = versionData.data;

        // ---- social links ----
        TableUtils.dropTable(mSocialLinkDao.get(), true);
        TableUtils.createTable(mSocialLinkDao.get());
        // ---- festival ----
        TableUtils.dropTable(mFestivalDao.get(), true);
        TableUtils.createTable(mFestivalDao.get());
        // createIfNotExists checks the id first and keeps an existing row, so if the data lists
        // the same id twice the first entry wins; the same holds for every createIfNotExists
        // below.
        mFestivalDao.get().createIfNotExists(data.festival);
        Timber.d("Festival inserted");
        // ---- application config ----
        TableUtils.dropTable(mApplicatonConfigDao.get(), true);
        TableUtils.createTable(mApplicatonConfigDao.get());
        TableUtils.dropTable(mApplicatonFeaturesDao.get(), true);
        TableUtils.createTable(mApplicatonFeaturesDao.get());
        // createOrUpdate writes the config row, replacing any stored row with the same id.
        mApplicatonConfigDao.get().createOrUpdate(data.applicationConfig);
        // ---- genre ----
        TableUtils.dropTable(mGenreDao.get(), true);
        TableUtils.createTable(mGenreDao.get());
        // Genres must be stored before artists, since the artist-genre links below resolve each
        // genre id by querying this table.
        for (Genre genre : data.genres) {
            mGenreDao.get().createIfNotExists(genre);
        }
        Timber.d("%d genres inserted", mGenreDao.get().countOf());

        // ---- artist ----
        TableUtils.dropTable(mArtistDao.get(), true);
        TableUtils.createTable(mArtistDao.get());
        TableUtils.dropTable(mArtistGenreDao.get(), true);
        TableUtils.createTable(mArtistGenreDao.get());
        TableUtils.dropTable(mSpotifyPlayableSongDao.get(), true);
        TableUtils.createTable(mSpotifyPlayableSongDao.get());
        Artist artist;
        // artist is the row returned by createIfNotExists, which is the already-stored row when an
        // id repeats; join rows are attached to that row.
        for (Artist group : data.groups) {
            artist = mArtistDao.get().createIfNotExists(group);
            if (group.genres != null && group.genres.size() > 0) {
                Genre genre;
                ArtistGenre artistGenre;
                for (String genreId : group.genres) {
                    // Each genre id listed on the artist is resolved against the freshly filled
                    // genre table and saved as one ArtistGenre join row.
                    genre = mGenreDao.get().queryForId(genreId);
                    artistGenre = new ArtistGenre(artist, genre);
                    mArtistGenreDao.get().create(artistGenre);
                }
            }
            if (group.spotifyPlayableSongs != null && group.spotifyPlayableSongs.size() > 0) {
                // Each song gets its back-reference to the artist before the batch create, so the
                // artist foreign column is written for every song.
                for (SpotifyPlayableSong playableSong : group.spotifyPlayableSongs) {
                    playableSong.artist = group;
                }
                mSpotifyPlayableSongDao.get().create(group.spotifyPlayableSongs);
            }
        }

        Timber.d("%d artists inserted", mArtistDao.get().countOf());
        // ---- sponsor Category----
        TableUtils.dropTable(mSponsorCategoryDao.get(), true);
        TableUtils.createTable(mSponsorCategoryDao.get());
        for (SponsorCategory sponsorCategory : data.sponsorCategories) {
            mSponsorCategoryDao.get().createIfNotExists(sponsorCategory);
        }
        Timber.d("%d sponsor categories inserted", mSponsorCategoryDao.get().countOf());
        // ---- sponsor ----
        TableUtils.dropTable(mSponsorDao.get(), true);
        TableUtils.createTable(mSponsorDao.get());
        for (Sponsor sponsor : data.sponsors) {
            mSponsorDao.get().createIfNotExists(sponsor);
        }
        Timber.d("%d sponsors inserted", mSponsorDao.get().countOf());
        // ---- info pratiques ----
        TableUtils.dropTable(mInfopratiqueDao.get(), true);
        TableUtils.createTable(mInfopratiqueDao.get());
        TableUtils.dropTable(mInfopratiqueSectionDao.get(), true);
        TableUtils.createTable(mInfopratiqueSectionDao.get());
        TableUtils.dropTable(mInfopratiqueSectionButtonDao.get(), true);
        TableUtils.createTable(mInfopratiqueSectionButtonDao.get());
        // Only entries with at least one section are stored; one with a null or empty section list
        // is skipped entirely, buttons included.
        for (InfoPratique infoPratique : data.infoPratiques) {
            if (infoPratique.sections != null && infoPratique.sections.size() > 0) {
                mInfopratiqueDao.get().createIfNotExists(infoPratique);
                for (InfoPratiqueSection infoSection : infoPratique.sections) {
                    // Back-references are set before each insert so a section row carries its
                    // parent's id, and each button below carries its section's id in the same way.
                    infoSection.infoPratique = infoPratique;
                    mInfopratiqueSectionDao.get().createIfNotExists(infoSection);
                    if (infoSection.buttons != null && infoSection.buttons.size() > 0) {
                        for (InfoPratiqueSectionButton button : infoSection.buttons) {
                            button.infoPratiqueSection = infoSection;
                            mInfopratiqueSectionButtonDao.get().createIfNotExists(button);
                        }
                    }
                }
            }
        }
        Timber.d("%d infoPratique inserted", mInfopratiqueDao.get().countOf());
        Timber.d("%d infoPratiqueSection inserted", mInfopratiqueSectionDao.get().countOf());
        Timber.d("%d infoPratiqueSectionButtons inserted", mInfopratiqueSectionButtonDao.get().countOf());
        // ---- program ----
        TableUtils.dropTable(mProgramDao.get(), true);
        TableUtils.createTable(mProgramDao.get());
        for (Program program : data.programs) {
            // A program named exactly "Programme principal" is saved as "Programme"; name must be
            // non-null here, because equals is called on it.
            if (program.name.equals("Programme principal")) {
                program.name = "Programme";
            }
            mProgramDao.get().createIfNotExists(program);
        }
        Timber.d("%d programs inserted", mProgramDao.get().countOf());
        // ---- scene ----
        TableUtils.dropTable(mSceneDao.get(), true);
        TableUtils.createTable(mSceneDao.get());
        for (Scene scene : data.scenes) {
            // getById swallows lookup failures, and queryForId gives null for an unknown id, so a
            // scene whose programId matches no stored program is saved with a null program.
            scene.program = getById(scene.programId, mProgramDao);
            mSceneDao.get().createIfNotExists(scene);
        }
        Timber.d("%d scenes inserted", mSceneDao.get().countOf());
        // ---- event ----
        TableUtils.dropTable(mProgramEventDao.get(), true);
        TableUtils.createTable(mProgramEventDao.get());
        for (ProgramEvent event : data.events) {
            // Events link to their scene and artist through the ids carried in the feed; both
            // tables are filled above, and an unknown id leaves that link null, as it does for
            // scenes.
            event.scene = getById(event.sceneId, mSceneDao);
            event.artist = getById(event.musicGroupId, mArtistDao);
            mProgramEventDao.get().createIfNotExists(event);
        }
        Timber.d("%d ProgramEvent inserted", mProgramEventDao.get().countOf());
        // ---- MAP MarkerIcons ----
        TableUtils.dropTable(mMarkerIconDao.get(), true);
        TableUtils.createTable(mMarkerIconDao.get());
        for (MarkerIcon markerIcon : data.markerIcons) {
            mMarkerIconDao.get().createIfNotExists(markerIcon);
        }
        Timber.d("%d MarkerIcons inserted", mMarkerIconDao.get().countOf());
        // ---- MAP POIs ----
        TableUtils.dropTable(mPoiDao.get(), true);
        TableUtils.createTable(mPoiDao.get());
        for (POI poi : data.poiList) {
            mPoiDao.get().createIfNotExists(poi);
        }
        Timber.d("%d POIs inserted", mPoiDao.get().countOf());

        Timber.d("UPDATE VERSION DATA - Data current version changed from %s to %s",
                preferencesService.getDataCurrentVersionId(),
                versionData.version);
        // The version and timestamp are written only after every table is filled, so if an
        // SQLException aborts the import midway, the old timestamp stays and the next call tries
        // the same bundle again.
        preferencesService.setDataCurrentVersion(String.valueOf(versionData.version));

        Timber.d("UPDATE VERSION DATA - Data timestamp changed from %s to %s",
                preferencesService.getDataTimestamp(),
                versionData.date);
        // A null date is stored as 0, which the guard above treats as no recorded import; this can
        // only happen when the stored timestamp was already 0.
        preferencesService.setDataTimestamp(versionData.date != null ? versionData.date : 0);
    }

    /**
     * Returns the first festival row. A failed query and an empty table both end in
     * IllegalStateException, so callers never receive null.
     */
    @NotNull
    public Festival getFestival() {
        Timber.d("Reading Festival entity from db...");
        Dao<Festival, String> dao = mFestivalDao.get();
        Festival festival = null;
        try {
            festival = dao.queryBuilder().queryForFirst();
        } catch (SQLException e) {
            Timber.e(e, "Festival not found");
        }
        if (festival == null) {
            throw new IllegalStateException("Festival not found");
        }
        return festival;
    }

    /**
     * Returns the first config row, or null when the table is empty or the query fails.
     */
    public ApplicationConfig getApplicationConfig() {
        Timber.d("Reading Application confing from db...");
        Dao<ApplicationConfig, String> dao = mApplicatonConfigDao.get();
        ApplicationConfig appConfig = null;
        try {
            appConfig = dao.queryBuilder().queryForFirst();
        } catch (SQLException e) {
            Timber.e(e, "Unable to get application config");
        }
        return appConfig;
    }

    /**
     * Stores a user alert for an event together with the id of its scheduled notification; SQL
     * failures propagate to the caller.
     */
    public void createAlert(ProgramEvent programEvent, int notificationId) throws SQLException {
        mAlertDao.get().create(new Alert(programEvent, notificationId));
    }

    /**
     * Removes every alert whose programEvent_id column equals the event's id, so repeated alerts
     * for one event all go at once; the deleted count is only logged.
     */
    public void deleteAlert(ProgramEvent programEvent) throws SQLException {
        DeleteBuilder<Alert, Integer> builder = mAlertDao.get().deleteBuilder();
        builder.where().eq("programEvent_id", programEvent.id);
        int count = builder.delete();
        Timber.d("%d Alert(s) deleted", count);
    }

    public List<Alert> getAlerts() throws SQLException {
        return mAlertDao.get().queryForAll();
    }

    public List<POI> getPOIs() throws SQLException {
        return mPoiDao.get().queryForAll();
    }

    /**
     * Any exception, including one thrown while building the DAO, is logged and reported as having
     * no sponsors.
     */
    public boolean containsAnySponsors() {
        try {
            final boolean hasSponsors = mSponsorDao.get().countOf() > 0;
            return hasSponsors;
        } catch (Exception e) {
            Timber.e(e, "Unable to query on sponsors");
        }
        return false;
    }

    /**
     * Counts only entries whose isMenuEntry is false; a table that holds only menu entries makes
     * this return false.
     */
    public boolean containsAnyInfoPratiques() {
        try {
            Where<InfoPratique, String> infoPratiqueWhere = mInfopratiqueDao.get().queryBuilder().where();
            final boolean hasInfoPratiques = infoPratiqueWhere
                    .eq("isMenuEntry", false).countOf() > 0;
            return hasInfoPratiques;
        } catch (Exception e) {
            Timber.e(e, "Unable to query on infoPratique");
        }
        return false;
    }

    /**
     * Returns null when the artist has no events, and a new, empty ProgramEvent when the query
     * throws.
     */
    @Nullable
    public ProgramEvent getProgramEventOfArtist(String artistId) {
        ProgramEvent programEvent;
        try {
            QueryBuilder<ProgramEvent, String> queryBuilder = mProgramEventDao.get().queryBuilder();
            Where<ProgramEvent, String> queryBuilderWhere = queryBuilder.where();
            queryBuilderWhere.eq("musicGroupId", artistId);
            // false means descending: the latest start comes first, which is the order
            // getProgramEventFirstInTheFuture walks.
            queryBuilder.orderBy("showStartDate", false);
            final List<ProgramEvent> programEventsOfArtist = queryBuilder.query();
            programEvent = getProgramEventFirstInTheFuture(programEventsOfArtist);
            if (programEvent != null) {
                // Refreshing loads the scene's stored columns into the event's scene object before
                // the event is returned.
                mSceneDao.get().refresh(programEvent.scene);
            }
            return programEvent;
        } catch (Exception e) {
            Timber.e(e, "Unable to query on progEvent");
        }
        return new ProgramEvent();
    }

    /**
     * Walks events ordered by start date, latest first, and returns the event preceding the
     * first one that has already ended (the first event if that one has already ended).
     */
    @VisibleForTesting
    @Nullable
    public ProgramEvent getProgramEventFirstInTheFuture(final List<ProgramEvent> programEvents) {
        ProgramEvent previousProg = null;
        if (programEvents != null && !programEvents.isEmpty()) {
            for (ProgramEvent prog : programEvents) {
                // Example with events ordered latest first as [C, B, A], where C and B end in the
                // future and A has ended: C and B are kept in turn, A stops the walk and B, the
                // earliest event not yet over, is returned. If none has ended, the last (earliest)
                // event is returned; null or empty input gives null.
                if (!prog.dateTimeEnd().isInTheFuture(Festival.FESTIVAL_TIMEZONE) && previousProg != null) {
                    return previousProg;
                }
                previousProg = prog;
            }
        }
        return previousProg;
    }

    /**
     * Returns events whose day column equals the given day in festival-time-zone milliseconds, so
     * date must be a midnight value such as calculatedNowDay produces. Only scenes of the listed
     * programs count, or every program when progIds is null or empty. The joins drop events with
     * no matching artist or scene; the result is reordered by sortProgramEvents, and a failure
     * gives an empty list.
     */
    public List<ProgramEvent> getProgramEventForDay(DateTime date, ArrayList<String> progIds) {
        Timber.d("getProgramEventForDay(%s, %s)", date, progIds);
        long dateInMillis = date.getMilliseconds(Festival.FESTIVAL_TIMEZONE);
        Timber.d("date = %s ; dateInMillis = %s", date, dateInMillis);
        try {
            QueryBuilder<Scene, String> sceneQb = getSceneQueryBuilder(progIds);
            QueryBuilder<ProgramEvent, String> eventQb = mProgramEventDao.get().queryBuilder();
            QueryBuilder<Artist, String> artistQb = mArtistDao.get().queryBuilder();
            // On the joined artist query, artists are ordered by weight descending, then by name
            // ascending.
            artistQb.orderBy("weight", false);
            artistQb.orderBy("name", true);
            eventQb.join(artistQb);
            eventQb.join(sceneQb);
            Where<ProgramEvent, String> where = eventQb.where();
            // the logic is matching on day column
            where.eq("day", dateInMillis);

            return sortProgramEvents(eventQb.query());
        } catch (Exception e) {
            Timber.e(e, "Unable to query on progEvent");
        }
        return new ArrayList<>();
    }

    /**
     * Returns distinct program names in ascending order. The joins through scenes to events keep
     * only programs that have a scene with at least one event. The flag is inverted in the query:
     * true selects programs whose isDeletable column is false, and false selects the deletable
     * ones.
     */
    @NonNull
    public List<String> getProgramsHavingEvents(boolean isDeletable) {
        try {
            QueryBuilder<Program, String> programQb = mProgramDao.get().queryBuilder();
            QueryBuilder<Scene, String> sceneQb = mSceneDao.get().queryBuilder();
            QueryBuilder<ProgramEvent, String> eventQb = mProgramEventDao.get().queryBuilder();
            programQb.selectColumns("name").distinct();
            Where<Program, String> where = programQb.where();
            where.eq("isDeletable", !isDeletable);
            programQb.orderBy("name", true);
            programQb.join(sceneQb);
            sceneQb.join(eventQb);

            List<String> results = new ArrayList<>();
            for (Program program : programQb.query()) {
                results.add(program.name);
            }
            return results;
        } catch (Exception e) {
            Timber.e(e, "Unable to query on ProgramEvent");
        }
        return Collections.emptyList();
    }

    /**
     * Returns programs having events, ordered ascending on isDeletable and then by name. Only id
     * and name are selected, so the other fields of each Program stay at their defaults.
     */
    @NonNull
    public List<Program> getProgramsHavingEvents() {
        try {
            QueryBuilder<Program, String> programQb = mProgramDao.get().queryBuilder();
            QueryBuilder<Scene, String> sceneQb = mSceneDao.get().queryBuilder();
            QueryBuilder<ProgramEvent, String> eventQb = mProgramEventDao.get().queryBuilder();
            programQb.selectColumns("id", "name").distinct();
            programQb.join(sceneQb);
            sceneQb.join(eventQb);
            programQb.orderBy("isDeletable", true);
            programQb.orderBy("name", true);
            return programQb.query();
        } catch (Exception e) {
            Timber.e(e, "Unable to query on ProgramEvent");
        }
        return Collections.emptyList();
    }

    /**
     * get program by its name.
     *
     * @param name                the name of the program. <p>Leave null to not filter by name</p>
     * @param excludeNotDeletable <b>true</b> matches only non deletable programs,
     *                            <b>false</b> matches only deletable programs.
     * @return the first occurrence of program matching conditions
     */
    public Program getProgramByName(@Nullable String name, boolean excludeNotDeletable) {
        try {
            QueryBuilder<Program, String> programQb = mProgramDao.get().queryBuilder();
            // Only id and name are loaded, so the returned Program's other fields keep their
            // defaults; no match or a failed query yields null.
            programQb.selectColumns("id", "name").distinct();
            addProgramNameConstraint(programQb, name, excludeNotDeletable);
            return programQb.queryForFirst();
        } catch (SQLException e) {
            Timber.e(e);
        }
        return null;
    }

    /**
     * Lists the distinct festival days that have events, in ascending order, for the given program
     * ids, or for every program when the list is null or empty. The day column is read through a
     * raw query, so values arrive as strings and are parsed as millisecond timestamps; a failed
     * query returns null.
     */
    public Set<DateTime> getDatesOfProgram(@Nullable List<String> programsFilter) {
        try {
            QueryBuilder<ProgramEvent, String> eventQb = mProgramEventDao.get().queryBuilder();
            QueryBuilder<Scene, String> sceneQb = getSceneQueryBuilder(programsFilter);
            eventQb.distinct().join(sceneQb);
            eventQb.selectColumns("day");
            eventQb.orderBy("day", true);
            GenericRawResults<String[]> rawResults = mProgramEventDao.get().queryRaw(eventQb.prepareStatementString());
            List<String[]> results = rawResults.getResults();
            // LinkedHashSet keeps the ascending query order and drops a repeat when two stored
            // values fall on the same day after truncation.
            Set<DateTime> days = new LinkedHashSet<>();
            for (String[] result : results) {
                if (result != null) {
                    // Long.parseLong throws NumberFormatException on a null or non-numeric column
                    // value, and this method does not catch it.
                    long milliseconds = Long.parseLong(result[0]); // timestamp
                    // Days are rebuilt in the festival time zone, the same one used when querying
                    // by day.
                    DateTime date = DateTime.forInstant(milliseconds, Festival.FESTIVAL_TIMEZONE).truncate(DateTime.Unit.DAY);
                    days.add(date);
                }
            }
            return days;
        } catch (SQLException e) {
            Timber.e(e, "Unable to query on ProgramEvents");
        }
        return null;
    }

    /**
     * Generic primary-key lookup used while linking imported rows. An unknown id gives null; any
     * exception is logged with the Lazy wrapper's toString and also gives null.
     */
    @Nullable
    private <T, U> T getById(U id, Lazy<Dao<T, U>> dao) {
        try {
            return dao.get().queryForId(id);
        } catch (Exception e) {
            Timber.e(e, "Unable to query on %s", dao.toString());
        }
        return null;
    }

    /**
     * Splits the current festival day's events into those running at now and those not yet begun;
     * an event that has already ended falls in neither list. Each list holds one entry per event,
     * so an artist playing twice appears twice, and an event without an artist adds a null.
     */
    public Map<ProgramEventState, List<Artist>> getTodayArtists(final DateTime now) {
        DateTime today = calculatedNowDay(now);
        // A null program filter covers events of every program.
        List<ProgramEvent> programEventsToday = getProgramEventForDay(today, null);

        final Predicate<ProgramEvent> isNowPredicate = new Predicate<ProgramEvent>() {
            @Override
            public boolean apply(@Nullable ProgramEvent programEvent) {
                return programEvent != null && programEvent.isNow(now);
            }
        };
        final Predicate<ProgramEvent> hasNotBegunPredicate = new Predicate<ProgramEvent>() {
            @Override
            public boolean apply(@Nullable ProgramEvent programEvent) {
                return programEvent != null && !programEvent.hasBegun(now);
            }
        };

        List<Artist> todayNowArtistsFiltered = programEventsToArtists(Iterables.filter(programEventsToday, isNowPredicate));
        List<Artist> todayNextArtistsFiltered = programEventsToArtists(Iterables.filter(programEventsToday, hasNotBegunPredicate));

        Map<ProgramEventState, List<Artist>> artistsMap = new HashMap<>();
        artistsMap.put(ProgramEventState.NOW, todayNowArtistsFiltered);
        artistsMap.put(ProgramEventState.TODAY_NEXT, todayNextArtistsFiltered);

        return artistsMap;
    }

    public Iterable<Artist> getTomorrowArtists(DateTime now) {
        // The next day is found by shifting now by one day before the 6 am adjustment: at 03:00 on
        // day D, the current festival day is D-1, so the day returned here is D.
        return programEventsToArtists(sortProgramEvents(getProgramEventForDay(calculatedNowDay(now.plusDays(1)), null)));
    }

    public DateTime getCalculatedNowDay() {
        return calculatedNowDay(nowProvider.get());
    }

    /**
     * True when at least one alert row has this event id in its programEvent_id column.
     */
    public boolean isAlertForProgramEventIdExist(String programEventId) throws SQLException {
        QueryBuilder<Alert, Integer> queryBuilder = mAlertDao.get().queryBuilder();
        Where<Alert, Integer> where = queryBuilder.where();
        where.eq("programEvent_id", programEventId);

        return queryBuilder.countOf() > 0;
    }

    public List<Genre> getGenres() {
        try {
            return mGenreDao.get().queryForAll();
        } catch (SQLException e) {
            Timber.e(e, "Unable to query genres");
        }
        return new ArrayList<>();
    }

    /**
     * Builds a cursor over artists ordered by name. The WHERE clause always has two parts joined
     * by AND: first a name LIKE filter or a non-null id test, then an id IN subquery on
     * ArtistGenre or another non-null id test, so the AND has a right-hand side in every branch.
     */
    public Cursor getArtistCursor(String query, ArrayList<String> genres) {
        try {
            QueryBuilder<Artist, String> qb = mArtistDao.get().queryBuilder();
            qb.orderBy("name", true);
            Where<Artist, String> artistWhere = qb.where();
            if (Strings.isNotEmpty(query)) {
                // The search text is bound through SelectArg rather than written into the SQL; %
                // and _ in it still act as LIKE wildcards. Example: "rock" becomes "%rock%" and
                // matches anywhere in the name.
                artistWhere.like("name", new SelectArg("%" + query + "%")).and();
            } else {
                artistWhere.isNotNull("id").and();
            }
            if (genres != null && !genres.isEmpty()) {
                // The subquery returns ids of artists linked to any of the chosen genres, so an
                // artist matches with at least one of them, not all of them.
                QueryBuilder<ArtistGenre, Integer> qbAg = mArtistGenreDao.get().queryBuilder();
                qbAg.selectColumns("artist_id");
                Where<ArtistGenre, Integer> where = qbAg.where();
                where.in("genre_id", genres);
                artistWhere.in("id", qbAg);
            } else {
                artistWhere.isNotNull("id");
            }
            // The raw Android cursor is taken from the iterator's results and left open, so the
            // caller owns it and must close it; a failed query returns null.
            CloseableIterator<Artist> iterator = qb.iterator();
            AndroidDatabaseResults results = (AndroidDatabaseResults) iterator.getRawResults();
            return results.getRawCursor();
        } catch (SQLException e) {
            Timber.e("Unable to load list artists");
        }
        return null;
    }

    /**
     * Two-step lookup through the join table: first the genre ids linked to the artist, then the
     * genres with those ids. Returns an empty list on failure or when the artist has no links.
     */
    public List<Genre> getGenresByArtistId(String artistId) {
        try {
            QueryBuilder<ArtistGenre, Integer> ag = mArtistGenreDao.get().queryBuilder();
            ag.selectColumns("genre_id");
            Where<ArtistGenre, Integer> whereAg = ag.where();
            whereAg.in("artist_id", artistId);
            QueryBuilder<Genre, String> g = mGenreDao.get().queryBuilder();
            Where<Genre, String> whereG = g.where();
            whereG.in("id", ag);
            return g.query();
        } catch (SQLException e) {
            Timber.e(e, "Unable to find genre of artist");
        }
        return new ArrayList<>();
    }

    /**
     * Copies the Iterable into a new ArrayList so the result can be sorted in place.
     */
    private static <T> List<T> iteratorToList(Iterable<T> elements) {
        List<T> list = new ArrayList<>();
        for (T element : elements) {
            list.add(element);
        }
        return list;
    }

    /**
     * Maps a time to its festival day at midnight. The candidate is 06:00 on the same calendar
     * day, and a time strictly before it moves to the previous day. Examples: 03:00 on day D gives
     * day D-1 at 00:00, while 06:00 exactly and 14:00 on day D both give day D.
     */
    @VisibleForTesting
    DateTime calculatedNowDay(DateTime toTest) {
        DateTime dateTime = toTest.truncate(DateTime.Unit.DAY).plus(0, 0, 0, 6, 0, 0, 0, DateTime.DayOverflow.Spillover);
        // a time up to 6 am belongs to the previous festival day
        if (toTest.getMilliseconds(Festival.FESTIVAL_TIMEZONE) != dateTime.getMilliseconds(Festival.FESTIVAL_TIMEZONE)) {
            if (!toTest.gt(dateTime)) {
                dateTime = dateTime.minusDays(1);
            }
        }
        // Rebuilding from year, month and day drops the 06:00 time part, leaving a midnight value
        // that day queries can compare against.
        dateTime = new DateTime(dateTime.getYear(), dateTime.getMonth(), dateTime.getDay(),
                0, 0, 0, 0).truncate(DateTime.Unit.DAY);

        return dateTime;
    }

    /**
     * Returns null when the id is unknown or the query fails.
     */
    public Artist getArtistById(String idArtist) {
        try {
            return mArtistDao.get().queryForId(idArtist);
        } catch (SQLException e) {
            Timber.e("Unable to find artist %s ", idArtist);
        }
        return null;
    }

    /**
     * Cursor over all notifications, newest first by date; as with getArtistCursor, the caller
     * owns the open cursor. Returns null on failure.
     */
    public Cursor getNotifications() {
        try {
            QueryBuilder<Notification, String> qb = mNotificationDao.get().queryBuilder();
            qb.orderBy("date", false);
            CloseableIterator<Notification> iterator = qb.iterator();
            AndroidDatabaseResults results = (AndroidDatabaseResults) iterator.getRawResults();
            return results.getRawCursor();
        } catch (SQLException e) {
            Timber.e("Unable to find notifications");
        }
        return null;
    }

    /**
     * A delete builder with no WHERE clause removes every notification row.
     */
    public void deleteAllNotification() {
        try {
            DeleteBuilder<Notification, String> db = mNotificationDao.get().deleteBuilder();
            db.delete();
        } catch (SQLException e) {
            Timber.e("Unable to delete notifications");
        }
    }

    /**
     * Stores a notification with a null id and the current time in milliseconds as its date;
     * failures are only logged.
     */
    public void addNotification(String body, String title) {
        try {
            mNotificationDao.get().createIfNotExists(Notification.create(null, body, title, new Date().getTime()));
        } catch (SQLException e) {
            Timber.e("Unable to insert notification : title=%s,  message=%s", body, title);
        }
    }

    /**
     * Returns the songs stored during import with this artist as back-reference; it returns null,
     * not an empty list, when the query fails.
     */
    public List<SpotifyPlayableSong> getSpotifyPlayableSongsByArtist(String artistId) {
        try {
            final QueryBuilder<SpotifyPlayableSong, String> queryBuilder = mSpotifyPlayableSongDao.get().queryBuilder();
            final Where<SpotifyPlayableSong, String> where = queryBuilder.where();
            where.eq("artist_id", artistId);

            return queryBuilder.query();
        } catch (SQLException e) {
            Timber.e("Unable to find song for : artistId=%s", artistId);
        }

        return null;
    }

    /**
     * Returns menu entries only, loading just id, name and icon, so other fields stay unset; an
     * empty list is returned on failure.
     */
    public List<InfoPratique> getInfoPratiqueInMenu() {
        try {
            QueryBuilder<InfoPratique, String> infoPratiqueQb = mInfopratiqueDao.get().queryBuilder();
            infoPratiqueQb.selectColumns("id", "name", "icon");
            Where<InfoPratique, String> where = infoPratiqueQb.where();
            where.eq("isMenuEntry", true);
            return infoPratiqueQb.query();
        } catch (SQLException e) {
            Timber.e(e, "Unable to find practical infos");
        }
        return Lists.newArrayList(new InfoPratique[0]);
    }

    /**
     * Scene query inner-joined to programs, so only scenes whose program passes the optional id
     * filter are kept; event queries use it as their scene side.
     */
    private QueryBuilder<Scene, String> getSceneQueryBuilder(@Nullable List<String> progIds) throws SQLException {
        QueryBuilder<Program, String> programQb = getProgramQueryBuilder(progIds);
        QueryBuilder<Scene, String> sceneQb = mSceneDao.get().queryBuilder();
        sceneQb.join(programQb);
        return sceneQb;
    }

    private QueryBuilder<Program, String> getProgramQueryBuilder(List<String> progIds) throws SQLException {
        QueryBuilder<Program, String> programQb = mProgramDao.get().queryBuilder();
        addProgramNameConstraint(programQb, progIds);
        return programQb;
    }

    /**
     * Restricts programs to the given ids, when any are given.
     *
     * @see #addProgramNameConstraint(QueryBuilder, String, boolean)
     * @see #getSceneQueryBuilder(List)
     * @see #getProgramQueryBuilder(List)
     */
    private void addProgramNameConstraint(QueryBuilder<Program, String> programQb, List<String> progIds) throws SQLException {
        // A null or empty list adds no WHERE, so every program matches.
        if (progIds != null && !progIds.isEmpty()) {
            Where<Program, String> programWhereClause = programQb.where();
            programWhereClause.in("id", progIds);
        }
    }

    /**
     * add constraints when retrieving Program.<br/>
     * Constraints include :
     * <ul>
     * <li>name of the program when name is set</li>
     * <li>deletable flag, matching the opposite of filterNotDeletables</li>
     * </ul>
     *
     * @param StringNameProg      (optional) name of the program. Leave null to not filter by name.
     * @param filterNotDeletables if true only non deletable programs match, otherwise only deletable ones.
     * @see #addProgramNameConstraint(QueryBuilder, List)
     */
    private void addProgramNameConstraint(QueryBuilder<Program, String> programQb, String StringNameProg, boolean filterNotDeletables) throws SQLException {
        Where<Program, String> programWhereClause = programQb.where();
        // Always filters on isDeletable; the name test is added with AND only when a name is
        // given, and the name is bound through SelectArg.
        programWhereClause.eq("isDeletable", !filterNotDeletables);
        if (StringNameProg != null) {
            programWhereClause.and().eq("name", new SelectArg(StringNameProg));
        }
    }

    /**
     * Returns a new list: first the events whose hours can be shown under the festival's display
     * settings, sorted by start time, then the remaining events in their incoming order.
     * Collections.sort is stable, so events with the same start keep the order they arrived in.
     */
    private List<ProgramEvent> sortProgramEvents(List<ProgramEvent> programEvents) {
        Festival festival = festivalProvider.get();
        // Both settings are read once into finals so the anonymous predicates below can use them.
        final boolean alwaysShowHour = festival.alwaysShowEventHour;
        final int showHourDelay = festival.showEventHourDelay;
        final List<ProgramEvent> programEventsFiltered = iteratorToList(Iterables.filter(programEvents, new Predicate<ProgramEvent>() {
            @Override
            public boolean apply(@Nullable ProgramEvent programEvent) {
                // Keep only programEvents that should show hours.
                return ScheduleUtil.canShowEventHours(programEvent, alwaysShowHour, showHourDelay);
            }
        }));
        final List<ProgramEvent> programEventsNotFiltered = iteratorToList(Iterables.filter(programEvents, new Predicate<ProgramEvent>() {
            @Override
            public boolean apply(@Nullable ProgramEvent programEvent) {
                // Keep only programEvents that will not show hours.
                return !ScheduleUtil.canShowEventHours(programEvent, alwaysShowHour, showHourDelay);
            }
        }));

        // Sort the filtered events.
        java.util.Collections.sort(programEventsFiltered, new Comparator<ProgramEvent>() {
            @Override
            public int compare(ProgramEvent o1, ProgramEvent o2) {
                return o1.dateTimeStart().compareTo(o2.dateTimeStart());
            }
        });
        List<ProgramEvent> programEventsResult = new ArrayList<>();
        // Sorted events showing hours first, then the others.
        programEventsResult.addAll(programEventsFiltered);
        programEventsResult.addAll(programEventsNotFiltered);
        return programEventsResult;
    }

    private Artist programEventToArtist(ProgramEvent progEvent) {
        return progEvent != null ? progEvent.artist : null;
    }

    /**
     * Adds one entry per event, in iteration order; a null event or an event without an artist
     * adds null, and duplicates are kept.
     */
    private List<Artist> programEventsToArtists(Iterable<ProgramEvent> iterable) {
        List<Artist> artists = new ArrayList<>();
        for (ProgramEvent next : iterable) {
            final Artist artist = programEventToArtist(next);
            artists.add(artist);
        }
        return artists;
    }
}
