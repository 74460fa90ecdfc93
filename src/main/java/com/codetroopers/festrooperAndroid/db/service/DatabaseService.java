/*
 * Keeps the app's local SQLite store, reached through ORMLite DAOs, in step with festival data
 * delivered as VersionData, and offers read and alert queries over that store. The data comes
 * either from the injected copy or from a newer one passed to updateData. An update is skipped
 * when the version stored in preferences is non-zero and at least the incoming one. Otherwise each
 * group of tables is dropped, recreated and refilled in its own transaction, carrying over user
 * state such as favorite artists and events and notification subscriptions from the old rows. The
 * new version number is written only when every group succeeded, so a partial failure leaves the
 * same version to be applied again on the next update.
 */
package com.codetroopers.festrooperAndroid.db.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.codetroopers.festrooperAndroid.R;
import com.codetroopers.festrooperAndroid.core.ForApplication;
import com.codetroopers.festrooperAndroid.db.core.DatabaseHelper;
import com.codetroopers.festrooperAndroid.db.dao.ProgramEventsDAO;
import com.codetroopers.festrooperAndroid.db.entities.Alert;
import com.codetroopers.festrooperAndroid.db.entities.ApplicationConfig;
import com.codetroopers.festrooperAndroid.db.entities.ApplicationFeatures;
import com.codetroopers.festrooperAndroid.db.entities.Artist;
import com.codetroopers.festrooperAndroid.db.entities.ArtistGenre;
import com.codetroopers.festrooperAndroid.db.entities.ArtistProgEvent;
import com.codetroopers.festrooperAndroid.db.entities.Data;
import com.codetroopers.festrooperAndroid.db.entities.DataCounts;
import com.codetroopers.festrooperAndroid.db.entities.Festival;
import com.codetroopers.festrooperAndroid.db.entities.Genre;
import com.codetroopers.festrooperAndroid.db.entities.GuestType;
import com.codetroopers.festrooperAndroid.db.entities.InfoPratique;
import com.codetroopers.festrooperAndroid.db.entities.InfoPratiqueSection;
import com.codetroopers.festrooperAndroid.db.entities.InfoPratiqueSectionButton;
import com.codetroopers.festrooperAndroid.db.entities.MarkerIcon;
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
import com.codetroopers.festrooperAndroid.service.PreferencesService;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import dagger.Lazy;

import hirondelle.date4j.DateTime;

import hugo.weaving.DebugLog;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/**
 * One instance per injection graph holds lazily resolved DAOs, so no DAO or database helper is
 * built until a method first calls get() on it.
 */
@Singleton
public class DatabaseService implements Serializable {

    private final Context context;
    /**
     * Supplies the ConnectionSource that updateData passes to the transactional rebuild.
     */
    private final Lazy<DatabaseHelper> databaseHelper;
    private final Lazy<Dao<Festival, String>> mFestivalDao;
    private final Lazy<Dao<ApplicationConfig, String>> mApplicatonConfigDao;
    private final Lazy<Dao<ApplicationFeatures, String>> mApplicatonFeaturesDao;
    private final Lazy<Dao<Artist, String>> mArtistDao;
    private final Lazy<Dao<ArtistGenre, Integer>> mArtistGenreDao;
    private final Lazy<Dao<ProgramEventGenre, Integer>> mProgramEventGenreDao;
    private final Lazy<Dao<Alert, Integer>> mAlertDao;
    private final Lazy<Dao<Program, String>> mProgramDao;
    private final Lazy<Dao<Scene, String>> mSceneDao;
    private final Lazy<Dao<Genre, String>> mGenreDao;
    private final Lazy<Dao<Sponsor, String>> mSponsorDao;
    private final Lazy<Dao<SponsorCategory, String>> mSponsorCategoryDao;
    /**
     * Public unlike the other DAOs; its table is dropped and refilled together with the artists in
     * handleArtistUpdate.
     */
    public final Lazy<Dao<SpotifyPlayableSong, String>> mSpotifyPlayableSongDao;
    private final Lazy<Dao<InfoPratique, String>> mInfopratiqueDao;
    private final Lazy<Dao<InfoPratiqueSection, String>> mInfopratiqueSectionDao;
    private final Lazy<Dao<InfoPratiqueSectionButton, String>> mInfopratiqueSectionButtonDao;
    private final Lazy<NotificationService> notificationService;
    private final Lazy<Dao<MarkerIcon, String>> mMarkerIconDao;
    private final Lazy<Dao<POI, String>> mPoiDao;
    private final Lazy<Dao<NotificationTopic, String>> mNotificationTopicDao;
    private final Lazy<Dao<SocialLink, Integer>> mSocialLinkDao;
    private final Lazy<Dao<ZOI, Integer>> mZoiDao;
    private final Lazy<Dao<ZoiCorner, Integer>> mZoiCornerDao;
    /**
     * Yields the current time read by getCalculatedNowDay on each call.
     */
    private final Provider<DateTime> nowProvider;
    /**
     * The injected VersionData, treated as the bundled copy: its version drives
     * appDataUpToDateWithBundle, its data feeds the one-argument clearDatabaseAndInsertNewData,
     * and its imgUrls mark images that updateData does not fetch.
     */
    private final Lazy<VersionData> dataProvider;
    /**
     * Holds the current data version id, where 0 means no version has been applied, and the major
     * guest type.
     */
    private final PreferencesService preferencesService;

