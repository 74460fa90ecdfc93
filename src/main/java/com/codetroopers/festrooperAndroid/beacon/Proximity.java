package com.codetroopers.festrooperAndroid.beacon;

/**
 * How close a beacon is, from its estimated distance.
 */
public enum Proximity {
    IMMEDIATE,
    NEAR,
    FAR,
    UNKNOWN;

    /**
     * @param distance the estimated distance in meters; negative when it could not be estimated
     */
    public static Proximity fromDistance(double distance) {
        if (distance < 0) {
            return UNKNOWN;
        } else if (distance < 0.5) {
            return IMMEDIATE;
        } else if (distance < 3) {
            return NEAR;
        }
        return FAR;
    }
}
