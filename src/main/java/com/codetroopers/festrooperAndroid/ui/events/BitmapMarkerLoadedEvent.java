package com.codetroopers.festrooperAndroid.ui.events;

import android.graphics.Bitmap;

import com.codetroopers.festrooperAndroid.db.entities.MarkerIcon;

import java.util.Map;

/**
 * Sent when the bitmaps for map markers is finished loading
 */
public class BitmapMarkerLoadedEvent {

    /**
     * The map is kept as passed, without copying, so later changes to it by the sender are visible
     * here.
     */
    private Map<MarkerIcon, Bitmap> loadedBitmap;

    public BitmapMarkerLoadedEvent(Map<MarkerIcon, Bitmap> loadedBitmap) {
        this.loadedBitmap = loadedBitmap;
    }

    public Map<MarkerIcon, Bitmap> getLoadedBitmap() {
        return loadedBitmap;
    }

}