    private final Lazy<ProgramEventsDAO> mProgramEventDao;


    private final Lazy<Dao<ArtistProgEvent, Integer>> mArtistProgEventDao;

    /**
     * Only stores the injected references; because every DAO is wrapped in Lazy, nothing is
     * resolved or opened during construction.
     */
    @Inject
    public DatabaseService(final Lazy<DatabaseHelper> databaseHelper,
                           Lazy<Dao<Festival, String>> festivalDao,
                           Lazy<Dao<Artist, String>> mArtistDao,
                           Lazy<Dao<ArtistGenre, Integer>> mArtistGenreDao,
                           Lazy<Dao<ProgramEventGenre, Integer>> mProgramEventGenreDao,
                           Lazy<Dao<Alert, Integer>> alertDao,
                           Lazy<Dao<Program, String>> programDao,
                           Lazy<Dao<Scene, String>> sceneDao,
                           Lazy<Dao<Genre, String>> genreDao,
                           Lazy<Dao<Sponsor, String>> sponsorDao,
                           Lazy<Dao<SponsorCategory, String>> sponsorCategoryDao,
                           Lazy<Dao<SpotifyPlayableSong, String>> spotifyPlayableSongDao,
                           Lazy<Dao<InfoPratique, String>> infoPratiqueDao,
                           Lazy<Dao<InfoPratiqueSection, String>> infoPratiqueSectionDao,
                           Lazy<Dao<InfoPratiqueSectionButton, String>> infoPratiqueSectionButtonDao,
                           Lazy<ProgramEventsDAO> ProgramEventsDAO,
                           Lazy<Dao<MarkerIcon, String>> markerIconDao,
                           Lazy<Dao<POI, String>> poiDao,
                           Lazy<Dao<ZOI, Integer>> zoiDao,
                           Lazy<Dao<ZoiCorner, Integer>> zoiCornerDao,
                           Lazy<Dao<SocialLink, Integer>> socialLinkDao,
                           Lazy<VersionData> dataProvider,
                           @ForApplication Context context,
                           Lazy<Dao<ArtistProgEvent, Integer>> mArtistProgEventDao,
                           Provider<DateTime> nowProvider,
                           Lazy<Dao<ApplicationConfig, String>> applicationConfigDao,
                           Lazy<Dao<ApplicationFeatures, String>> mApplicatonFeaturesDao,
                           Lazy<Dao<NotificationTopic, String>> notificationTopicDao,
                           Lazy<NotificationService> notificationService,
                           PreferencesService preferencesService
    ) {
        this.databaseHelper = databaseHelper;

        mFestivalDao = festivalDao;
        this.mArtistDao = mArtistDao;
        this.mArtistGenreDao = mArtistGenreDao;
        this.mProgramEventGenreDao = mProgramEventGenreDao;
        this.mAlertDao = alertDao;
        mProgramDao = programDao;
        mSceneDao = sceneDao;
        this.mGenreDao = genreDao;
        mSponsorDao = sponsorDao;
        mSponsorCategoryDao = sponsorCategoryDao;
        this.mSpotifyPlayableSongDao = spotifyPlayableSongDao;
        mInfopratiqueDao = infoPratiqueDao;
        mInfopratiqueSectionDao = infoPratiqueSectionDao;
        mInfopratiqueSectionButtonDao = infoPratiqueSectionButtonDao;
        mProgramEventDao = ProgramEventsDAO;
        mMarkerIconDao = markerIconDao;
        mPoiDao = poiDao;
        mZoiDao = zoiDao;
        mZoiCornerDao = zoiCornerDao;
        mSocialLinkDao = socialLinkDao;
        this.context = context;
        this.nowProvider = nowProvider;
        this.dataProvider = dataProvider;
        this.mApplicatonConfigDao = applicationConfigDao;
        this.mApplicatonFeaturesDao = mApplicatonFeaturesDao;
        this.mNotificationTopicDao = notificationTopicDao;
        this.notificationService = notificationService;
        this.preferencesService = preferencesService;


        this.mArtistProgEventDao = mArtistProgEventDao;
    }

