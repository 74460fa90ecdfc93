/*
 * Downloads one bitmap per point of interest off the main thread and reports the results, keyed by
 * marker icon, on the bus. doInBackground builds each image's address from the backend URL and the
 * POI's cleaned picture name, decodes the stream, and files the bitmap under that POI's icon.
 * onPostExecute then posts a BitmapMarkerLoadedEvent with the collected map on the main thread.
 */
package com.codetroopers.festrooperAndroid.ui.fragments.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.db.entities.MarkerIcon;
import com.codetroopers.festrooperAndroid.db.entities.POI;
import com.codetroopers.festrooperAndroid.ui.events.BitmapMarkerLoadedEvent;
import com.codetroopers.festrooperAndroid.util.UIUtils;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class LoadMarkerIconsTask extends AsyncTask<Void, Void, Map<MarkerIcon, Bitmap>> {

    private final String backendUrl;
    /**
     * Keys are the POIs to fetch; values are the icons the bitmaps are stored under.
     */
    private final Map<POI, MarkerIcon> poiMarkerIconMap;

    LoadMarkerIconsTask(String backendUrl, Map<POI, MarkerIcon> poiMarkerIconMap) {
        this.backendUrl = backendUrl;
        this.poiMarkerIconMap = poiMarkerIconMap;
    }

    @Override
    protected Map<MarkerIcon, Bitmap> doInBackground(Void... params) {
        Timber.d("Loading map markers bitmap from url...");
        Map<MarkerIcon, Bitmap> markerIcons = new HashMap<>();
        // A failure on one POI is logged and skipped, so the result can hold fewer entries than
        // the input, and is empty when every download fails.
        for (POI poi : poiMarkerIconMap.keySet()) {
            try {
                // The address is the backend URL, then "/files/", then the picture name after
                // UIUtils.clearImgName.
                String url = String.format("%s/files/%s", backendUrl, UIUtils.clearImgName(poi.pic));
                InputStream in = new URL(url).openConnection().getInputStream();
                Bitmap bmp;
                try {
                    // BitmapFactory.decodeStream returns null when the data cannot be decoded, and
                    // that null is still stored under the icon.
                    bmp = BitmapFactory.decodeStream(in);
                } finally {
                    // The stream is closed in finally, so a decoding exception does not leave the
                    // connection's stream open.
                    in.close();
                }
                MarkerIcon icon = poiMarkerIconMap.get(poi);

                // POIs sharing one icon each download separately and write to the same key, so
                // only the bitmap written last remains.
                if (icon != null) {
                    markerIcons.put(icon, bmp);
                }
            } catch (Exception e) {
                Timber.d("An error occurred while loading map markers bitmap from url");
                e.printStackTrace();
            }
        }
        return markerIcons;
    }

    @Override
    protected void onPostExecute(Map<MarkerIcon, Bitmap> stringBitmapMap) {
        // doInBackground always returns a map, so the event is posted even when that map is empty.
        if (stringBitmapMap != null) {
            Timber.d("Posting BitmapMarkerLoadedEvent on otto Bus...");
            Application.injector().bus().post(new BitmapMarkerLoadedEvent(stringBitmapMap));
        }
    }
}
