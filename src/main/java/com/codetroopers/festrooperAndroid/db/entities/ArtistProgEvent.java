/*
 * OrmLite join row linking an artist to a program event. No table name is given, so OrmLite's
 * default name for the class is used.
 */
package com.codetroopers.festrooperAndroid.db.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class ArtistProgEvent {
    public static final String ARTIST_ID_FIELD_NAME = "artist_id";
    /**
     * ProgramEventsDAO filters on this column to collect an event's artists, so renaming it
     * changes that query too.
     */
    public static final String PROGEVENT_ID_FIELD_NAME = "progevent_id";
    @DatabaseField(generatedId = true)
    int id;

    /**
     * Both foreign fields auto-refresh, so a queried row carries full Artist and ProgramEvent
     * objects rather than bare ids.
     */
    @DatabaseField(foreign = true, columnName = ARTIST_ID_FIELD_NAME, foreignAutoRefresh = true)
    public Artist artist;

    @DatabaseField(foreign = true, columnName = PROGEVENT_ID_FIELD_NAME, foreignAutoRefresh = true)
    public ProgramEvent programEvent;

    public ArtistProgEvent() {
        // needed by ormlite
    }

    public ArtistProgEvent(Artist artist, ProgramEvent programEvent) {
        this.artist = artist;
        this.programEvent = programEvent;
    }
}
