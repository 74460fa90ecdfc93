/*
 * Describes a venue stored in the scenes table, with a name, an optional colour and an optional
 * address with place id and coordinates. The coordinates are kept as strings and turned into a map
 * LatLng on demand. getId and getName let scenes take part in string-keyed filtering through
 * Filterable.
 */
package com.codetroopers.festrooperAndroid.db.entities;

import androidx.annotation.Nullable;

import com.codetroopers.festrooperAndroid.ui.components.filter.Filterable;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.jetbrains.annotations.NotNull;
import org.parceler.Parcel;

@Parcel
@DatabaseTable(tableName = "scenes")
public class Scene implements Filterable<String> {
    @DatabaseField(id = true)
    @SerializedName("_id")
    public String id;
    @DatabaseField
    public String name;
    @DatabaseField
    @Nullable
    public String color;
    @DatabaseField
    @Nullable
    public String address;
    @DatabaseField
    @Nullable
    public String addressPlaceId;
    @DatabaseField
    @Nullable
    public String addressPlaceLatitude;
    @DatabaseField
    @Nullable
    public String addressPlaceLongitude;

    public Scene() {
    }

    public Scene(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return "Scene{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", color='" + color + '\'' +
                ", address='" + address + '\'' +
                ", addressPlaceId='" + addressPlaceId + '\'' +
                ", addressPlaceLatitude='" + addressPlaceLatitude + '\'' +
                ", addressPlaceLongitude='" + addressPlaceLongitude + '\'' +
                '}';
    }

    @Nullable
    public LatLng getPosition() {
        // Both coordinates must be present. Values such as "45.7" and "4.8" become LatLng(45.7,
        // 4.8). A text that is not a number makes Double.parseDouble throw NumberFormatException.
        return (addressPlaceLatitude != null && addressPlaceLongitude != null)
                ? new LatLng(Double.parseDouble(addressPlaceLatitude), Double.parseDouble(addressPlaceLongitude))
                : null;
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
}
