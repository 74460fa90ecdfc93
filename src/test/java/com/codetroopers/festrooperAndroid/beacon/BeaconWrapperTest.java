package com.codetroopers.festrooperAndroid.beacon;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.distance.CurveFittedDistanceCalculator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class BeaconWrapperTest {

    /** Only Eddystone-UID frames carry ids; TLM frames and AltBeacons give none. */
    @Test
    public void eddystoneUidOnlyFromUidFrames() {
        EddystoneUID uid = new BeaconWrapper(beacon(0xfeaa, 0x00, -59)).getEddystoneUID();
        assertEquals("0xf7826da6bc5b71e0893e", uid.namespaceId.toHexString());
        assertEquals("0x000000000001", uid.instanceId.toHexString());
        assertNull(new BeaconWrapper(beacon(0xfeaa, 0x20, -59)).getEddystoneUID());
        assertNull(new BeaconWrapper(beacon(-1, 0xbeac, -59)).getEddystoneUID());
    }

    /** The proximity bands of the estimated distance, and UNKNOWN when no distance can be estimated. */
    @Test
    public void proximityFromDistance() {
        Beacon.setDistanceCalculator(null);
        assertEquals(Proximity.UNKNOWN, new BeaconWrapper(beacon(0xfeaa, 0x00, -50)).getProximity());
        Beacon.setDistanceCalculator(new CurveFittedDistanceCalculator(0.42093, 6.9476, 0.54992));
        assertEquals(Proximity.IMMEDIATE, new BeaconWrapper(beacon(0xfeaa, 0x00, -55)).getProximity()); // 0.496 m
        assertEquals(Proximity.NEAR, new BeaconWrapper(beacon(0xfeaa, 0x00, -56)).getProximity()); // 0.59 m
        assertEquals(Proximity.NEAR, new BeaconWrapper(beacon(0xfeaa, 0x00, -76)).getProximity()); // 2.99 m
        assertEquals(Proximity.FAR, new BeaconWrapper(beacon(0xfeaa, 0x00, -77)).getProximity()); // 3.23 m
    }

    /** A beacon measured at 1 m with -59 dBm, heard with the given rssi. */
    private static Beacon beacon(int serviceUuid, int typeCode, int rssi) {
        return new Beacon.Builder().setServiceUuid(serviceUuid).setBeaconTypeCode(typeCode)
                .setId1("0xf7826da6bc5b71e0893e").setId2("0x000000000001")
                .setTxPower(-59).setRssi(rssi).build();
    }
}