    /**
     * Returns the result of the rebuild, which is false for null input or when the stored version
     * is already current. Image prefetching runs in either case. For example, new imgUrls [a, b,
     * c] with bundled [b] prefetch only a and c, each as the api_url string resource followed by
     * the relative path.
     */
    public boolean updateData(@Nullable VersionData versionData) {
        if (versionData != null) {
            Timber.d("UPDATE VERSION DATA - Update data");
            boolean updated = clearDatabaseAndInsertNewData(databaseHelper.get().getConnectionSource(), versionData);
            final VersionData bundleData = dataProvider.get();
            if (bundleData.imgUrls != null) {
                // Mutates the list of the incoming versionData in place, so the caller's object
                // loses the bundled urls.
                versionData.imgUrls.removeAll(bundleData.imgUrls);
                Timber.d("UPDATE VERSION DATA - remove all existing imgUrls from the new versionData");
            } else {
                Timber.d("UPDATE VERSION DATA - imgUrls is null or doesn't exist in the bundle");
            }
            for (String imgUrl : versionData.imgUrls) {
                String fullUrl = context.getString(R.string.api_url) + imgUrl;
                Timber.d("UPDATE VERSION DATA - Fetch image %s", fullUrl);
                ImageRequest imageRequest = ImageRequest.fromUri(fullUrl);
                // this is passed as the caller context of the prefetch; the returned data source
                // is not kept, so the download finishes or fails without any notice here.
                Fresco.getImagePipeline().prefetchToDiskCache(imageRequest, this);
            }
            return updated;
        }
        return false;
    }

    /**
     * Forces a rebuild from the injected data. Setting the stored version to 0 makes
     * appDataUpToDateWithVersionData return false, so the data is written even when its version is
     * lower than the stored one: stored 7 and bundled 5 ends with 5 stored if all groups succeed.
     */
    public void clearDatabaseAndInsertNewData(final ConnectionSource connectionSource) {
        Timber.d("UPDATE VERSION DATA - Insert raw data");

        final VersionData versionData = dataProvider.get();
        if (versionData != null) {
            // Reset current data version
            preferencesService.setDataCurrentVersion(0);
            clearDatabaseAndInsertNewData(connectionSource, versionData);
        }
    }

    /**
     * True only when a stored version exists and the injected data's version does not exceed it;
     * false when dataProvider yields null.
     */
    @DebugLog
    public boolean appDataUpToDateWithBundle() {
        final VersionData versionData = dataProvider.get();
        if (versionData != null) {
            return appDataUpToDateWithVersionData(versionData);
        }
        return false;
    }

    /**
     * Runs the callable in one ORMLite transaction and returns its result. On SQLException,
     * TransactionManager rolls back, the error is logged and null is returned, so a caller cannot
     * tell a failure from a callable that returns null.
     */
    public <T> T callInTransaction(final ConnectionSource connectionSource, final Callable<T> callable) {
        try {
            return TransactionManager.callInTransaction(connectionSource, callable);
        } catch (SQLException e) {
            Timber.e(e, "Error in transaction");
        }
        return null;
    }

    /***********
     * PRIVATE *
     ***********/

    /**
     * @return true if the stored data is already at this version or newer
     */
    @DebugLog
    private boolean appDataUpToDateWithVersionData(@NonNull final VersionData versionData) {
        // 0 means no data version has been applied, so it never counts as up to date. With 5
        // stored, incoming 4 and 5 return true and incoming 6 returns false.
        final int current = preferencesService.getDataCurrentVersionId();
        // Prevent downgrade also
        return current != 0 && versionData.version <= current;
    }

    /**
     * @return true if the transaction completed without error
     */
    private <T> boolean runInTransaction(final ConnectionSource connectionSource, final Callable<T> callable) {
        // Unlike callInTransaction, drops the callable's result and reports only success, which
        // clearDatabaseAndInsertNewData folds into allGroupsApplied.
        try {
            TransactionManager.callInTransaction(connectionSource, callable);
            return true;
        } catch (SQLException e) {
            Timber.e(e, "Error in transaction");
            return false;
        }
    }

