/*
 * Describes a program used as a filter choice. It exposes id and name through Filterable, carries
 * ORMLite column mappings and can be parcelled through Parceler.
 */
package com.codetroopers.festrooperAndroid.db.entities;

import androidx.annotation.Nullable;

import com.codetroopers.festrooperAndroid.ui.components.filter.Filterable;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

import org.jetbrains.annotations.NotNull;
import org.parceler.Parcel;

@Parcel
public class Program implements Filterable<String> {
    @DatabaseField(id = true)
    @SerializedName("_id")
    public String id;

    @DatabaseField
    public String name;

    /**
     * Starts true, so a program built without a stored or parcelled value counts as deletable.
     */
    @DatabaseField
    public boolean isDeletable = true;

    @DatabaseField
    @Nullable
    public String color;

    @Override
    public String toString() {
        return "Program{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", color='" + color + '\'' +
                ", isDeletable=" + isDeletable +
                '}';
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
