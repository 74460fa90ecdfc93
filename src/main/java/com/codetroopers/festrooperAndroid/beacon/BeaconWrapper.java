package com.codetroopers.festrooperAndroid.beacon;

import androidx.annotation.Nullable;

import org.altbeacon.beacon.Beacon;

/**
 * Reads a detected beacon as an Eddystone-UID frame and a proximity.
 */
public class BeaconWrapper {

    /**
     * Eddystone frames are advertised under this 16-bit service UUID.
     */
    private static final int EDDYSTONE_SERVICE_UUID = 0xfeaa;
    private static final int EDDYSTONE_UID_TYPE_CODE = 0x00;

    private final Beacon beacon;

    public BeaconWrapper(Beacon beacon) {
        this.beacon = beacon;
    }

    /**
     * @return the namespace and instance ids, or null when the beacon is not an Eddystone-UID frame
     */
    @Nullable
    public EddystoneUID getEddystoneUID() {
        if (beacon.getServiceUuid() == EDDYSTONE_SERVICE_UUID && beacon.getBeaconTypeCode() == EDDYSTONE_UID_TYPE_CODE) {
            return new EddystoneUID(beacon.getId1(), beacon.getId2());
        }
        return null;
    }

    public Proximity getProximity() {
        return Proximity.fromDistance(beacon.getDistance());
    }

    public String printState() {
        return "Beacon " + beacon.getBluetoothAddress() +
                " ids=" + beacon.getIdentifiers() +
                " rssi=" + beacon.getRssi() +
                " distance=" + beacon.getDistance() +
                " proximity=" + getProximity() +
                " eddystoneUID=" + getEddystoneUID();
    }
}
