package com.codetroopers.festrooperAndroid.db.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "application_features")
public class ApplicationFeatures {

    /**
     * Stays null until the row is inserted. ApplicationConfig's foreignAutoCreate depends on this
     * unset id to insert the row when a config is saved.
     */
    @DatabaseField(generatedId = true)
    public Integer id;
    @DatabaseField
    public boolean displaySplashAdvertisement = false;
    @DatabaseField
    public boolean enableBeacons = false;
    @DatabaseField
    public boolean showNotifOpening = false;
    @DatabaseField
    public boolean showDrawerBottomAdvertisement = false;
    @DatabaseField
    public boolean showDrawerEntryForSocial = false;
    @DatabaseField
    public boolean showDrawerEntryForCashless = false;
    @DatabaseField
    public boolean showDrawerEntryForTicketing = false;
    @DatabaseField
    public boolean enableSpotifyPlayer = false;
    @DatabaseField
    public boolean showCustomMap = false;
    @DatabaseField
    public boolean isMergeProgram = false;
    /**
     * This flag and mergeProgramSceneDisplay start as true while every other flag starts as false.
     * These are the values an object keeps when built without loading a row.
     */
    @DatabaseField
    public boolean showDrawerEntryForEvent = true;
    @DatabaseField
    public boolean mergeProgramSceneDisplay = true;
    @DatabaseField
    public boolean showAttendees = false;
    @DatabaseField
    public boolean loginWallEnabled = false;

    public ApplicationFeatures() {
    }
}
