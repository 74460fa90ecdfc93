// Stand-in for Google Maps: builds camera moves; a bounds move centres on the bounds at the zoom where their span fits.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class CameraUpdateFactory {

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }

    /** The padding is ignored: the placeholder map has no pixels to keep free. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        double span = Math.max(bounds.northeast.latitude - bounds.southwest.latitude, lngSpan < 0 ? lngSpan + 360 : lngSpan);
        double zoom = Math.log(360 / Math.max(span, 1e-7)) / Math.log(2);
        return new CameraUpdate(bounds.getCenter(), (float) Math.max(2, Math.min(21, zoom)));
    }
}
