/*
 * Scans for beacons in two stages: background monitoring of a region that matches one namespace,
 * and ranging that runs only while monitoring reports the device inside that region. The monitor
 * notifier starts and stops ranging, and rangingRegion records whether ranging is active, so
 * repeated enter events do not start it twice. Each ranging pass wraps every beacon and keeps
 * those that carry an Eddystone UID and are at near or immediate proximity. For each of those it
 * looks up the task bound to the beacon's instance id and runs it.
 */
package com.codetroopers.festrooperAndroid.service.beacon;

import android.os.RemoteException;

import com.codetroopers.festrooperAndroid.beacon.BeaconWrapper;
import com.codetroopers.festrooperAndroid.beacon.EddystoneUID;
import com.codetroopers.festrooperAndroid.beacon.Proximity;
import com.codetroopers.festrooperAndroid.core.Application;

import java.util.Arrays;
import java.util.Collection;

import javax.inject.Inject;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.startup.RegionBootstrap;

import timber.log.Timber;

/**
 * Beacon detection service.
 * <p>
 * It handles background (monitoring) and foreground (ranging) scanning.
 * When beacons are detected, depending on their instance ids, it triggers a defined {@link BeaconTask}
 */
public class BeaconDetectionService {

    /**
     * Beacon namespace. Only one is required.
     */
    private final Identifier namespaceIdentifier;

    private final BeaconManager beaconManager;
    private final BeaconTasksHandler beaconTasksHandler;
    /**
     * Set when ranging starts and cleared once stopping succeeds, and null means ranging may be
     * started.
     */
    private Region rangingRegion;

    @Inject
    public BeaconDetectionService(BeaconManager beaconManager, BeaconTasksHandler beaconTasksHandler) {
        this.beaconManager = beaconManager;
        this.beaconTasksHandler = beaconTasksHandler;

        namespaceIdentifier = Identifier.parse("0xf7826da6bc5b71e0893e");
        // The range notifier is registered once, in the constructor, so results flow to task
        // dispatch as soon as ranging begins.
        beaconManager.setRangeNotifier(getRangeNotifier());
    }

    @SuppressWarnings("JavaDoc")
    public RegionBootstrap startBackgroundScanning(Application context) {
        // monitor based on a uniqueId that will persist across app restarts.  Uses any beacon matching the namespace
        return new RegionBootstrap(context, newRegion("monitoringRegionId"));
    }

    public MonitorNotifier getBeaconMonitorNotifier() {
        // A new notifier is built on every call, but all of them share this service's
        // rangingRegion, so the start and stop guards still apply across them.
        return new MonitorNotifier() {
            @Override
            public void didEnterRegion(Region region) {
                Timber.d("Beacons detected for the first time");
                startRangingBeacons();
            }

            @Override
            public void didExitRegion(Region region) {
                Timber.d("Beacons no longer in region");
                stopRangingBeacons();
            }

            @Override
            public void didDetermineStateForRegion(int state, Region region) {
                // INSIDE and OUTSIDE are handled like enter and exit, so an initial state report
                // also starts or stops ranging, and any other value is only logged.
                if (state == MonitorNotifier.INSIDE) {
                    Timber.d("Beacons monitoring switched from OUTSIDE -> INSIDE");
                    startRangingBeacons();
                } else if (state == MonitorNotifier.OUTSIDE) {
                    Timber.d("Beacons monitoring switched from INSIDE -> OUTSIDE");
                    stopRangingBeacons();
                } else {
                    Timber.d("Beacons monitoring switched from seeing/not seeing beacons: %d", state);
                }
            }
        };
    }

    private Region newRegion(String s) {
        // Only the namespace is set, with instance and third identifier left null, so any beacon
        // in the namespace matches both regions.
        return new Region(s, namespaceIdentifier, null, null);
    }

    private RangeNotifier getRangeNotifier() {
        return new RangeNotifier() {
            @Override
            public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {
                // Beacons are handled one at a time, so several close beacons in one pass can
                // trigger several tasks.
                for (Beacon beacon : beacons) {
                    BeaconWrapper altBeacon = new BeaconWrapper(beacon);
                    Timber.d(altBeacon.printState());
                    EddystoneUID eddystoneUID = altBeacon.getEddystoneUID();
                    // Beacons without an Eddystone UID, or at any proximity other than NEAR or
                    // IMMEDIATE, are skipped without logging.
                    if (eddystoneUID != null && Arrays.asList(Proximity.NEAR, Proximity.IMMEDIATE).contains(altBeacon.getProximity())) {
                        BeaconTask beaconTask = beaconTasksHandler.getTask(eddystoneUID.instanceId);
                        // An instance id with no binding gives a null task, which is logged as an
                        // error instead of triggering anything.
                        if (beaconTask != null) {
                            beaconTask.triggerTask();
                        } else {
                            Timber.e("No task defined for this beacon instance ID");
                        }
                    }
                }
            }
        };
    }

    private void stopRangingBeacons() {
        // Stopping does nothing when ranging is not active, and if the stop call throws,
        // rangingRegion stays set.
        if (rangingRegion != null) {
            try {
                Timber.d("Stopping ranging beacons...");
                beaconManager.stopRangingBeaconsInRegion(rangingRegion);
                rangingRegion = null;
            } catch (RemoteException e) {
                Timber.e(e, "Error stopping ranging beacons in region");
            }
        }
    }

    private void startRangingBeacons() {
        // The null check turns a second enter or INSIDE event into a no-op while ranging is
        // active.
        if (rangingRegion == null) {
            try {
                Timber.d("Start ranging beacons...");
                rangingRegion = newRegion("rangingRegionId");
                beaconManager.startRangingBeaconsInRegion(rangingRegion);
            } catch (RemoteException e) {
                Timber.e(e, "Error ranging beacons in region");
            }
        }
    }

}
