// Stand-in for Mapbox Maps SDK v9 MapboxMap (its native renderer can't load on the JVM): keeps the
// markers added and removed, the camera position each camera update leaves, the UI settings, the
// style (loaded asynchronously on the main looper, as the real one) and the location component.
package com.mapbox.mapboxsdk.maps;

import android.os.Handler;
import android.os.Looper;

import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.location.LocationComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MapboxMap {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final LocationComponent locationComponent = new LocationComponent(this);
    private CameraPosition camera = CameraPosition.DEFAULT;
    private OnMarkerClickListener markerClickListener;
    private Style style;

    MapboxMap() {
    }

    public void setStyle(final String uri, final Style.OnStyleLoaded callback) {
        if (style != null) style.fullyLoaded = false;
        style = new Style(uri);
        final Style loading = style;
        handler.post(() -> {
            if (loading != style) return;
            loading.fullyLoaded = true;
            if (callback != null) callback.onStyleLoaded(loading);
        });
    }

    /** The style, or null while none is fully loaded. */
    public Style getStyle() {
        return style != null && style.fullyLoaded ? style : null;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public LocationComponent getLocationComponent() {
        return locationComponent;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = options.getMarker();
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    public void removeAnnotations() {
        markers.clear();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** Fields the update leaves unset (null target, -1 zoom/tilt/bearing, null padding) keep their value. */
    public final void easeCamera(CameraUpdate update) {
        CameraPosition p = update.getCameraPosition(this);
        if (p == null) return;
        camera = new CameraPosition.Builder().target(p.target != null ? p.target : camera.target)
                .zoom(p.zoom >= 0 ? p.zoom : camera.zoom).tilt(p.tilt >= 0 ? p.tilt : camera.tilt)
                .bearing(p.bearing >= 0 ? p.bearing : camera.bearing)
                .padding(p.padding != null ? p.padding : camera.padding).build();
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
