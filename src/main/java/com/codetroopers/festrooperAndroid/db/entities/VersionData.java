/*
 * Plain holder for one data version: version number, image URLs, payload, a Long date and counts,
 * with toString showing only version and date.
 */
package com.codetroopers.festrooperAndroid.db.entities;

import java.util.List;

public class VersionData {
    public Integer version;

    public List<String> imgUrls;

    public Data data;

    public Long date;

    public DataCounts dataCounts;

    @Override
    public String toString() {
        return "VersionData{" +
                "version=" + version +
                ", date=" + date +
                '}';
    }
}
