/*
 * Loads one program event by id through OrmLite and fills its artists list from the
 * artist/program-event join table. The DAO is keyed by String, and its constructor gets the
 * join-table DAO from the application injector after the base constructor runs. getProgramById
 * first reads the event row, then queries join rows whose progevent_id equals the same id and
 * copies each row's artist into the result.
 */
package com.codetroopers.festrooperAndroid.db.dao;

import androidx.annotation.Nullable;

import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.entities.Artist;
import com.codetroopers.festrooperAndroid.db.entities.ArtistProgEvent;
import com.codetroopers.festrooperAndroid.db.entities.ProgramEvent;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class ProgramEventsDAO extends BaseDaoImpl<ProgramEvent, String> {
    @Inject
    Dao<ArtistProgEvent, Integer> artistProgEventsDao;

    public ProgramEventsDAO(ConnectionSource connectionSource) throws SQLException {
        super(connectionSource, ProgramEvent.class);
        // Until this call, artistProgEventsDao is null, so nothing earlier in the constructor can
        // query the join table.
        Application.injector().inject(this);
    }

    @Nullable
    public ProgramEvent getProgramById(String id) {
        ProgramEvent result = null;
        List<Artist> artists = new ArrayList<>();


        //Get the program event
        try {
            // idExists guards queryForId, so a missing id leaves result null. An SQLException is
            // logged and also leaves it null, and the method then returns null.
            if (idExists(id)) {
                result = queryForId(id);
            }
        } catch (SQLException e) {
            Timber.e(e, "Unable to query on ProgramEvents");
        }

        if (result == null) {
            return null;
        }

        //Get the list of artists
        try {
            Timber.d("getArtistsFromProgramEventId(%s)", id);
            QueryBuilder<ArtistProgEvent, Integer> queryBuilder = artistProgEventsDao.queryBuilder();
            List<ArtistProgEvent> artistProgEvents = queryBuilder
                    .where()
                    .eq(ArtistProgEvent.PROGEVENT_ID_FIELD_NAME, id)
                    .query();
            // Each join row's artist arrives filled because ArtistProgEvent.artist auto-refreshes.
            // An event with no join rows, or a failed join query, still gets an empty list rather
            // than null.
            for (ArtistProgEvent e : artistProgEvents) {
                artists.add(e.artist);
            }
        } catch (Exception e) {
            Timber.e(e, "Unable to query on ArtistProgEvent");
        }

        result.artists = artists;

        return result;
    }
}
