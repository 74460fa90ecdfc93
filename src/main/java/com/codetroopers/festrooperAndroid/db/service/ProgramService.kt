/*
 * Reads festival programs and program events from a local ORMLite database and shapes them for
 * display. Each event query is written as a lambda and handed to loadProgramEventsFromQuery, which
 * runs it, attaches artists through the artist/event relation table, then sorts the result as a
 * flat list or grouped by program name and then by scene name. Whether events of non-main programs
 * are shown depends on the merge-program feature from databaseService, with a resource boolean as
 * fallback. Query failures are logged and turned into null or empty results instead of being
 * thrown. Days and end times are compared as milliseconds in the festival timezone.
 */
package com.codetroopers.festrooperAndroid.db.service

import android.content.Context
import com.codetroopers.festrooperAndroid.R
import com.codetroopers.festrooperAndroid.core.ForApplication
import com.codetroopers.festrooperAndroid.db.dao.ProgramEventsDAO
import com.codetroopers.festrooperAndroid.db.entities.Artist
import com.codetroopers.festrooperAndroid.db.entities.ArtistProgEvent
import com.codetroopers.festrooperAndroid.db.entities.Festival
import com.codetroopers.festrooperAndroid.db.entities.Program
import com.codetroopers.festrooperAndroid.db.entities.ProgramEvent
import com.codetroopers.festrooperAndroid.ui.components.filter.Filterable
import com.codetroopers.festrooperAndroid.util.ScheduleUtil
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.stmt.QueryBuilder
import com.j256.ormlite.stmt.SelectArg
import dagger.Lazy
import hirondelle.date4j.DateTime
import java.sql.SQLException
import java.util.TreeMap
import javax.inject.Singleton
import timber.log.Timber

/**
 * festivalProvider is resolved only in sortProgramEvents, once for each list that is sorted.
 */
