/*
 * Link row in program_event_genre that connects one ProgramEvent to one Genre.
 */
package com.codetroopers.festrooperAndroid.db.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "program_event_genre")
public class ProgramEventGenre {
    /**
     * ORMLite assigns the key on insert.
     */
    @DatabaseField(generatedId = true)
    int id;

    /**
     * There is no foreignAutoRefresh here, so a loaded row carries only the referenced ids, not
     * the full event or genre.
     */
    @DatabaseField(columnName = "program_event_id", foreign = true)
    ProgramEvent programEvent;
    @DatabaseField(columnName = "genre_id", foreign = true)
    Genre genre;

    public ProgramEventGenre() {
    }

    public ProgramEventGenre(ProgramEvent programEvent, Genre genre) {
        this.programEvent = programEvent;
        this.genre = genre;
    }

    @Override
    public String toString() {
        return "ArtistGenre{" +
                "id=" + id +
                ", programEvent=" + programEvent +
                ", genre=" + genre +
                '}';
    }
}
