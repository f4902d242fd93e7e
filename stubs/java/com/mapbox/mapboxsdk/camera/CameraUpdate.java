// Stand-in for Mapbox Maps SDK v9 CameraUpdate: the camera position an update asks a map for.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.maps.MapboxMap;

public interface CameraUpdate {
    CameraPosition getCameraPosition(MapboxMap mapboxMap);
}
