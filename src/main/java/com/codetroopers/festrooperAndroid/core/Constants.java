package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.BuildConfig;
import com.codetroopers.festrooperAndroid.service.beacon.BeaconTasksHandler;

import java.util.Collections;
import java.util.Map;

public final class Constants {

    /**
     * Drawable name looked up at run time for the festival page header.
     */
    public static final String FESTIVAL_HEADER_CARD_IMAGE_NAME = "festival_header_card";

    private Constants() {
    }

    /**
     * Written in full: this class's name shadows java.util.TimeZone here.
     */
    public static final class TimeZone {
        public static final java.util.TimeZone UTC = java.util.TimeZone.getTimeZone("UTC");
        public static final java.util.TimeZone EUROPE_PARIS = java.util.TimeZone.getTimeZone("Europe/Paris");
    }

    public static final class ApplicationConfig {
        public static boolean enableDevMode() {
            return BuildConfig.DEBUG;
        }
    }

    public static final class Beacons {
        /**
         * Keyed by the Eddystone instance id as Identifier.toHexString() gives it: "0x" and 12
         * lowercase hex digits.
         */
        public static final Map<String, BeaconTasksHandler.TaskType> TASK_BY_INSTANCE_ID =
                Collections.singletonMap("0x000000000001", BeaconTasksHandler.TaskType.UNLOCK_DAY_SCHEDULES);
    }
}
