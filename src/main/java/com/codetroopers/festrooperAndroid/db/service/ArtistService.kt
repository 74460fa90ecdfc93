package com.codetroopers.festrooperAndroid.db.service

import android.database.Cursor

import androidx.annotation.VisibleForTesting

import com.codetroopers.festrooperAndroid.db.dao.ProgramEventsDAO
import com.codetroopers.festrooperAndroid.db.entities.Artist
import com.codetroopers.festrooperAndroid.db.entities.ArtistGenre
import com.codetroopers.festrooperAndroid.db.entities.ArtistProgEvent
import com.codetroopers.festrooperAndroid.db.entities.Festival
import com.codetroopers.festrooperAndroid.db.entities.Genre
import com.codetroopers.festrooperAndroid.db.entities.GuestType
import com.codetroopers.festrooperAndroid.db.entities.ProgramEvent
import com.codetroopers.festrooperAndroid.db.entities.Scene
import com.codetroopers.festrooperAndroid.util.Strings
import com.j256.ormlite.android.AndroidDatabaseResults
import com.j256.ormlite.dao.Dao

import java.sql.SQLException

import javax.inject.Singleton

import timber.log.Timber

@Singleton
class ArtistService(
        private val artistDao: Dao<Artist, String>,
        private val artistGenreDao: Dao<ArtistGenre, Int>,
        private val genreDao: Dao<Genre, String>,
        private val artistProgEventDao: Dao<ArtistProgEvent, Int>,
        private val programEventDao: ProgramEventsDAO,
        private val sceneDao: Dao<Scene, String>
) {

    /**
     * This returns null when no artist has this id, and also when the query fails.
     */
    fun getArtistById(artistId: String): Artist? {
        var artist: Artist?
        try {
            artist = artistDao.queryForId(artistId)
        } catch (e: SQLException) {
            Timber.e("Unable to find artist %s", artistId)
            artist = null
        }

        return artist
    }

    val guestTypes: List<GuestType>
        get() {
            try {
                val queryBuilder = artistDao.queryBuilder()
                // This builds a distinct list of the type column values across all artists.
                queryBuilder.selectColumns("type").distinct()
                val results = artistDao.queryRaw(queryBuilder.prepareStatementString())
                val types = ArrayList<GuestType>()
                for (resultArray in results) {
                    if (resultArray.isNotEmpty()) {
                        try {
                            // Values that are not a GuestType constant make valueOf throw, and
                            // those rows are skipped silently.
                            val type = resultArray[0]
                            types.add(GuestType.valueOf(type))
                        } catch (e: IllegalArgumentException) {
                        }

                    }
                }
                return types
            } catch (e: SQLException) {
                Timber.e(e, "Unable to query guestTypes")
                return ArrayList()
            }

        }

    /**
     * Returns a cursor of all artists names that respect the constraints given as parameters.
     *
     * @param searchTerm       name of the searched artist. An empty of null name will not filter anything.
     * @param toMatchGenreId   list of genre ids. Can be null.
     * @param selectedTypes    list of types to filter with. If null, no type will be filter, else only artists
     * whose type match one of the selectedTypes will be displayed
     * @param onlyFavorite     if true only selects the favorite artists, else selects all
     * @return the Cursor resulting of the selection. Might be empty but not null.
     */
    fun getArtistCursor(searchTerm: String?, toMatchGenreId: List<String>?,
            selectedTypes: List<GuestType>?, onlyFavorite: Boolean): Cursor {
        // Artists are listed in ascending name order. Every branch below ends its condition with a
        // trailing and(), so the genre branch always has to add exactly one clause to close it.
        val artistQueryBuilder = artistDao.queryBuilder().orderBy("name", true)
        val where = artistQueryBuilder.where()

        if (Strings.isNotEmpty(searchTerm)) {
            where.like("name", "%" + searchTerm + "%").and()
        } else {
            where.isNotNull("id").and()
        }

        //Check the genres
        if (toMatchGenreId != null && !toMatchGenreId.isEmpty()) {
            // This is a sub-select of artist ids that have at least one of the given genres, so an
            // artist matching several genres still comes back only once.
            val artistGenresIdQueryBuilder = artistGenreDao.queryBuilder()
            artistGenresIdQueryBuilder.selectColumns("artist_id")
            artistGenresIdQueryBuilder.where().`in`("genre_id", toMatchGenreId)
            where.`in`("id", artistGenresIdQueryBuilder)
        } else {
            where.isNotNull("id")
        }

        //Check the types
        if (selectedTypes != null && !selectedTypes.isEmpty()) {
            where.and().`in`("type", selectedTypes)
        }

        //Check if only favorite
        if (onlyFavorite) {
            where.and().eq("is_favorite", true)
        }

        // The cursor comes from the raw results of the iterator, and the iterator is never closed
        // here, so the caller owns the returned cursor and must close it. The cast only holds on
        // the Android ORMLite backend.
        val squelchedIterator = artistQueryBuilder.iterator()
        val databaseResults = squelchedIterator.rawResults
        val androidDatabaseResults = databaseResults as AndroidDatabaseResults
        return androidDatabaseResults.rawCursor
    }

    /**
     * Returns all genres of some given Artists id.
     *
     * @param artistIdList list of artists id
     * @return a list of genres of the artist, or empty if an error append
     */
    fun getGenresByArtistIds(artistIdList: List<String>): List<Genre> {
        try {
            val artistGenresIdQueryBuilder = artistGenreDao.queryBuilder()
            artistGenresIdQueryBuilder.selectColumns("genre_id").where()
                    .`in`("artist_id", artistIdList)
            return genreDao.queryBuilder().where()
                    .`in`("id", artistGenresIdQueryBuilder).query()
        } catch (e: SQLException) {
            Timber.e(e, "Unable to find genres for these artists")
            return ArrayList()
        }

    }

    /**
     * Returns all genres of an Artist. The artist is designated by his id.
     *
     * @param artistId id of the artist
     * @return a list of genres of the artist
     */
    fun getGenresByArtistId(artistId: String): List<Genre> {
        try {

            val artistGenresIdQueryBuilder = artistGenreDao.queryBuilder()
            artistGenresIdQueryBuilder.selectColumns("genre_id").where().eq("artist_id", artistId)

            return genreDao.queryBuilder().where()
                    .`in`("id", artistGenresIdQueryBuilder).query()

        } catch (e: SQLException) {
            Timber.e(e, "Unable to find genre of artist")
            return ArrayList()
        }

    }

    fun updateArtist(artist: Artist) {
        try {
            // Only artists that already exist are updated; an unknown id is ignored rather than
            // inserted.
            if (artistDao.idExists(artist.id)) {
                artistDao.update(artist)
            }
        } catch (e: SQLException) {
            Timber.e("Unable to update value for artist %s", artist.id)
        }

    }

    fun getProgramEventOfArtist(artistId: String): ProgramEvent? {
        try {
            // Events are sorted by start date, latest first. getProgramEventFirstInTheFuture
            // depends on this descending order to stop at the first event that has already ended.
            val progEventQueryBuilder = programEventDao.queryBuilder().orderBy("showStartDate", false)
            val artistProgEventsIdQueryBuilder = artistProgEventDao.queryBuilder().join(progEventQueryBuilder)
            artistProgEventsIdQueryBuilder.where().eq("artist_id", artistId)

            val artistProgEvents = artistProgEventsIdQueryBuilder.query()
            val progEvents = ArrayList<ProgramEvent>()
            for (artistProgEvent in artistProgEvents) {
                progEvents.add(artistProgEvent.programEvent)
            }

            val matchingProgEvent = getProgramEventFirstInTheFuture(progEvents)
            if (matchingProgEvent != null) {
                // The scene is refreshed so that its fields are filled in on the returned event
                // and not only its id.
                sceneDao.refresh(matchingProgEvent.scene)
            }
            return matchingProgEvent

        } catch (e: Exception) {
            Timber.e(e, "Unable to query on progEvent")
            return null
        }

    }

    /**
     * Tells if there is any artist in the database
     *
     * @return true if the is at leat one artist, else false
     */
    fun containsAnyArtists(): Boolean {
        try {
            // Any exception, not just SQLException, makes this report false.
            return artistDao.countOf() > 0
        } catch (e: Exception) {
            Timber.e(e, "Unable to query on %s", artistDao.tableName)
        }

        return false
    }

    fun getAllGuestsCursor(): Cursor {
        val squelchedIterator = artistDao.queryBuilder()
                .orderBy("weight", false)
                .orderBy("name", true)
                .iterator()

        val databaseResults = squelchedIterator.rawResults
        val androidDatabaseResults = databaseResults as AndroidDatabaseResults
        return androidDatabaseResults.rawCursor
    }

    /**
     * From a list of ProgramEvent, gets the one in the future which if sooner than the event following
     * the one that is returned.
     *
     * @param programEvents initial list of program events. CAN BE NULL.
     * @return the ProgramEvent that takes place next
     */
    @VisibleForTesting
    fun getProgramEventFirstInTheFuture(programEvents: List<ProgramEvent>?): ProgramEvent? {
        //No programEvent provided
        if (programEvents == null || programEvents.isEmpty()) {
            return null
        }

        //prepare variables
        var previous: ProgramEvent? = null
        // The list is walked from the latest start to the earliest. The first event that has
        // already ended stops the walk and returns the event seen just before it, which is the
        // soonest upcoming one. For example, events ending at 22h, 20h and 18h, checked at 19h,
        // return the 20h event. If the first event in the list has already ended, there is no
        // earlier one to fall back on, so the walk goes on; if every event has ended, the last one
        // in the list is returned.
        for (progEvent in programEvents) {
            //if event is passed, return last one seen (only if exists)
            if (!progEvent.dateTimeEnd().isInTheFuture(Festival.FESTIVAL_TIMEZONE) && previous != null) {
                return previous
            }
            previous = progEvent
        }
        return previous
    }
}
