/*
 * OrmLite entity for the application_config table. It holds one row of app-wide settings keyed by
 * a String id: color strings, a splash duration, image references, an ad link, deeplink host and
 * path prefix, and a notification topic name. Its boolean feature switches live in a separate
 * ApplicationFeatures row, linked by a foreign key.
 */
package com.codetroopers.festrooperAndroid.db.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "application_config")
public class ApplicationConfig {

    @DatabaseField(id = true)
    public String id;
    /**
     * Storing a config also inserts its features row when that row's generated id is still unset.
     * Loading a config refreshes the features, so the whole object is present after a query.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    public ApplicationFeatures features;
    @DatabaseField
    public String colorPrimary;
    @DatabaseField
    public String colorPrimaryDark;
    @DatabaseField
    public String colorAccent;
    @DatabaseField
    public String colorTheme;
    @DatabaseField
    public String colorControlActivated;
    @DatabaseField
    public String colorControlHighlight;
    @DatabaseField
    public String colorPrimaryLight;
    /**
     * A plain int with no null marker, so a missing value reads as 0.
     */
    @DatabaseField
    public int splashDuration;
    @DatabaseField
    public String festivalMainImage;
    @DatabaseField
    public String festivalCardDetailImage;
    @DatabaseField
    public String splashImage;
    @DatabaseField
    public String drawerAdImage;
    @DatabaseField
    public String splashAdImage;
    @DatabaseField
    public String drawerAdLink;
    @DatabaseField
    public String iosPackageName;
    @DatabaseField
    public String deeplinkHost;
    @DatabaseField
    public String deeplinkPathPrefix;
    @DatabaseField
    public String webviewCashless;
    @DatabaseField
    public String fbNotifTopic;
}
