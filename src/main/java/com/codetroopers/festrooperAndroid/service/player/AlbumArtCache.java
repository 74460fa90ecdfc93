/*
 * Keeps album art in memory, keyed by image URL, as a pair of bitmaps: a large image and a small
 * icon. fetch answers at once when both are cached. Otherwise it starts a two-stage Picasso load,
 * the large image first and then, on success, the icon, and registers the caller's listener on the
 * application bus. Each stage stores its bitmap in the cache. The icon stage, or a failure at
 * either stage, posts a BitmapLoadedEvent, which each listener filters by URL before
 * unregistering. The pending-load map keeps a second load chain from starting for a URL while one
 * is in progress.
 */
package com.codetroopers.festrooperAndroid.service.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.LruCache;

import androidx.annotation.NonNull;

import com.codetroopers.festrooperAndroid.core.Application;
import com.codetroopers.festrooperAndroid.ui.events.BitmapLoadedEvent;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import hugo.weaving.DebugLog;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public final class AlbumArtCache {

    private static final int MAX_ALBUM_ART_CACHE_SIZE = 12 * 1024 * 1024;  // 12 MB
    private static final int MAX_ART_WIDTH_ICON = 128;  // pixels
    private static final int MAX_ART_HEIGHT_ICON = 128;  // pixels
    private static final int MAX_ART_WIDTH = 800;  // pixels
    private static final int MAX_ART_HEIGHT = 480;  // pixels

    private static final AlbumArtCache sInstance = new AlbumArtCache();

    /**
     * Slots in each cached two-element array: index 0 holds the large image and index 1 the icon.
     */
    private static final int BIG_BITMAP_INDEX = 0;
    private static final int ICON_BITMAP_INDEX = 1;
    private final LruCache<String, Bitmap[]> mCache;
    /**
     * Picasso Targets of loads in progress, keyed by URL; holding them here keeps each Target
     * strongly reachable, and an entry's presence stops fetch from starting another load for that
     * URL.
     */
    private final Map<String, Target> bitmapQueries = new HashMap<>();

    private AlbumArtCache() {
        // Caps the cache at the smaller of 12 MB and a quarter of the heap limit: a 256 MB heap
        // gives min(12 MB, 64 MB) = 12 MB, and a 32 MB heap gives 8 MB. The inner min keeps the
        // long within int range before the cast.
        int maxSize = Math.min(MAX_ALBUM_ART_CACHE_SIZE, (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 4));
        mCache = new LruCache<String, Bitmap[]>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap[] value) {
                // Entry size is the summed byte count of its non-null bitmaps, so a half-filled
                // pair counts only the image already loaded.
                if (value != null && value.length == 2) {
                    return (value[0] != null ? value[0].getByteCount() : 0) +
                            (value[1] != null ? value[1].getByteCount() : 0);
                } else {
                    return 0;
                }
            }
        };
    }

    public static AlbumArtCache getInstance() {
        return sInstance;
    }

    Bitmap getBigImage(String url) {
        Bitmap[] rawValue = mCache.get(url);
        return rawValue == null ? null : rawValue[BIG_BITMAP_INDEX];
    }

    public Bitmap getIconImage(String url) {
        Bitmap[] rawValue = mCache.get(url);
        return rawValue == null ? null : rawValue[ICON_BITMAP_INDEX];
    }

    /**
     * A cached entry holding only one of the two bitmaps counts as a miss, and loading restarts
     * from the large image.
     */
    public void fetch(String artUrl, FetchListener listener) {
        Bitmap[] bitmaps = mCache.get(artUrl);
        if (bitmaps != null && bitmaps.length == 2 && bitmaps[BIG_BITMAP_INDEX] != null && bitmaps[ICON_BITMAP_INDEX] != null) {
            // album art is already in the cache, use it
            Timber.d("getOrFetch: album art is in cache, using it", artUrl);
            listener.onFetched(artUrl, bitmaps[BIG_BITMAP_INDEX], bitmaps[ICON_BITMAP_INDEX]);
        } else {
            // When a load for this URL is already pending, a second caller only registers its
            // listener and shares the same result event.
            if (bitmapQueries.get(artUrl) == null) {
                bitmapQueries.put(artUrl, queryForArtistBitmap(Application.getInstance(), artUrl));
            }
            // The listener gets the result as a BitmapLoadedEvent and unregisters itself after the
            // first one for its URL.
            listener.mArtUrl = artUrl;
            Application.injector().bus().register(listener);
        }
    }

    @DebugLog
    private Target queryForArtistBitmap(Context context, String url) {
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // initCacheValue always yields a pair; it is cloned and re-put rather than
                // mutated, so the entry LruCache has already sized is never changed in place and
                // its byte accounting stays correct.
                Bitmap[] cacheValue = initCacheValue(url).clone();
                cacheValue[BIG_BITMAP_INDEX] = bitmap;
                mCache.put(url, cacheValue);
                Timber.d("Album image loaded for %s, querying for icon...", url);
                // Replaces this stage's Target with the icon stage's, so the URL stays marked as
                // pending until the icon finishes.
                bitmapQueries.put(url, queryForIconBitmap(context, url));
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                Timber.e("Error fetching image %s", url);
                Application.injector().bus()
                        .post(new BitmapLoadedEvent()
                                .setError(true).setUrl(url).setException(new IllegalArgumentException("got null bitmap")));
                bitmapQueries.remove(url);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        Picasso.with(context)
                .load(url)
                .resize(MAX_ART_WIDTH, MAX_ART_HEIGHT)
                .into(target);
        return target;
    }

    @DebugLog
    private Target queryForIconBitmap(Context context, String url) {
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                Bitmap[] cacheValue = initCacheValue(url).clone();
                cacheValue[ICON_BITMAP_INDEX] = bitmap;
                mCache.put(url, cacheValue);
                Timber.d("Icon loaded for %s, forwarding to listener...", url);
                bitmapQueries.remove(url);
                Application.injector().bus().post(new BitmapLoadedEvent()
                        .setError(false).setUrl(url)
                        .setBitmaps(cacheValue));
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                Timber.e("Error fetching icon for %s", url);
                Application.injector().bus().post(new BitmapLoadedEvent()
                        .setError(true).setUrl(url).setException(new IllegalArgumentException("got null bitmap")));
                bitmapQueries.remove(url);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        Picasso.with(context)
                .load(url)
                .resize(MAX_ART_WIDTH_ICON, MAX_ART_HEIGHT_ICON)
                .into(target);
        return target;
    }

    @NonNull
    @DebugLog
    private Bitmap[] initCacheValue(String url) {
        // Inserts an empty {null, null} pair when none exists, so callers always get a two-element
        // array; that empty pair sizes to zero bytes.
        Bitmap[] cacheValue = mCache.get(url);
        if (cacheValue == null) {
            cacheValue = new Bitmap[]{null, null};
            mCache.put(url, cacheValue);
        }
        return cacheValue;
    }

    public abstract static class FetchListener {

        private String mArtUrl;

        public abstract void onFetched(String artUrl, Bitmap bigImage, Bitmap iconImage);

        public void onBitmapLoaded(BitmapLoadedEvent event) {
            // Events for other URLs are ignored and leave this listener registered.
            if (!TextUtils.equals(mArtUrl, event.getUrl())) {
                return;
            }
            if (event.isError()) {
                onError(event.getUrl(), event.getException());
            } else {
                onFetched(event.getUrl(), event.getBitmaps()[BIG_BITMAP_INDEX], event.getBitmaps()[ICON_BITMAP_INDEX]);
            }
            Application.injector().bus().unregister(this);
        }

        /**
         * Called on fetch error.
         * By default, it logs the error.
         * Subclasses can override this to take other actions.
         *
         * @param artUrl    URL of art that failed.
         * @param exception Exception that was thrown on fetch.
         */
        void onError(String artUrl, Exception exception) {
            Timber.e("AlbumArtFetchListener: error while downloading " + artUrl, exception);
        }
    }
}
