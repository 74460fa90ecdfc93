package com.codetroopers.festrooperAndroid.service.beacon;

/**
 * Interface defining a task to trigger by beacon detection
 */
public interface BeaconTask {

    /**
     * The task implemented when a beacon is detected
     */
    void triggerTask();
}