    /**
     * @return true if updated
     */
    private boolean clearDatabaseAndInsertNewData(final ConnectionSource connectionSource, @NonNull final VersionData versionData) {
        // Leaves every table untouched when the incoming version is not newer than the stored one.
        if (appDataUpToDateWithVersionData(versionData)) {
            // DO NOT UPDATE
            return false;
        }


        final Data dataContent = versionData.data;

        // Each group of tables is rebuilt in its own transaction. A failure in one group is
        // logged and does not stop the groups after it, but the version number is then not
        // written at the end.
        boolean allGroupsApplied = true;
        // The social link table is recreated empty; no rows from the new data are inserted into it
        // here.
        allGroupsApplied &= runInTransaction(connectionSource, () -> {
            TableUtils.dropTable(mSocialLinkDao.get(), true);
            TableUtils.createTable(mSocialLinkDao.get());
            return null;
        });
        allGroupsApplied &= runInTransaction(connectionSource, () -> {
            TableUtils.dropTable(mFestivalDao.get(), true);
            TableUtils.createTable(mFestivalDao.get());
            // Only one festival row is written, and getFestival reads back the first row.
            mFestivalDao.get().createIfNotExists(dataContent.festival);
            Timber.d("Festival inserted");
            return null;
        });
        allGroupsApplied &= runInTransaction(connectionSource, () -> {
            TableUtils.dropTable(mApplicatonConfigDao.get(), true);
            TableUtils.createTable(mApplicatonConfigDao.get());
            // The features table is recreated here, but no row is inserted into it directly in
            // this group.
            TableUtils.dropTable(mApplicatonFeaturesDao.get(), true);
            TableUtils.createTable(mApplicatonFeaturesDao.get());
            mApplicatonConfigDao.get().createOrUpdate(dataContent.applicationConfig);
            return null;
        });
        allGroupsApplied &= runInTransaction(connectionSource, () -> {
            // Categories are written before sponsors, and both share this transaction.
            TableUtils.dropTable(mSponsorCategoryDao.get(), true);
            TableUtils.createTable(mSponsorCategoryDao.get());
            for (SponsorCategory sponsorCategory : dataContent.sponsorCategories) {
                mSponsorCategoryDao.get().createIfNotExists(sponsorCategory);
            }
            Timber.d("%d sponsor categories inserted", mSponsorCategoryDao.get().countOf());

            TableUtils.dropTable(mSponsorDao.get(), true);
            TableUtils.createTable(mSponsorDao.get());
            for (Sponsor sponsor : dataContent.sponsors) {
                mSponsorDao.get().createIfNotExists(sponsor);
            }
            Timber.d("%d sponsors inserted", mSponsorDao.get().countOf());
            return null;
        });
        allGroupsApplied &= runInTransaction(connectionSource, () -> {
            TableUtils.dropTable(mInfopratiqueDao.get(), true);
            TableUtils.createTable(mInfopratiqueDao.get());
            TableUtils.dropTable(mInfopratiqueSectionDao.get(), true);
            TableUtils.createTable(mInfopratiqueSectionDao.get());
            TableUtils.dropTable(mInfopratiqueSectionButtonDao.get(), true);
            TableUtils.createTable(mInfopratiqueSectionButtonDao.get());
            for (InfoPratique infoPratique : dataContent.infoPratiques) {
                // Entries with a null or empty sections list are skipped entirely, so they never
                // reach the table.
                if (infoPratique.sections != null && infoPratique.sections.size() > 0) {
                    mInfopratiqueDao.get().createIfNotExists(infoPratique);
                    for (InfoPratiqueSection infoPratiqueSection : infoPratique.sections) {
                        // Back-references are set before each insert so that child rows carry
                        // their parent's id.
                        infoPratiqueSection.infoPratique = infoPratique;
                        mInfopratiqueSectionDao.get().createIfNotExists(infoPratiqueSection);
                        if (infoPratiqueSection.buttons != null && infoPratiqueSection.buttons.size() > 0) {
                            for (InfoPratiqueSectionButton button : infoPratiqueSection.buttons) {
                                button.infoPratiqueSection = infoPratiqueSection;
                                mInfopratiqueSectionButtonDao.get().createIfNotExists(button);
                            }
                        }
                    }
                }
            }
            Timber.d("%d infoPratique inserted", mInfopratiqueDao.get().countOf());
            Timber.d("%d infoPratiqueSection inserted", mInfopratiqueSectionDao.get().countOf());
            Timber.d("%d infoPratiqueSectionButtons inserted", mInfopratiqueSectionButtonDao.get().countOf());
            return null;
        });
        allGroupsApplied &= runInTransaction(connectionSource, () -> {
            // Genres, programs and scenes must be stored before handleArtistUpdate and
            // handleProgramEventUpdate, which look them up by id. All five steps share this
            // transaction, so an error in any of them rolls back the whole group.
            TableUtils.dropTable(mGenreDao.get(), true);
            TableUtils.createTable(mGenreDao.get());
            for (Genre genre : dataContent.genres) {
                mGenreDao.get().createIfNotExists(genre);
            }
            Timber.d("%d genres inserted", mGenreDao.get().countOf());

            TableUtils.dropTable(mProgramDao.get(), true);
            TableUtils.createTable(mProgramDao.get());
            for (Program program : dataContent.programs) {
                // A program named exactly "Programme principal" is stored as "Programme".
                // program.name must be non-null at this point.
                if (program.name.equals("Programme principal")) {
                    program.name = "Programme";
                }
                mProgramDao.get().createIfNotExists(program);
            }
            Timber.d("%d programs inserted", mProgramDao.get().countOf());
            TableUtils.dropTable(mSceneDao.get(), true);
            TableUtils.createTable(mSceneDao.get());
            for (Scene scene : dataContent.scenes) {
                mSceneDao.get().createIfNotExists(scene);
            }
            Timber.d("%d scenes inserted", mSceneDao.get().countOf());

            // Artists come before events: handleProgramEventUpdate resolves each event's artists
            // from the table just refilled here, and it inserts into the event-genre table that
            // handleArtistUpdate recreates.
            handleArtistUpdate(dataContent);
            handleProgramEventUpdate(dataContent);

            return null;
        });

        allGroupsApplied &= runInTransaction(connectionSource, () -> {
            TableUtils.dropTable(mMarkerIconDao.get(), true);
            TableUtils.createTable(mMarkerIconDao.get());
            for (MarkerIcon markerIcon : dataContent.markerIcons) {
                mMarkerIconDao.get().createIfNotExists(markerIcon);
            }
            Timber.d("%d MarkerIcons inserted", mMarkerIconDao.get().countOf());

            TableUtils.dropTable(mPoiDao.get(), true);
            TableUtils.createTable(mPoiDao.get());
            for (POI poi : dataContent.poiList) {
                mPoiDao.get().createIfNotExists(poi);
            }
            Timber.d("%d POIs inserted", mPoiDao.get().countOf());

            TableUtils.dropTable(mZoiDao.get(), true);
            // Both ZOI tables are dropped before either one is created.
            TableUtils.dropTable(mZoiCornerDao.get(), true);
            TableUtils.createTable(mZoiDao.get());
            TableUtils.createTable(mZoiCornerDao.get());
            for (ZOI zoi : dataContent.zoiList) {
                // createIfNotExists returns the stored ZOI, which becomes the parent of new
                // ZoiCorner objects that copy only the incoming latitude and longitude.
                ZOI savedZoi = mZoiDao.get().createIfNotExists(zoi);
                for (ZoiCorner zoiCorner : zoi.getZoneCorners()) {
                    ZoiCorner savedZoiCorner = new ZoiCorner(savedZoi, zoiCorner.lat, zoiCorner.lng);
                    mZoiCornerDao.get().createIfNotExists(savedZoiCorner);
                }
            }
            Timber.d("%d ZOIs and %d ZoiCorners sqlitebrowser", mZoiDao.get().countOf(), mZoiCornerDao.get().countOf());

            return null;
        });


        // Runs outside any transaction and regardless of earlier failures. It only writes
        // preferences, so it has no effect on allGroupsApplied.
        DataCounts mDataCounts = versionData.dataCounts;
        if (mDataCounts != null) {
            handleMajorGuestType(mDataCounts);
        }


        allGroupsApplied &= runInTransaction(connectionSource, () -> {
            // Subscription choices are read before the table is dropped, keyed by topic id. If two
            // topics share an id, the one read last wins.
            final List<NotificationTopic> notificationTopicsList = notificationService.get().getNotDeletedNotificationTopics();
            final Map<String, NotificationTopic> notificationMap = new LinkedHashMap<>();
            for (NotificationTopic notificationTopic : notificationTopicsList) {
                notificationMap.put(notificationTopic.getId(), notificationTopic);
            }
            TableUtils.dropTable(mNotificationTopicDao.get(), true);
            TableUtils.createTable(mNotificationTopicDao.get());
            for (NotificationTopic notificationTopic : dataContent.notificationTopics) {
                NotificationTopic temp = notificationMap.get(notificationTopic.getId());
                // Topics new in this version keep the subscription and modification flags they
                // arrived with. Topics missing from the new data disappear with the old table.
                if (temp != null) {
                    notificationTopic.setSubscribed(temp.isSubscribed());
                    notificationTopic.setModifiedByUser(temp.getModifiedByUser());
                }
                mNotificationTopicDao.get().createIfNotExists(notificationTopic);
            }
            Timber.d("%d NotificationTopics inserted", mNotificationTopicDao.get().countOf());
            return null;
        });


        // Any failed group leaves the stored version unchanged, so appDataUpToDateWithVersionData
        // stays false for this version and the next update rebuilds every group again.
        if (!allGroupsApplied) {
            return false;
        }
        Timber.d("UPDATE VERSION DATA - Data current version changed from %s to %s", preferencesService.getDataCurrentVersionId(), versionData.version);
        preferencesService.setDataCurrentVersion(versionData.version);

        return true;
    }

