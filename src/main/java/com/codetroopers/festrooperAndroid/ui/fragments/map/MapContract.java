package com.codetroopers.festrooperAndroid.ui.fragments.map;

import android.app.Activity;

import com.google.android.gms.maps.GoogleMap;

/**
 * This specifies the contract between the view and the presenter.
 */
public class MapContract {
    /**
     * The view needs only to set its title from a string resource id.
     */
    public interface View {
        void setTitle(int title_activity_live);
    }

    /**
     * The fragment calls start first, then onMapReady, and calls onLocationPermissionAcquired only
     * after permission is granted.
     */
    public interface Presenter {
        /**
         * Initialize presenter
         * @param activity the activity containing the fragment
         */
        void start(Activity activity);

        /**
         * Listen map ready to add some markers, ...
         * @param map the google map
         */
        void onMapReady(GoogleMap map);

        /**
         * Called when the location permission is acquired
         */
        void onLocationPermissionAcquired();

        /**
         * Called when the fragment is resumed
         */
        void onResume();
    }
}
