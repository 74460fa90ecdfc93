/*
 * Describes one practical-information entry stored in infos_pratiques, whose sections ORMLite
 * loads eagerly along with it.
 */
package com.codetroopers.festrooperAndroid.db.entities;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

@DatabaseTable(tableName = "infos_pratiques")
public class InfoPratique {
    @DatabaseField(id = true)
    @SerializedName("_id")
    public String id;

    @DatabaseField
    public String name;

    @DatabaseField
    public String icon;

    /**
     * The table declares 0 as the column default, but the Java field itself stays null until it is
     * set or loaded.
     */
    @DatabaseField(defaultValue = "0")
    public Integer weight;

    /**
     * Filled by matching InfoPratiqueSection.infoPratique and sorted by weight, highest first.
     * maxEagerLevel 2 lets each section's own eager buttons load as well.
     */
    @ForeignCollectionField(eager = true, orderColumnName = "weight", orderAscending = false, maxEagerLevel = 2, foreignFieldName = "infoPratique")
    public Collection<InfoPratiqueSection> sections;

    @DatabaseField
    public boolean isMenuEntry;

    /**
     * No-argument constructor that ORMLite and Gson use to build instances.
     */
    public InfoPratique() {
    }

    public InfoPratique(final String id, final String name, final String icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    /**
     * Forwards to the three-argument constructor, so weight, sections and isMenuEntry keep their
     * defaults.
     */
    public static InfoPratique create(String id, String name, String icon) {
        return new InfoPratique(id, name, icon);
    }

    @Override
    public String toString() {
        return "InfoPratique{" +
                "icon='" + icon + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", weight=" + weight +
                ", sections=" + sections +
                ", isMenuEntry=" + isMenuEntry +
                '}';
    }
}
