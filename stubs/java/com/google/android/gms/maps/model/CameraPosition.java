/*
 * Stand-in for play-services-maps' CameraPosition (com.google.android.gms.maps.model), not served:
 * where a map's camera looks (target) and its zoom level.
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
