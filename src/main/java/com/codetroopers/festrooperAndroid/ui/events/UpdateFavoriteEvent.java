package com.codetroopers.festrooperAndroid.ui.events;

/**
 * Sent when a favorite changed
 */
public class UpdateFavoriteEvent {

    /**
     * No fields; it does not say which favorite changed.
     */
    public UpdateFavoriteEvent() {

    }
}
