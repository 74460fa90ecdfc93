package com.codetroopers.festrooperAndroid.core;

import android.content.Context;

import dagger.Provides;

import javax.inject.Singleton;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.powersave.BackgroundPowerSaver;

/**
 * Dagger module for the AltBeacon library objects.
 */
@dagger.Module
public class BeaconsModule {

    /**
     * The library parses only AltBeacon frames by default; BeaconDetectionService reads
     * Eddystone-UID frames.
     */
    @Provides
    @Singleton
    BeaconManager provideBeaconManager(@ForApplication Context context) {
        BeaconManager beaconManager = BeaconManager.getInstanceForApplication(context);
        beaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout(BeaconParser.EDDYSTONE_UID_LAYOUT));
        return beaconManager;
    }

    @Provides
    @Singleton
    BackgroundPowerSaver provideBackgroundPowerSaver(@ForApplication Context context) {
        return new BackgroundPowerSaver(context);
    }
}
