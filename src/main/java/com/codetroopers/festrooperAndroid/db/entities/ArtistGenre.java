/*
 * OrmLite join row in artists_genre that links one artist to one genre through foreign id columns
 * and has its own generated integer id.
 */
package com.codetroopers.festrooperAndroid.db.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "artists_genre")
public class ArtistGenre {

    @DatabaseField(generatedId = true)
    int id;

    /**
     * Neither foreign field auto-refreshes, so a loaded row's artist and genre hold only their ids
     * until refreshed.
     */
    @DatabaseField(foreign = true, columnName = "artist_id")
    Artist artist;

    @DatabaseField(foreign = true, columnName = "genre_id")
    Genre genre;

    public ArtistGenre() {
        // needed by ormlite
    }

    public ArtistGenre(Artist artist, Genre genre) {
        this.artist = artist;
        this.genre = genre;
    }

    @Override
    public String toString() {
        return "ArtistGenre{" +
                "id=" + id +
                ", artist=" + artist +
                ", genre=" + genre +
                '}';
    }
}
