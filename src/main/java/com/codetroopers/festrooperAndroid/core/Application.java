/*
 * Starts the app process: sets up logging and image loading, builds the dependency injector, fills
 * its own fields from it, then registers the lifecycle service and the bus subscribers. The static
 * instance and injector give the rest of the app access to both once onCreate has run.
 * startBeaconMonitoring and stopBeaconMonitoring switch background beacon monitoring on and off,
 * and the region callbacks received as a BootstrapNotifier are passed on to the detection
 * service's notifier.
 */
package com.codetroopers.festrooperAndroid.core;

import com.codetroopers.festrooperAndroid.BuildConfig;
import com.codetroopers.festrooperAndroid.db.core.DatabaseHelper;
import com.codetroopers.festrooperAndroid.db.core.UpdateDataService;
import com.codetroopers.festrooperAndroid.db.service.DatabaseService;
import com.codetroopers.festrooperAndroid.service.ApplicationLifecycleService;
import com.codetroopers.festrooperAndroid.service.FestivalService;
import com.codetroopers.festrooperAndroid.service.beacon.BeaconDetectionService;
import com.codetroopers.festrooperAndroid.util.NotificationUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.startup.BootstrapNotifier;
import org.altbeacon.beacon.startup.RegionBootstrap;

import timber.log.Timber;

/**
 * Application entry point: builds the injector, wires the bus subscribers and drives background
 * beacon monitoring.
 */
public class Application extends android.app.Application implements BootstrapNotifier {

    /**
     * Null until onCreate runs; getInstance and injector() return whatever is stored at the moment
     * of the call.
     */
    private static Application instance;
    private static Injector injector;

    @Inject
    FestivalService festivalService;
    @Inject
    DatabaseHelper databaseHelper;
    @Inject
    UpdateDataService updateDataService;
    @Inject
    BeaconDetectionService beaconDetectionService;
    @Inject
    Bus bus;
    @Inject
    ApplicationLifecycleService applicationLifecycleService;
    @Inject
    DatabaseService databaseService;

    /**
     * Non-null exactly while monitoring is on; start and stop use it as their running flag.
     */
    private RegionBootstrap regionBootstrap;
    /**
     * Set once in onCreate; the three region callbacks below forward to it.
     */
    private MonitorNotifier beaconMonitorNotifier;

    public static Injector injector() {
        return injector;
    }

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (BuildConfig.DEBUG) {
            Timber.plant(new Timber.DebugTree());
        }
        Fresco.initialize(this);
        // Both statics are set before injecting: the application context binding reads the
        // instance, and DatabaseHelper injects itself through injector() while being built.
        instance = this;
        injector = DaggerInjector.create();
        // Fills the @Inject fields; every step below uses them.
        injector.inject(this);

        NotificationUtils.createNotificationChannels(this);
        registerActivityLifecycleCallbacks(applicationLifecycleService);
        bus.register(updateDataService);
        bus.register(festivalService);
        // The power saver works by being built: it follows the activities itself.
        injector.getBackgroundPowerSaver();
        beaconMonitorNotifier = beaconDetectionService.getBeaconMonitorNotifier();
    }

    /**
     * A second call while monitoring is running keeps the existing bootstrap instead of starting
     * another.
     */
    public void startBeaconMonitoring() {
        if (regionBootstrap == null) {
            regionBootstrap = beaconDetectionService.startBackgroundScanning(this);
        }
    }

    /**
     * Does nothing when monitoring is off; clearing the field lets a later start build a new
     * bootstrap.
     */
    public void stopBeaconMonitoring() {
        if (regionBootstrap != null) {
            regionBootstrap.disable();
            regionBootstrap = null;
        }
    }

    @Override
    public void didEnterRegion(Region region) {
        beaconMonitorNotifier.didEnterRegion(region);
    }

    @Override
    public void didExitRegion(Region region) {
        beaconMonitorNotifier.didExitRegion(region);
    }

    @Override
    public void didDetermineStateForRegion(int state, Region region) {
        beaconMonitorNotifier.didDetermineStateForRegion(state, region);
    }
}
