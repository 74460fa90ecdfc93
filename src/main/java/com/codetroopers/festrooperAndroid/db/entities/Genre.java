package com.codetroopers.festrooperAndroid.db.entities;

import com.codetroopers.festrooperAndroid.ui.components.filter.Filterable;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.jetbrains.annotations.NotNull;

/**
 * Music genre, linked to artists and program events through ArtistGenre and ProgramEventGenre.
 */
@DatabaseTable(tableName = "genres")
public class Genre implements Filterable<String> {

    @DatabaseField(columnName = "id", id = true)
    @SerializedName("_id")
    public String id;

    @DatabaseField
    public String name;

    public Genre() {
        // needed by ormlite
    }

    @Override
    public String getId() {
        return id;
    }

    @NotNull
    @Override
    public String getName() {
        return name;
    }

    /**
     * Equal on id only, so a genre shared by several artists counts once in a set.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Genre genre = (Genre) o;
        return id != null ? id.equals(genre.id) : genre.id == null;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Genre{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
