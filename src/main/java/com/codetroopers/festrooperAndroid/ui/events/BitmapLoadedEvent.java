/*
 * Holds the result of a bitmap load for the url it concerns: either the bitmaps, or an error flag
 * with its exception. Each setter returns the same event, so values can be chained in one
 * expression. error starts false, and the other fields stay null until they are set.
 */
package com.codetroopers.festrooperAndroid.ui.events;

import android.graphics.Bitmap;

/**
 * Sent when the bitmaps load returns an error or a success
 */
public class BitmapLoadedEvent {

    private boolean error = false;
    private String url;
    private Bitmap[] bitmaps;
    private Exception exception;

    public boolean isError() {
        return error;
    }

    public BitmapLoadedEvent setError(final boolean error) {
        this.error = error;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public BitmapLoadedEvent setUrl(final String url) {
        this.url = url;
        return this;
    }

    public Bitmap[] getBitmaps() {
        return bitmaps;
    }

    public BitmapLoadedEvent setBitmaps(final Bitmap[] bitmaps) {
        this.bitmaps = bitmaps;
        return this;
    }

    public Exception getException() {
        return exception;
    }

    public BitmapLoadedEvent setException(final Exception exception) {
        this.exception = exception;
        return this;
    }
}
