/*
 * ORMLite row in table zoi holding a colour, label and optional linked entity, plus the ZoiCorner
 * rows that point back through column zoi_id. Corners come from the foreign collection ORMLite
 * fills, either directly or as a cached ArrayList copy. Equality and hashing use only the id.
 */
package com.codetroopers.festrooperAndroid.db.entities;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

@DatabaseTable(tableName = "zoi")
public class ZOI {
    @DatabaseField
    public String color;

    @DatabaseField
    public String entityType;

    @DatabaseField
    @Nullable
    public String entityId;

    @DatabaseField
    public String label;

    /**
     * Gson reads it from JSON key _id. ORMLite assigns it on insert in column zoi_id, which
     * ZoiCorner's foreign field targets.
     */
    @SerializedName("_id")
    @DatabaseField(generatedId = true, columnName = "zoi_id")
    public int id;

    @ForeignCollectionField
    private ForeignCollection<ZoiCorner> zoiCorners;

    private ArrayList<ZoiCorner> zoneCorners;

    public ZOI() {
    }

    public ZOI(String color, String label) {
        this.color = color;
        this.label = label;
    }

    public ZOI(String color, String label, String entityType, String entityId) {
        this.color = color;
        this.label = label;
        this.entityType = entityType;
        this.entityId = entityId;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public void setEntityId(@Nullable String entityId) {
        this.entityId = entityId;
    }

    public ForeignCollection<ZoiCorner> getZoiCorners() {
        return zoiCorners;
    }

    public ArrayList<ZoiCorner> getZoneCorners() {
        // Copied once on the first call. Later calls return that same list, so corners added to
        // the foreign collection afterwards do not show up in it.
        if (zoneCorners == null) {
            zoneCorners = new ArrayList<>(zoiCorners);
        }
        return zoneCorners;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ZOI zoi = (ZOI) o;

        // Only id is compared, matching hashCode, so instances with equal ids are equal whatever
        // their other fields hold.
        return id == zoi.id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
