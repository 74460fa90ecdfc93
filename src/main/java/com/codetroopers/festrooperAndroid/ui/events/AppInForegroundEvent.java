package com.codetroopers.festrooperAndroid.ui.events;

/**
 * Sent when our app goes in the foreground
 */
public class AppInForegroundEvent {

    /**
     * No fields; the type alone carries the signal.
     */
    public AppInForegroundEvent() {
    }
}