@Singleton
class ProgramService(
    private val programDao: Dao<Program, String>,
    private val programEventDao: ProgramEventsDAO,
    private val artistDao: Dao<Artist, String>,
    private val artistProgramEventDao: Dao<ArtistProgEvent, Int>,
    private val databaseService: DatabaseService,
    @param:ForApplication private val context: Context,
    private val festivalProvider: Lazy<Festival>
) {

    /**
     * Returns null both when no program has this id and when the query throws SQLException.
     */
    fun getProgram(programId: String): Program? {
        return try {
            programDao.queryForId(programId)
        } catch (e: SQLException) {
            Timber.e(e, "Error retrieving program")
            null
        }
    }

    /**
     * Delegates to the DAO without catching anything, so any exception it raises reaches the
     * caller.
     */
    fun getProgramEvent(programEventId: String): ProgramEvent? {
        return programEventDao.getProgramById(programEventId)
    }

    /**
     * Updates the program event if it exists.
     */
    fun updateProgramEvent(programEvent: ProgramEvent) {
        try {
            // The existence check means an event that is not yet stored is silently ignored rather
            // than inserted.
            if (programEventDao.idExists(programEvent.id)) {
                programEventDao.update(programEvent)
            }
        } catch (e: SQLException) {
            // Only the event id is logged; the caught exception is not passed to Timber.
            Timber.e("Unable to update value for event %s", programEvent.id)
        }

    }

    /**
     * mainProgram true selects programs with isDeletable false, and false selects deletable ones;
     * the join keeps only programs with at least one event.
     */
    fun getProgramsHavingEvents(mainProgram: Boolean): List<Program> {
        try {
            val progQueryBuilder = programDao.queryBuilder()
            val eventQueryBuilder = programEventDao.queryBuilder()
            progQueryBuilder.where().eq("isDeletable", !mainProgram)
            progQueryBuilder.orderBy("name", true)
            progQueryBuilder.join(eventQueryBuilder)
            // distinct() stops a program from being returned once per event it has; any exception
            // gives an empty list.
            return progQueryBuilder.distinct().query()
        } catch (e: Exception) {
            Timber.e(e, "Unable to query on ProgramEvent")
        }
        return emptyList()
    }

    /**
     * Retrieves all programs from the local database, ordered by name.
     * The selection is not restricted to programs having events.
     */
    fun getAllPrograms(): List<Program> {
        try {
            return programDao.queryBuilder()
                .orderBy("name", true)
                .query()
        } catch (e: SQLException) {
            Timber.e(e, "Error retrieving Programs")
            return emptyList()
        }

    }

    /**
     * Retrieves all the visible ProgramEvents from the local database.
     *
     * @return List of sorted [ProgramEvent]s
     */
    fun getAllMainEvents(): List<ProgramEvent> {
        // The lambda runs inside loadProgramEventsFromQuery, so the result comes back with artists
        // bound and ordered by sortProgramEvents, not in database order.
        return loadProgramEventsFromQuery {
            val qbProgramEvent = programEventDao.queryBuilder()
            joinOnlyVisiblePrograms(qbProgramEvent)
            qbProgramEvent.query()
        }
    }

    /**
     * Retrieves the visible ProgramEvents of the current festival day that end after 'now'.
     *
     * @param now DateTime instant from which events are wanted
     * @return List of sorted [ProgramEvent]s
     */
    fun getTodayMainEventsFrom(now: DateTime): List<ProgramEvent> {
        return loadProgramEventsFromQuery {
            val qbProgramEvent = programEventDao.queryBuilder()
            joinOnlyVisiblePrograms(qbProgramEvent)
            // The day comes from databaseService.calculatedNowDay, and ge includes an event whose
            // showEndDate equals now exactly.
            qbProgramEvent.where().eq(
                "day",
                databaseService.calculatedNowDay(now).getMilliseconds(Festival.FESTIVAL_TIMEZONE)
            ).and().ge(
                "showEndDate",
                now.getMilliseconds(Festival.FESTIVAL_TIMEZONE)
            )
            qbProgramEvent.query()
        }
    }

    /**
     * Retrieves the visible ProgramEvents that end after 'now'.
     *
     * @return List of sorted [ProgramEvent]s
     */
    fun getMainEventsFrom(now: DateTime): List<ProgramEvent> {
        return loadProgramEventsFromQuery {
            val qbProgramEvent = programEventDao.queryBuilder()
            joinOnlyVisiblePrograms(qbProgramEvent)
            // Unlike getTodayMainEventsFrom, no day filter is applied, so ongoing and later events
            // of every day are returned.
            qbProgramEvent.where().ge(
                "showEndDate", now.getMilliseconds(Festival.FESTIVAL_TIMEZONE)
            )
            qbProgramEvent.query()
        }
    }

    /**
     * Gets all dates of events matching the given filters from the database
     */
    fun getDatesOfProgram(programIds: List<String>?, sceneIds: List<String>?, mFilterByFavorite: Boolean, searchTerm: String): Set<DateTime> {
        try {
            // Only the day column is selected, in ascending order, and the LinkedHashSet below
            // keeps that order.
            val qbProgramEvent: QueryBuilder<ProgramEvent, String> = programEventDao.queryBuilder()
                .selectColumns("day")
                .orderBy("day", true)
            addConstraints(qbProgramEvent, programIds, sceneIds, mFilterByFavorite, searchTerm)
            // The built query is turned into an SQL string and run raw, which is why
            // addConstraints puts the search term directly into the string.
            val programEventSet = qbProgramEvent.prepareStatementString()
            val daysOfProg = programEventDao
                .queryRaw(programEventSet)
                .results
            val datesOfProgs = LinkedHashSet<DateTime>()
            // Each raw row is a String array whose first cell holds the day in milliseconds; null
            // rows are skipped.
            for (s in daysOfProg) {
                if (s != null) {
                    // Truncating to DAY in the festival timezone merges values that fall on the
                    // same calendar day into one entry.
                    datesOfProgs.add(DateTime.forInstant(java.lang.Long.parseLong(s[0]), Festival.FESTIVAL_TIMEZONE)
                        .truncate(DateTime.Unit.DAY))
                }
            }
            return datesOfProgs
        } catch (e: SQLException) {
            Timber.e(e, "Unable to query on ProgramEvents")
        }
        return emptySet()
    }

    fun getProgramEventForDay(
        date: DateTime?,
        programIds: ArrayList<String>?,
        sceneIds: ArrayList<String>?,
        mFilterByFavorite: Boolean,
        searchTerm: String,
        sortByScene: Boolean
    ): List<ProgramEvent> {
        Timber.d("getProgramEventForDay(%s, %s, %s)", date, programIds, sceneIds)
        return loadProgramEventsFromQuery(sortByScene) {
            // A null date becomes 0L, so only events whose stored day is 0 milliseconds would
            // match.
            val dateInMillis: Long = if (date == null) {
                Timber.e("getProgramEventForDay with date NULL; Should not happen")
                0L
            } else {
                date.getMilliseconds(Festival.FESTIVAL_TIMEZONE)
            }
            Timber.d("date = %s ; dateInMillis = %s", date, dateInMillis)
            // Every filter below is joined with AND after the day equality, so each one narrows
            // the result.
            var where = programEventDao.queryBuilder()
                .where()
                .eq("day", dateInMillis)

            if (mFilterByFavorite) {
                where = where.and().eq("isFavorite", java.lang.Boolean.TRUE)
            }
            // Null or empty id lists add no constraint, so all programs (or scenes) are included.
            if (!programIds.isNullOrEmpty()) {
                where = where.and().`in`("program_id", programIds)
            }
            if (!sceneIds.isNullOrEmpty()) {
                where = where.and().`in`("scene_id", sceneIds)
            }
            // Here the pattern goes through a SelectArg, a bound parameter, so the term needs no
            // quote escaping.
            if (!searchTerm.isEmpty()) {
                where = where.and().like("title", SelectArg("%$searchTerm%"))
            }
            where.query()
        }
    }

    /**
     * Overload for callers that never group by scene.
     */
    private fun loadProgramEventsFromQuery(loader: () -> List<ProgramEvent>): List<ProgramEvent> {
        return loadProgramEventsFromQuery(false, loader)
    }

    private fun loadProgramEventsFromQuery(
        sortByScene: Boolean,
        loader: () -> List<ProgramEvent>
    ): List<ProgramEvent> {
        // Any exception from the loader, the artist binding or the sort is logged and yields an
        // empty ArrayList.
        try {
            val programEvents = loader()
            bindArtistsToProgramEvents(programEvents)
            return sortProgramEvents(programEvents, sortByScene)
        } catch (e: Exception) {
            Timber.e(e, "Unable to query on progEvent")
        }
        return ArrayList()
    }

    private fun bindArtistsToProgramEvents(programEvents: List<ProgramEvent>) {
        val progEventIds = ArrayList<String>()
        for (pe in programEvents) {
            progEventIds.add(pe.id)
        }

        // The inner join with the artist table keeps only relations whose artist row exists,
        // limited to the loaded events.
        val orm = artistProgramEventDao.queryBuilder()
            .join(artistDao.queryBuilder())
            .where()
            .`in`("progevent_id", progEventIds)
            .query()

        // For each relation, the scan stops at the first event with the same id, so with duplicate
        // ids only the first copy receives the artist.
        for (oneRel in orm) {
            for (peItem in programEvents) {
                if (oneRel.programEvent.id == peItem.id) {
                    peItem.artists.add(oneRel.artist)
                    break
                }
            }
        }
    }

    /**
     * Retrieves only main programs unless programs are merged, according to the application
     * features or, when those are missing, R.bool.feature_isMergeProgram
     */
    private fun joinOnlyVisiblePrograms(qbProgramEvent: QueryBuilder<ProgramEvent, String>): QueryBuilder<ProgramEvent, String> {
        // applicationFeatures may be null; then the R.bool.feature_isMergeProgram resource
        // decides.
        val applicationFeatures = databaseService.applicationFeatures

        // Example: isMergeProgram true means no filtering; null features with the resource set to
        // false means filtering.
        val shouldBeFiltered = !(applicationFeatures?.isMergeProgram ?: context.resources.getBoolean(R.bool.feature_isMergeProgram))

        if (shouldBeFiltered) {
            Timber.d("Applying filter for main programs only...")
            val programQueryBuilder = programDao.queryBuilder()
            // Events are inner-joined to programs with isDeletable false, so events of deletable
            // programs are dropped.
            programQueryBuilder.where().eq("isDeletable", false)
            qbProgramEvent.join(programQueryBuilder)
        }
        return qbProgramEvent
    }

    /**
     * Sort the passed list, either as a whole or grouped by program and scene.
     */
    private fun sortProgramEvents(programEvent: List<ProgramEvent>, sortByScene: Boolean): List<ProgramEvent> {
        // Both display settings come from the festival and are passed down to every sublist sort.
        val festival = festivalProvider.get()
        val alwaysShowEventHour = festival.alwaysShowEventHour
        val showEventHourDelay = festival.showEventHourDelay

        // With sortByScene, each program/scene group is sorted separately and the groups are
        // concatenated; otherwise the whole list is sorted as one.
        return if (sortByScene) {
            reduceProgramEvents(alwaysShowEventHour, showEventHourDelay, groupEventsByProgramAndScene(programEvent))
        } else {
            sortProgramEventsSubList(programEvent, alwaysShowEventHour, showEventHourDelay)
        }
    }

    /**
     * Group program events by Program, then by Scene
     */
    private fun groupEventsByProgramAndScene(programEvent: List<ProgramEvent>): Map<String, Map<String, List<ProgramEvent>>> {
        // Use TreeMaps to keep sorted order
        val eventsTree = TreeMap<String, TreeMap<String, MutableList<ProgramEvent>>>()
        // Events without a program or scene are grouped under "", which a TreeMap orders before
        // every non-empty name.
        for (event in programEvent) {
            var eventsOnProgram = eventsTree[getName(event.program)]
            if (eventsOnProgram == null) {
                eventsOnProgram = TreeMap()
                eventsTree[getName(event.program)] = eventsOnProgram
            }
            var eventsOnScene = eventsOnProgram[getName(event.scene)]
            if (eventsOnScene == null) {
                eventsOnScene = ArrayList()
                eventsOnProgram[getName(event.scene)] = eventsOnScene
            }
            eventsOnScene.add(event)
        }

        // mapValues builds insertion-ordered maps, so the TreeMap key order survives while the
        // lists become read-only copies.
        return eventsTree.mapValues { (_, value) -> value.mapValues { (_, value) -> value.toList() }  }
    }

    /**
     * Grouping key of a program or scene: its name, or "" when it or its name is missing.
     */
    private fun getName(f: Filterable<String>?): String = f?.name ?: ""

    /**
     * Flattens the grouped program events, sorting the events of each scene.
     */
    private fun reduceProgramEvents(
        alwaysShowEventHour: Boolean,
        showEventHourDelay: Int,
        peByProgramAndScene: Map<String, Map<String, List<ProgramEvent>>>
    ): List<ProgramEvent> {
        val reducedList = ArrayList<ProgramEvent>()
        // Iteration follows program names, then scene names, in sorted order, appending each
        // scene's sorted events.
        for (programKey in peByProgramAndScene.keys) {
            val eventsOnProgram = peByProgramAndScene[programKey];
            if (eventsOnProgram != null) {
                for (sceneKey in eventsOnProgram.keys) {
                    val eventsOnScene = eventsOnProgram[sceneKey]
                    if (eventsOnScene != null) {
                        reducedList.addAll(
                            sortProgramEventsSubList(
                                eventsOnScene,
                                alwaysShowEventHour,
                                showEventHourDelay
                            )
                        )
                    }
                }
            }
        }
        return reducedList
    }

    /**
     * Returns list of program events: those whose hours can be shown sorted by start date,
     * followed by the others sorted by descending weight, then title.
     */
    private fun sortProgramEventsSubList(
        programEvents: List<ProgramEvent>,
        alwaysShowEventHour: Boolean,
        showEventHourDelay: Int
    ): List<ProgramEvent> {
        // canShowEventHours decides which of the two lists each event goes into; these are ordered
        // by dateTimeStart.
        val evsWithHours = programEvents
            .filter { ScheduleUtil.canShowEventHours(it, alwaysShowEventHour, showEventHourDelay) }
            .sortedBy(ProgramEvent::dateTimeStart)

        val evsWithoutHours = programEvents
            .filter { !ScheduleUtil.canShowEventHours(it, alwaysShowEventHour, showEventHourDelay) }
            .sortedWith(compareByDescending<ProgramEvent> { it.weight }.thenBy { it.title })

        // Events with shown hours always come before events without them.
        return evsWithHours + evsWithoutHours
    }

    /**
     * Adds the same optional filters as getProgramEventForDay, but without the day clause, to a
     * query whose SQL is later run as a raw string.
     */
    private fun addConstraints(
        qb: QueryBuilder<ProgramEvent, String>,
        programIds: List<String>?,
        sceneIds: List<String>?,
        mFilterByFavorite: Boolean,
        searchTerm: String
    ) {
        val hasPrograms = !programIds.isNullOrEmpty()
        val hasScenes = !sceneIds.isNullOrEmpty()
        val hasSearch = !searchTerm.isEmpty()

        // A where clause is started only if at least one filter applies; with none, every row is
        // selected.
        if (hasPrograms || hasScenes || mFilterByFavorite || hasSearch) {
            val where = qb.where()
            // firstDone ensures and() is placed only between clauses, never before the first.
            var firstDone = false
            if (hasPrograms) {
                where.`in`("program_id", programIds)
                firstDone = true
            }
            if (hasScenes) {
                if (firstDone) {
                    where.and()
                }
                where.`in`("scene_id", sceneIds)
                firstDone = true
            }
            if (mFilterByFavorite) {
                if (firstDone) {
                    where.and()
                }
                where.eq("isFavorite", java.lang.Boolean.TRUE)
                firstDone = true
            }
            if (hasSearch) {
                // The search clause is always last, so firstDone needs no update after it.
                if (firstDone) where.and()
                // The statement is run as a raw string, so quotes are escaped for SQL
                where.like("title", "%${searchTerm.replace("'", "''")}%")
            }
        }
    }
}