    /**
     * Runs inside the caller's transaction after genres are stored. It recreates the artist,
     * artist-genre, event-genre and playable-song tables before reinserting artists.
     */
    private void handleArtistUpdate(final Data dataContent) throws SQLException {
        // saving current favorite artists before clearing data
        final Map<String, Boolean> favoritesMusicGroup = getAllArtistsFavorites();

        TableUtils.dropTable(mArtistDao.get(), true);
        TableUtils.createTable(mArtistDao.get());

        TableUtils.dropTable(mArtistGenreDao.get(), true);
        TableUtils.createTable(mArtistGenreDao.get());
        TableUtils.dropTable(mProgramEventGenreDao.get(), true);
        TableUtils.createTable(mProgramEventGenreDao.get());
        TableUtils.dropTable(mSpotifyPlayableSongDao.get(), true);
        TableUtils.createTable(mSpotifyPlayableSongDao.get());

        // artists
        for (final Artist artist : dataContent.groups) {
            // Ids missing from the saved map, such as new artists, and null values both end up as
            // not favorite.
            final Boolean isFavorite = favoritesMusicGroup.get(artist.id);
            artist.isFavorite = isFavorite != null && isFavorite;
            final Artist artistSaved = mArtistDao.get().createIfNotExists(artist);
            if (artist.genres != null && artist.genres.size() > 0) {
                for (String idGenre : artist.genres) {
                    // Each genre id is resolved against the genre table filled earlier in the same
                    // transaction.
                    final Genre genre = mGenreDao.get().queryForId(idGenre);
                    final ArtistGenre artistGenre = new ArtistGenre(artistSaved, genre);
                    mArtistGenreDao.get().create(artistGenre);
                }
            }
            if (artist.spotifyPlayableSongs != null && artist.spotifyPlayableSongs.size() > 0) {
                for (final SpotifyPlayableSong spotifyPlayableSong : artist.spotifyPlayableSongs) {
                    // The back-reference must be set before the insert so each song row gets its
                    // artist's id. One insert per song: ORMLite's batch insert, nested in this
                    // transaction, leaves the thread's SQLite transaction open on Android.
                    spotifyPlayableSong.artist = artist;
                    mSpotifyPlayableSongDao.get().create(spotifyPlayableSong);
                }
            }
        }
        Timber.d("%d artists inserted", mArtistDao.get().countOf());
    }

