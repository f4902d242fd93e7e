// Stand-in for Mapbox Maps SDK v9 MarkerOptions: position, title and icon of a marker to add.
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

public final class MarkerOptions {
    private LatLng position;
    private String title;
    private Icon icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions setIcon(Icon icon) {
        this.icon = icon;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public Icon getIcon() {
        return icon;
    }

    public Marker getMarker() {
        if (position == null) {
            // A missing position throws IllegalStateException in this stub, while the SDK throws
            // its own InvalidMarkerPositionException with this message.
            throw new IllegalStateException("Adding an invalid Marker to a Map. Missing the required "
                    + "position field. Provide a non null LatLng as position to the Marker.");
        }
        return new Marker(this);
    }
}
