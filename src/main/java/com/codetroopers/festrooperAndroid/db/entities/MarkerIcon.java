/*
 * Describes a map marker icon stored in marker_icon and keyed by the JSON _id.
 */
package com.codetroopers.festrooperAndroid.db.entities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "marker_icon")
public class MarkerIcon {
    @DatabaseField(id = true)
    @SerializedName("_id")
    public String id;

    /**
     * Declared non-null for both the table column and the androidx annotations, and initialised so
     * that a new instance already meets that rule.
     */
    @DatabaseField(canBeNull = false)
    @NonNull
    public String file = "";

    @DatabaseField
    @Nullable
    public String label;

    @DatabaseField
    public int iconWidth;

    @DatabaseField
    public int iconHeight;
}