    /**
     * Expects scenes, programs and artists to be stored already in this transaction. getById
     * returns null for an id it cannot resolve or on a query error, and that null is what gets
     * assigned.
     */
    private void handleProgramEventUpdate(final Data dataContent) throws SQLException {// saving current favorite program event before clearing data
        final Map<String, Boolean> favoritesProgramEvent = getAllProgramEventsFavorites();

        TableUtils.dropTable(mProgramEventDao.get(), true);
        TableUtils.createTable(mProgramEventDao.get());

        TableUtils.dropTable(mArtistProgEventDao.get(), true);
        TableUtils.createTable(mArtistProgEventDao.get());

        // program event
        for (final ProgramEvent programEvent : dataContent.events) {
            final Boolean isFavorite = favoritesProgramEvent.get(programEvent.id);
            programEvent.isFavorite = isFavorite != null && isFavorite;
            programEvent.scene = getById(programEvent.sceneId, mSceneDao);
            programEvent.program = getById(programEvent.programId, mProgramDao);
            // musicGroupsIds must be non-null. Join rows to artists are written before the event
            // row itself, and each resolved artist is also added to the event's in-memory artists
            // list.
            for (String musicGroupId : programEvent.musicGroupsIds) {
                Artist artist = getById(musicGroupId, mArtistDao);
                programEvent.artists.add(artist);
                mArtistProgEventDao.get().createIfNotExists(new ArtistProgEvent(artist, programEvent));
            }
            // The returned stored event becomes the parent of the event-genre join rows below.
            final ProgramEvent programEventSaved = mProgramEventDao.get().createIfNotExists(programEvent);
            if (programEvent.genres != null && programEvent.genres.size() > 0) {
                for (String idGenre : programEvent.genres) {
                    final Genre genre = mGenreDao.get().queryForId(idGenre);
                    final ProgramEventGenre programEventGenre = new ProgramEventGenre(programEventSaved, genre);
                    mProgramEventGenreDao.get().create(programEventGenre);
                }
            }
        }
        Timber.d("%d ProgramEvent inserted", mProgramEventDao.get().countOf());
    }

