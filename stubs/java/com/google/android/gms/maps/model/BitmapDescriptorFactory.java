/*
 * Stand-in for play-services-maps' BitmapDescriptorFactory (com.google.android.gms.maps.model), not
 * served: makes a marker icon from a drawable resource id.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
