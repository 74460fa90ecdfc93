/*
 * Passes a back press between subscribers. A subscriber that handles it calls consume, so anyone
 * checking hasBeenConsumed afterwards sees true.
 */
package com.codetroopers.festrooperAndroid.ui.events;

import timber.log.Timber;

/**
 * Sent when back is pressed.
 */
public class BackPressedEvent {

    private boolean hasBeenConsumed = false;

    public void consume() {
        Timber.d("Consuming BackPressedEvent...");
        hasBeenConsumed = true;
    }

    public boolean hasBeenConsumed() {
        return hasBeenConsumed;
    }

}
