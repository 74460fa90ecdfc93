/*
 * A latitude/longitude point belonging to one ZOI, stored in table zoiCorner with an
 * ORMLite-generated id.
 */
package com.codetroopers.festrooperAndroid.db.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "zoiCorner")
public class ZoiCorner {
    @DatabaseField(generatedId = true)
    public int id;

    public ZoiCorner() {
    }

    public ZoiCorner(ZOI zoi, double lat, double lng) {
        this.zoi = zoi;
        this.lat = lat;
        this.lng = lng;
    }

    /**
     * Stored as a reference to ZOI's zoi_id column, which is how ZOI's foreign collection finds
     * its corners.
     */
    @DatabaseField(foreign = true, foreignColumnName = "zoi_id")
    public ZOI zoi;

    @DatabaseField
    public double lat;

    @DatabaseField
    public double lng;
}