    /**
     * If the artist table cannot be queried, the map stays empty and every artist in the new data
     * is stored as not favorite.
     */
    @NonNull
    private Map<String, Boolean> getAllArtistsFavorites() {
        final Map<String, Boolean> favoritesMusicGroup = new HashMap<>();
        try {
            final List<Artist> artists = mArtistDao.get().queryForAll();
            for (Artist artist : artists) {
                favoritesMusicGroup.put(artist.id, artist.isFavorite);
            }
        } catch (final SQLException e) {
            Timber.e("Can't get artists from DB");
        }
        return favoritesMusicGroup;
    }

    @NonNull
    private Map<String, Boolean> getAllProgramEventsFavorites() {
        // If the event table cannot be queried, the map stays empty and every event in the new
        // data is stored as not favorite.
        final Map<String, Boolean> favoritesProgramEvent = new HashMap<>();
        try {
            final List<ProgramEvent> programEvents = mProgramEventDao.get().queryForAll();
            for (ProgramEvent programEvent : programEvents) {
                favoritesProgramEvent.put(programEvent.id, programEvent.isFavorite);
            }
        } catch (final SQLException e) {
            Timber.e("Can't get program events from DB");
        }
        return favoritesProgramEvent;
    }

    /**
     * Throws IllegalStateException when the table has no row or the query fails, so callers never
     * receive null. Call it only after data has been inserted.
     */
    @NotNull
    public Festival getFestival() {
        Timber.d("Reading Festival entity from db...");
        Festival festival = null;
        try {
            festival = mFestivalDao.get().queryBuilder().queryForFirst();
        } catch (SQLException e) {
            Timber.e(e, "Error while retrieving Festival");
        }
        if (festival == null) {
            throw new IllegalStateException("Festival not found");
        }
        return festival;
    }

    /**
     * Returns null when no config row exists or the query fails.
     */
    public ApplicationConfig getApplicationConfig() {
        Timber.d("Reading Application config from db...");
        ApplicationConfig applicationConfig = null;
        try {
            applicationConfig = mApplicatonConfigDao.get().queryBuilder().queryForFirst();
        } catch (SQLException e) {
            Timber.e(e, "Unable to get application config");
        }

        return applicationConfig;
    }

    /**
     * remindBefore is passed unchanged to the Alert constructor, and SQL errors reach the caller.
     */
    public void createAlert(ProgramEvent programEvent, int remindBefore) throws SQLException {
        Alert alert = new Alert(programEvent, remindBefore);
        mAlertDao.get().create(alert);
    }

    /**
     * Removes every alert whose programEvent_id column equals the event's id, so several alerts
     * for one event are all deleted together.
     */
    public void deleteAlert(ProgramEvent programEvent) throws SQLException {
        DeleteBuilder<Alert, Integer> deleteBuilder = mAlertDao.get().deleteBuilder();
        Where<Alert, Integer> where = deleteBuilder.where();
        where.eq("programEvent_id", programEvent.id);
        int count = deleteBuilder.delete();
        Timber.d("%d Alert(s) deleted", count);
    }

    public List<Alert> getAlerts() throws SQLException {
        return mAlertDao.get().queryForAll();
    }

    public List<POI> getPOIs() throws SQLException {
        return mPoiDao.get().queryForAll();
    }

    public List<ZOI> getZOIs() throws SQLException {
        return mZoiDao.get().queryForAll();
    }

    public List<MarkerIcon> getMarkerIcons() throws SQLException {
        return mMarkerIconDao.get().queryForAll();
    }

    /**
     * Catches any Exception, not only SQLException, and returns null, so a failed lookup looks the
     * same as a missing row. What gets logged is the toString of the Lazy wrapper.
     */
    @Nullable
    private <T, U> T getById(U id, Lazy<Dao<T, U>> lazyDao) {
        try {
            return lazyDao.get().queryForId(id);
        } catch (Exception e) {
            Timber.e(e, "Unable to query on %s", lazyDao.toString());
        }
        return null;
    }

