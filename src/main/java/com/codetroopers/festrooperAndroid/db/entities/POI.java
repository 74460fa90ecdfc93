/*
 * Describes one point of interest stored in the poi table. It also serves as an item for the Maps
 * clustering library, which reads coords and label through the ClusterItem methods. equals and
 * hashCode agree on the same four fields.
 */
package com.codetroopers.festrooperAndroid.db.entities;

import androidx.annotation.Nullable;

import com.codetroopers.festrooperAndroid.db.core.LatLngPersister;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.google.maps.android.clustering.ClusterItem;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "poi")
public class POI implements ClusterItem {
    @DatabaseField(id = true)
    @SerializedName("_id")
    public String id;

    @DatabaseField(persisterClass = LatLngPersister.class)
    public LatLng coords;

    @DatabaseField
    @Nullable
    public String label;

    @DatabaseField
    @Nullable
    public String pic;

    @DatabaseField
    @Nullable
    public String entityId;

    @DatabaseField
    @Nullable
    public String entityType;

    public POI() {
    }

    @Override
    public LatLng getPosition() {
        return coords;
    }

    @Override
    public String getTitle() {
        return label;
    }

    /**
     * No snippet is ever supplied for a clustered marker.
     */
    @Override
    public String getSnippet() {
        return null;
    }

    /**
     * Compares id, coords, label and pic, and handles null on both sides. entityId and entityType
     * are ignored, so two points that differ only in what they link to are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        POI poi = (POI) o;

        if (id != null ? !id.equals(poi.id) : poi.id != null) return false;
        if (coords != null ? !coords.equals(poi.coords) : poi.coords != null) return false;
        if (label != null ? !label.equals(poi.label) : poi.label != null) return false;
        return pic != null ? pic.equals(poi.pic) : poi.pic == null;
    }

    /**
     * Combines the same four fields as equals with the usual multiplier of 31, counting null as 0.
     * The fields are public and mutable, so changing one while the POI sits in a hash-based
     * collection makes it unreachable there.
     */
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (coords != null ? coords.hashCode() : 0);
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (pic != null ? pic.hashCode() : 0);
        return result;
    }
}
