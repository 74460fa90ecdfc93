/*
 * Describes a sponsor row in the sponsors table, with a name, a link URL, an image, a weight and
 * the id of its category. The create factory takes a primitive weight, so a sponsor built through
 * it always has a non-null weight. nameNormalized is set by neither constructor.
 */
package com.codetroopers.festrooperAndroid.db.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "sponsors")
public class Sponsor {

    @DatabaseField(id = true)
    public String id;
    @DatabaseField
    public String name;
    @DatabaseField
    public String nameNormalized;
    @DatabaseField
    public String url;
    @DatabaseField
    public String image;
    /**
     * ORMLite declares 0 as the column default for weight.
     */
    @DatabaseField(defaultValue = "0")
    public Integer weight;
    /**
     * ORMLite declares an empty string as the column default for categoryId.
     */
    @DatabaseField(defaultValue = "")
    public String categoryId;

    public Sponsor() {
    }

    public Sponsor(String id, String name, String url, String image, Integer weight, String categoryId) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.image = image;
        this.weight = weight;
        this.categoryId = categoryId;
    }

    public static Sponsor create(String id, String name, String url, String image, int weight, String categoryId){
        // The int weight is autoboxed to Integer when passed to the constructor.
        return new Sponsor(id, name, url, image, weight, categoryId);
    }

    @Override
    public String toString() {
        return "Sponsor{" +
                "categoryId='" + categoryId + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", nameNormalized='" + nameNormalized + '\'' +
                ", url='" + url + '\'' +
                ", image='" + image + '\'' +
                ", weight=" + weight +
                '}';
    }

}
