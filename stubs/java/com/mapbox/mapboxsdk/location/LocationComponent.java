// Stand-in for Mapbox Maps SDK v9 LocationComponent: keeps its activation, enabled state, camera
// and render modes. Enabled with a tracking camera mode, it moves the map's camera to the fused
// provider's last location (the real component's default engine on Play services); no puck drawn.
package com.mapbox.mapboxsdk.location;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.android.gms.location.LocationServices;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapboxMap;

public final class LocationComponent {
    private final MapboxMap map;
    private Context context;
    private LocationComponentOptions options;
    private boolean enabled;
    private int cameraMode = CameraMode.NONE;
    private int renderMode = RenderMode.NORMAL;

    /** Made by its MapboxMap. */
    public LocationComponent(MapboxMap map) {
        this.map = map;
    }

    public void activateLocationComponent(LocationComponentActivationOptions activation) {
        if (!activation.style().isFullyLoaded()) {
            throw new IllegalStateException("Style is invalid, provide the most recently loaded one.");
        }
        context = activation.context().getApplicationContext();
        options = activation.locationComponentOptions();
    }

    public boolean isLocationComponentActivated() {
        return context != null;
    }

    public LocationComponentOptions getLocationComponentOptions() {
        return options;
    }

    public boolean isLocationComponentEnabled() {
        return enabled;
    }

    public void setLocationComponentEnabled(boolean enabled) {
        checkActivated();
        this.enabled = enabled;
        follow();
    }

    public int getCameraMode() {
        return cameraMode;
    }

    public void setCameraMode(int cameraMode) {
        checkActivated();
        this.cameraMode = cameraMode;
        follow();
    }

    public int getRenderMode() {
        return renderMode;
    }

    public void setRenderMode(int renderMode) {
        checkActivated();
        this.renderMode = renderMode;
    }

    private void checkActivated() {
        if (context == null) {
            throw new IllegalStateException("The LocationComponent has to be activated with one of the "
                    + "LocationComponent#activateLocationComponent overloads before any other methods are invoked.");
        }
    }

    private boolean tracking() {
        return enabled && cameraMode >= CameraMode.TRACKING;
    }

    @SuppressLint("MissingPermission")
    private void follow() {
        if (!tracking()) return;
        // The camera moves at most once per enable or mode change, to the last known location. The
        // SDK's component keeps easing the camera to each new location its engine reports for as
        // long as it is tracking.
        LocationServices.getFusedLocationProviderClient(context).getLastLocation().addOnSuccessListener(location -> {
            if (location == null || !tracking()) return;
            map.easeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                    .target(new LatLng(location.getLatitude(), location.getLongitude())).build()));
        });
    }
}
