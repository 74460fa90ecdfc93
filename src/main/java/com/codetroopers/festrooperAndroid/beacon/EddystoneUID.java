package com.codetroopers.festrooperAndroid.beacon;

import org.altbeacon.beacon.Identifier;

/**
 * The two identifiers of an Eddystone-UID frame: a 10-byte namespace and a 6-byte instance.
 */
public class EddystoneUID {

    public final Identifier namespaceId;
    public final Identifier instanceId;

    public EddystoneUID(Identifier namespaceId, Identifier instanceId) {
        this.namespaceId = namespaceId;
        this.instanceId = instanceId;
    }

    @Override
    public String toString() {
        return "EddystoneUID{" +
                "namespaceId=" + namespaceId +
                ", instanceId=" + instanceId +
                '}';
    }
}
