/*
 * Describes a sponsor category row in sponsors_category, with a name, a normalized name and a
 * weight. Gson maps the JSON key "_id" onto the primary key, and the four-argument constructor
 * sets every field.
 */
package com.codetroopers.festrooperAndroid.db.entities;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "sponsors_category")
public class SponsorCategory {

    @SerializedName("_id")
    @DatabaseField(id = true)
    public String id;

    @DatabaseField
    public String name;

    @DatabaseField
    public String nameNormalized;

    /**
     * The column defaults to 0 when the table is created.
     */
    @DatabaseField(defaultValue = "0")
    public Integer weight;

    public SponsorCategory() {
    }

    public SponsorCategory(String id, String name, Integer weight, String nameNormalized) {
        this.id = id;
        this.name = name;
        this.weight = weight;
        this.nameNormalized = nameNormalized;
    }

    @Override
    public String toString() {
        return "SponsorCategory{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", nameNormalized='" + nameNormalized + '\'' +
                ", weight=" + weight +
                '}';
    }
}
