package com.codetroopers.festrooperAndroid.ui.events;

/**
 * Sent when the data has been updated
 */
public class UpdateDataEvent {

    /**
     * No fields; receivers must reload the data themselves.
     */
    public UpdateDataEvent() {

    }
}
