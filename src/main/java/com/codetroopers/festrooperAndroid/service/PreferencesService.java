/*
 * Wraps one SharedPreferences instance with typed getters and setters for a few app settings: push
 * permission, whether a YouTube request was shown, the data version and edition numbers, the major
 * guest type and the last login email. Getters return a fixed default when a key is absent. Each
 * setter writes through apply(), which updates the in-memory value at once and saves it to disk in
 * the background.
 */
package com.codetroopers.festrooperAndroid.service;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.codetroopers.festrooperAndroid.db.entities.GuestType;

import hugo.weaving.DebugLog;

public class PreferencesService {
    private static final String PREF_PUSH_NOTIFICATION = "settings_allow_receive_push";
    /**
     * SharedPreferences key for storing the version identifier of the data.
     */
    private static final String DATA_VERSION_ID_KEY = "DATA_VERSION";
    /**
     * SharedPreferences key for storing the current version edition of the application.
     */
    private static final String VERSION_EDITION_KEY = "VERSION_EDITION";
    private static final String PREF_KEY_ALREADY_SHOW_YOUTUBE_REQUEST = "youtube_request_already_shown";
    private static final String LAST_LOGIN = "last_login";

    private final SharedPreferences mSharedPreferences;

    public PreferencesService(SharedPreferences sharedPreferences) {
        mSharedPreferences = sharedPreferences;
    }

    public boolean isAllowPushNotifEnabled() {
        // Push notifications count as allowed until the user has stored a choice.
        return mSharedPreferences.getBoolean(PREF_PUSH_NOTIFICATION, true);
    }

    public void setAllowPushNotif(boolean enable) {
        mSharedPreferences.edit().putBoolean(PREF_PUSH_NOTIFICATION, enable).apply();
    }

    public boolean isAlreadyShownYoutubeRequest() {
        // This returns the stored flag: false when the request has not been
        // recorded as shown, including when nothing is stored yet.
        return mSharedPreferences.getBoolean(PREF_KEY_ALREADY_SHOW_YOUTUBE_REQUEST, false);
    }

    public void setYoutubeRequestShown(boolean shown) {
        mSharedPreferences.edit().putBoolean(PREF_KEY_ALREADY_SHOW_YOUTUBE_REQUEST, shown).apply();
    }

    @DebugLog
    public int getDataCurrentVersionId() {
        // -1 is returned when no data version has been stored yet, for example before any data was
        // saved.
        return mSharedPreferences.getInt(DATA_VERSION_ID_KEY, -1);
    }

    @DebugLog
    public void setDataCurrentVersion(Integer newDatabaseVersion) {
        // The Integer argument is unboxed before it is stored as an int.
        mSharedPreferences.edit().putInt(DATA_VERSION_ID_KEY, newDatabaseVersion).apply();
    }

    public int getCurrentVersionEdition() {
        // As with the data version, -1 means no edition has been stored yet.
        return mSharedPreferences.getInt(VERSION_EDITION_KEY, -1);
    }

    public void setCurrentVersionEdition(Integer edition) {
        mSharedPreferences.edit().putInt(VERSION_EDITION_KEY, edition).apply();
    }

    /**
     * The guest type is stored as the enum constant's name, not as its ordinal.
     */
    private static final String KEY_MAJOR_GUEST_TYPE = "major_guest_type";

    @NonNull
    public GuestType getMajorGuestType() {
        // A missing key passes null to safeValueOf, and its result is returned under the NonNull
        // annotation.
        return GuestType.Companion.safeValueOf(mSharedPreferences.getString(KEY_MAJOR_GUEST_TYPE, null));
    }

    public void setMajorGuestType(@Nullable GuestType majorGuestType) {
        // Passing null hands null to putString, which SharedPreferences treats the same as
        // removing the key, so the getter then takes the absent-key path.
        mSharedPreferences.edit().putString(KEY_MAJOR_GUEST_TYPE, (majorGuestType != null) ? majorGuestType.name() : null).apply();
    }

    public String getLastLogin() {
        // Returns null when no login has been saved.
        return mSharedPreferences.getString(LAST_LOGIN, null);
    }

    public void setLastLogin(String email) {
        mSharedPreferences.edit().putString(LAST_LOGIN, email).apply();
    }


}
