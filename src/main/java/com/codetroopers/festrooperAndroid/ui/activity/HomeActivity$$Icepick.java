/*
 * Copies HomeActivity's drawer and menu state into a Bundle and reads it back, key by key, so the
 * activity can rebuild its navigation after being recreated. save lets the parent injector write
 * its entries first and then writes sixteen fields. restore reads the same sixteen keys and then
 * calls the parent restore. Both go through the shared helper H, so a key written in save must be
 * spelled exactly the same in restore, or the field comes back with its default value.
 */
package com.codetroopers.festrooperAndroid.ui.activity;

import android.os.Bundle;

import com.codetroopers.festrooperAndroid.db.entities.GuestType;
import com.google.android.gms.maps.model.LatLng;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class HomeActivity$$Icepick<T extends HomeActivity> extends Injector.Object<T> {
    /**
     * Handed to the helper below together with the base key string; nothing in this class adds
     * entries to it.
     */
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final Injector.Helper H = new Injector.Helper("com.codetroopers.festrooperAndroid.ui.activity.HomeActivity$$Icepick.", BUNDLERS);

    @Override
    public void restore(T target, Bundle state) {
        // A null bundle means a fresh start, so the fields keep their declared initial values and
        // the parent restore is skipped as well.
        if (state == null) {
            return;
        }
        target.mCurrentMenuItem = H.getInt(state, "mCurrentMenuItem");
        target.mCurrentMenuItemChanged = H.getBoolean(state, "mCurrentMenuItemChanged");
        // The raw HashMap cast drops the Integer-to-MenuItemDTO type arguments, so the stored
        // value must be the map that save wrote under the same key.
        target.nonMainProgramsNameById = (HashMap) H.getSerializable(state, "nonMainProgramsNameById");
        target.mainProgramsNameById = (HashMap) H.getSerializable(state, "mainProgramsNameById");
        target.infoPratiqueNameById = (HashMap) H.getSerializable(state, "infoPratiqueNameById");
        target.hasAnyInfoPratiques = H.getBoolean(state, "hasAnyInfoPratiques");
        target.hasAnySponsors = H.getBoolean(state, "hasAnySponsors");
        target.hasAnyArtists = H.getBoolean(state, "hasAnyArtists");
        target.mainGuestType = (GuestType) H.getSerializable(state, "mainGuestType");
        target.isLocatedInTours = H.getBoolean(state, "isLocatedInTours");
        // festivalLocation is null whenever the festival was not found in Tours; it travels as a
        // Parcelable, unlike the maps, which are Serializable.
        target.festivalLocation = (LatLng) H.getParcelable(state, "festivalLocation");
        target.webviewCashless = H.getString(state, "webviewCashless");
        target.isMergedProgramsEnabled = H.getBoolean(state, "isMergedProgramsEnabled");
        target.showMapMenuEntry = H.getBoolean(state, "showMapMenuEntry");
        target.showDrawerEntryForEvent = H.getBoolean(state, "showDrawerEntryForEvent");
        target.showDrawerEntryForAttendees = H.getBoolean(state, "showDrawerEntryForAttendees");
        super.restore(target, state);
    }

    @Override
    public void save(T target, Bundle state) {
        // The parent state is written before this class's fields, which is the reverse of the
        // order used in restore.
        super.save(target, state);
        H.putInt(state, "mCurrentMenuItem", target.mCurrentMenuItem);
        H.putBoolean(state, "mCurrentMenuItemChanged", target.mCurrentMenuItemChanged);
        H.putSerializable(state, "nonMainProgramsNameById", target.nonMainProgramsNameById);
        H.putSerializable(state, "mainProgramsNameById", target.mainProgramsNameById);
        H.putSerializable(state, "infoPratiqueNameById", target.infoPratiqueNameById);
        H.putBoolean(state, "hasAnyInfoPratiques", target.hasAnyInfoPratiques);
        H.putBoolean(state, "hasAnySponsors", target.hasAnySponsors);
        H.putBoolean(state, "hasAnyArtists", target.hasAnyArtists);
        H.putSerializable(state, "mainGuestType", target.mainGuestType);
        H.putBoolean(state, "isLocatedInTours", target.isLocatedInTours);
        H.putParcelable(state, "festivalLocation", target.festivalLocation);
        H.putString(state, "webviewCashless", target.webviewCashless);
        H.putBoolean(state, "isMergedProgramsEnabled", target.isMergedProgramsEnabled);
        H.putBoolean(state, "showMapMenuEntry", target.showMapMenuEntry);
        H.putBoolean(state, "showDrawerEntryForEvent", target.showDrawerEntryForEvent);
        H.putBoolean(state, "showDrawerEntryForAttendees", target.showDrawerEntryForAttendees);
    }
}
