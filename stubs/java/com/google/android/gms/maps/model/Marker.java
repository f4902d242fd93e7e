/*
 * Stand-in for play-services-maps' Marker (com.google.android.gms.maps.model), not served: a marker
 * placed on a GoogleMap, keeping what its MarkerOptions gave.
 */
package com.google.android.gms.maps.model;

public final class Marker {

    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }
}
