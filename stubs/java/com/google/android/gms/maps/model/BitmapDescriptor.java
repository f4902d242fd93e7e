/*
 * Stand-in for play-services-maps' BitmapDescriptor (com.google.android.gms.maps.model), not
 * served: names the drawable resource a marker icon comes from.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