    /**
     * Takes a fresh time from nowProvider on each call and maps it to the festival day through
     * calculatedNowDay.
     */
    public DateTime getCalculatedNowDay() {
        return calculatedNowDay(nowProvider.get());
    }

    /**
     * Counts matching alerts in SQL instead of loading them, so any count above zero means true.
     */
    public boolean isAlertForProgramEventIdExist(String programEventId) throws SQLException {
        return mAlertDao.get().queryBuilder().
                where().eq("programEvent_id", programEventId)
                .countOf() > 0;
    }

    /**
     * Returns an empty list on error instead of throwing.
     */
    public List<Genre> getGenres() {
        try {
            return mGenreDao.get().queryForAll();
        } catch (SQLException e) {
            Timber.e(e, "Unable to query genres");
        }
        return new ArrayList<>();
    }

    /**
     * Builds one query with a subquery: the genre_id column of this event's join rows feeds an IN
     * clause on the genre id. For example, join rows (e1, rock), (e1, jazz) and (e2, pop) with id
     * e1 give rock and jazz. The result is an empty list on error or when the event has no genres.
     */
    public List<Genre> getGenresByProgramEventId(String programEventId) {
        try {
            QueryBuilder<ProgramEventGenre, Integer> programEventGenreQueryBuilder = mProgramEventGenreDao.get().queryBuilder();
            programEventGenreQueryBuilder.selectColumns("genre_id");
            programEventGenreQueryBuilder.where().eq("program_event_id", programEventId);

            return mGenreDao.get().queryBuilder().where().in("id", programEventGenreQueryBuilder).query();
        } catch (SQLException e) {
            Timber.e(e, "Unable to find genre of program event");
        }
        return new ArrayList<>();
    }

    /**
     * The day begins at 6 am
     */
    @NonNull
    DateTime calculatedNowDay(DateTime params) {
        DateTime mNow = params;
        // 06:00 on the same calendar day as the input.
        final DateTime mTodayTruncateDay = mNow.truncate(DateTime.Unit.DAY).plus(0, 0, 0, 6, 0, 0, 0, DateTime.DayOverflow.Spillover);
        // Both sides are turned into milliseconds in the festival time zone. A time before 06:00
        // belongs to the previous day: at 02:30 the result is the day before. At 06:00 exactly the
        // milliseconds match and at 14:00 gt is true, so both give the same day.
        if (mNow.getMilliseconds(Festival.FESTIVAL_TIMEZONE) != mTodayTruncateDay.getMilliseconds(Festival.FESTIVAL_TIMEZONE) && !mNow.gt(mTodayTruncateDay)) { // && mNow < 6am
            mNow = mTodayTruncateDay.minusDays(1);
        } else {
            mNow = mTodayTruncateDay;
        }

        // Rebuilds the date with every time field at zero, so the result is midnight of the chosen
        // day whatever the input time was.
        return new DateTime(mNow.getYear(), mNow.getMonth(), mNow.getDay(), 0, 0, 0, 0).truncate(DateTime.Unit.DAY);
    }

    /**
     * Scenes are sorted by name in ascending order. Returns null, not an empty list, when the
     * query fails.
     */
    public List<Scene> getAllScenes() {
        try {
            return mSceneDao.get().queryBuilder().orderBy("name", true).query();
        } catch (SQLException e) {
            Timber.e(e, "Error retrieving scenes");
        }
        return null;
    }

    /**
     * Reads features through the stored config rather than the features DAO, and returns null when
     * no config is stored.
     */
    @Nullable
    public ApplicationFeatures getApplicationFeatures() {
        final ApplicationConfig applicationConfig = getApplicationConfig();
        return applicationConfig != null ? applicationConfig.features : null;
    }

    /**
     * Stores the guest type with the highest count: counts A=10 and B=25 store B. Nothing is
     * written for a null or empty map, which leaves the previous preference in place.
     */
    private void handleMajorGuestType(@NonNull final DataCounts mDataCounts) {
        final Map<GuestType, Integer> typeCounts = mDataCounts.getTypeCounts();
        if (typeCounts != null && !typeCounts.isEmpty()) {
            final Map.Entry<GuestType, Integer> maxEntry = Collections.max(typeCounts.entrySet(),
                    (lhs, rhs) -> lhs.getValue().compareTo(rhs.getValue())
            );

            final GuestType majorGuestType = maxEntry.getKey();
            preferencesService.setMajorGuestType(majorGuestType);
        }
    }


}
