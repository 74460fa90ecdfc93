/*
 * Artist record that OrmLite stores in the artists table, Gson fills from JSON (the id comes from
 * the _id key), and Parceler passes between Android components. Links and type are stored columns.
 * Songs come from a foreign collection joined on artist_id and are loaded eagerly. genres has no
 * column and Parceler skips it. equals and hashCode cover the same field set, which includes
 * genres and songs but not isFavorite. ItemListParcelConverter lays out the song collection so the
 * generated Parcelable can read it back.
 */
package com.codetroopers.festrooperAndroid.db.entities;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConverter;
import org.parceler.ParcelPropertyConverter;
import org.parceler.Parcels;
import org.parceler.Transient;

@DatabaseTable(tableName = "artists")
@Parcel
public class Artist {

    /**
     * Both constants are used as column names in the annotations below, so changing one renames
     * the stored column.
     */
    public static final String ID_FIELD_NAME = "id";

    public static final String ARTIST_IS_FAVORITE_COLUMN_NAME = "is_favorite";

    @DatabaseField()
    public String copyright;

    @DatabaseField(columnName = ID_FIELD_NAME, id = true)
    @SerializedName(value = "_id")
    public String id;

    @DatabaseField()
    public String name;

    @DatabaseField()
    public String image;

    @DatabaseField()
    public String description;

    /**
     * Boxed so it can be null. The parcel code writes a marker int to carry that case.
     */
    @DatabaseField()
    public Integer weight;

    @DatabaseField()
    public String origin;

    /**
     * Left out of equals and hashCode, so toggling a favorite never changes whether two artists
     * are equal.
     */
    @DatabaseField(columnName = ARTIST_IS_FAVORITE_COLUMN_NAME)
    public boolean isFavorite = false;

    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    public SocialLink links;

    /**
     * Eager loading fills this collection on every artist query with the songs whose artist_id
     * matches this artist's id.
     */
    @ForeignCollectionField(eager = true, columnName = "artist_id")
    @ParcelPropertyConverter(ItemListParcelConverter.class)
    public Collection<SpotifyPlayableSong> spotifyPlayableSongs;

    /**
     * Has no database column and Parceler skips it, so it is null after a database load or a
     * parcel round trip. It still takes part in equals and hashCode.
     */
    @Transient
    public List<String> genres;

    @DatabaseField()
    public GuestType type;

    public Artist() {
        // Needed by ormlite.
    }

    /**
     * Sets only five fields. The rest keep their defaults: isFavorite false, everything else null.
     * Outside this package, callers build through create.
     */
    Artist(@NonNull String id, @NonNull String name, @NonNull String image, @NonNull String description, @NonNull Integer weight) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.description = description;
        this.weight = weight;
    }

    public static Artist create(
            @NonNull String id,
            @NonNull String name,
            @NonNull String image,
            @NonNull String description,
            @NonNull Integer weight
    ) {
        return new Artist(id, name, image, description, weight);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so an instance of a subclass never equals a plain Artist.
        if (o == null || getClass() != o.getClass()) return false;

        Artist artist = (Artist) o;

        if (id != null ? !id.equals(artist.id) : artist.id != null) return false;
        if (name != null ? !name.equals(artist.name) : artist.name != null) return false;
        if (image != null ? !image.equals(artist.image) : artist.image != null) return false;
        if (copyright != null ? !copyright.equals(artist.copyright) : artist.copyright != null)
            return false;
        if (description != null ? !description.equals(artist.description) : artist.description != null)
            return false;
        if (weight != null ? !weight.equals(artist.weight) : artist.weight != null) return false;
        if (origin != null ? !origin.equals(artist.origin) : artist.origin != null) return false;
        if (links != null ? !links.equals(artist.links) : artist.links != null) return false;
        if (genres != null ? !genres.equals(artist.genres) : artist.genres != null) return false;
        if (type != null ? !type.equals(artist.type) : artist.type != null) return false;
        return spotifyPlayableSongs != null ? spotifyPlayableSongs.equals(artist.spotifyPlayableSongs) : artist.spotifyPlayableSongs == null;

    }

    @Override
    public int hashCode() {
        // Mixes the same fields as equals with a multiplier of 31 per step, so equal artists hash
        // equally. For example, an artist with only id "a" set hashes to 97 times 31 to the tenth
        // power, wrapped to int.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (copyright != null ? copyright.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (weight != null ? weight.hashCode() : 0);
        result = 31 * result + (origin != null ? origin.hashCode() : 0);
        result = 31 * result + (links != null ? links.hashCode() : 0);
        result = 31 * result + (genres != null ? genres.hashCode() : 0);
        result = 31 * result + (spotifyPlayableSongs != null ? spotifyPlayableSongs.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Artist{" +
                "copyright='" + copyright + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", description='" + description + '\'' +
                ", weight=" + weight +
                ", origin='" + origin + '\'' +
                ", links=" + links +
                '}';
    }

    /**
     * Writes -1 for a null collection, or else the size followed by each song wrapped by Parceler.
     * For example, two songs write 2 and then two parcelables. fromParcel reads the same layout,
     * and a null input comes back as null, not as an empty list.
     */
    public static class ItemListParcelConverter implements ParcelConverter<Collection<SpotifyPlayableSong>> {
        @Override
        public void toParcel(Collection<SpotifyPlayableSong> input, android.os.Parcel parcel) {
            if (input == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(input.size());
                for (SpotifyPlayableSong t : input) {
                    parcel.writeParcelable(Parcels.wrap(t), 0);
                }
            }
        }

        @Override
        public List<SpotifyPlayableSong> fromParcel(android.os.Parcel parcel) {
            int size = parcel.readInt();
            if (size < 0) {
                return null;
            } else {
                List<SpotifyPlayableSong> list = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    // Uses the song class's class loader so the wrapped parcelable's class can be
                    // found while unmarshalling.
                    list.add((SpotifyPlayableSong) Parcels.unwrap(parcel.readParcelable(SpotifyPlayableSong.class.getClassLoader())));
                }
                return list;
            }
        }
    }
}
