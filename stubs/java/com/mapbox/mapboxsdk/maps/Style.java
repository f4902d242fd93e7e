// Stand-in for Mapbox Maps SDK v9 Style: the style URI a MapboxMap loaded; it stops counting as
// fully loaded once the map loads another style.
package com.mapbox.mapboxsdk.maps;

public class Style {
    private final String uri;
    boolean fullyLoaded;

    Style(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public boolean isFullyLoaded() {
        return fullyLoaded;
    }

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }
}
