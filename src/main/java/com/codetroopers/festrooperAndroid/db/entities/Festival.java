/*
 * Describes one festival as an ORMLite row in the festival table and as a Parceler-parcelable
 * object, with its place, dates, social links and map bounds. The time checks compare a DateTime
 * supplied by the caller against startDate and endDate, and millisecond values are taken in
 * FESTIVAL_TIMEZONE. getLocationCoords falls back to the centre of the two bounds when no explicit
 * coordinates are stored.
 */
package com.codetroopers.festrooperAndroid.db.entities;

import android.text.TextUtils;

import com.codetroopers.festrooperAndroid.core.Constants;
import com.codetroopers.festrooperAndroid.db.core.DateTimePersister;
import com.codetroopers.festrooperAndroid.db.core.LatLngPersister;
import com.fernandocejas.arrow.objects.MoreObjects;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import hirondelle.date4j.DateTime;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.parceler.Parcel;

@Parcel
@DatabaseTable(tableName = "festival")
public class Festival {
    public static final int OPENING_HOUR = 6;
    public static final TimeZone FESTIVAL_TIMEZONE = Constants.TimeZone.EUROPE_PARIS;
    /**
     * Built once when the class loads, using the locale that getLocale picks at that moment, and
     * the static block at the end sets its zone. Nothing here rebuilds it if the device language
     * changes later.
     */
    public static final DateFormat FESTIVAL_TIME_FORMAT = SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT, getLocale());
    
    @DatabaseField(id = true)
    @SerializedName("_id")
    public String id;

    @DatabaseField
    public String name;

    @DatabaseField
    public String locationName;

    @DatabaseField(persisterClass = LatLngPersister.class)
    public LatLng locationCoords;

    @DatabaseField
    public String description;

    @DatabaseField(persisterClass = DateTimePersister.class)
    public DateTime startDate;

    @DatabaseField(persisterClass = DateTimePersister.class)
    public DateTime endDate;

    /**
     * Stored as a foreign key. ORMLite creates the SocialLink row on insert when needed and
     * refreshes it on load, so links is filled after a query.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    public SocialLink links;

    @DatabaseField
    public boolean alwaysShowEventHour = true;

    @DatabaseField
    public int showEventHourDelay = 0;

    @DatabaseField
    public String boutiqueURL;

    @DatabaseField(persisterClass = LatLngPersister.class)
    public LatLng southWestBound;

    @DatabaseField(persisterClass = LatLngPersister.class)
    public LatLng northEastBound;

    public long getStartTimeInMillis() {
        return startDate.getMilliseconds(FESTIVAL_TIMEZONE);
    }

    /**
     * Positive before the start, zero at it and negative after. For example, a start one hour
     * after now gives 3600000.
     */
    public long getRemainingTimeBeforeStartInMillis(DateTime now) {
        return getStartTimeInMillis() - now.getMilliseconds(FESTIVAL_TIMEZONE);
    }

    /**
     * Inclusive at the start, so now equal to startDate counts as started. A null startDate never
     * counts as started.
     */
    public boolean isStarted(DateTime now) {
        return startDate != null && now.gteq(startDate);
    }

    /**
     * Strict at the end, so now equal to endDate is not yet finished. A null endDate never
     * finishes.
     */
    public boolean isFinished(DateTime now) {
        return endDate != null && now.gt(endDate);
    }

    /**
     * True for startDate <= now <= endDate. With a null endDate it stays true forever once
     * started.
     */
    public boolean isNow(DateTime now) {
        return isStarted(now) && !isFinished(now);
    }

    /**
     * True when links exists and at least one of facebook, twitter or instagram is non-empty. A
     * links object with all three empty or null gives false.
     */
    public boolean isSocialTabConfigured() {
        return links != null
                && !(TextUtils.isEmpty(links.facebook)
                && TextUtils.isEmpty(links.twitter)
                && TextUtils.isEmpty(links.instagram));
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("name", name)
                .add("locationName", locationName)
                .add("locationCoords", locationCoords)
                .add("description", description)
                .add("startDate", startDate)
                .add("endDate", endDate)
                .add("links", links)
                .add("alwaysShowEventHour", alwaysShowEventHour)
                .add("showEventHourDelay", showEventHourDelay)
                .add("boutiqueURL", boutiqueURL)
                .add("southWestBound", southWestBound)
                .add("northEastBound", northEastBound)
                .toString();
    }

    /**
     * Returns French whenever the default language is French, region included (for example fr_CA),
     * and English for every other language.
     */
    public static Locale getLocale() {
        String languageCode = Locale.getDefault().getLanguage();
        if (Locale.FRENCH.getLanguage().equals(languageCode)) {
            return Locale.FRENCH;
        }
        return Locale.ENGLISH;
    }

    /**
     * The fallback needs both bounds set. For example, northEast (48.0, 2.0) and southWest (46.0,
     * 0.0) give (47.0, 1.0).
     */
    public LatLng getLocationCoords() {
        if (locationCoords != null) {
            return locationCoords;
        } else {
            return new LatLng((northEastBound.latitude + southWestBound.latitude) / 2, (northEastBound.longitude + southWestBound.longitude) / 2);
        }
    }

    static {
        // Runs after the static fields above, because static initialisers run in text order, so
        // FESTIVAL_TIME_FORMAT already exists here.
        FESTIVAL_TIME_FORMAT.setTimeZone(FESTIVAL_TIMEZONE);
    }
}
