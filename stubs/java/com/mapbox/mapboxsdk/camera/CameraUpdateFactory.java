// Stand-in for Mapbox Maps SDK v9 CameraUpdateFactory: updates to a given camera position.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.maps.MapboxMap;

public final class CameraUpdateFactory {
    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraPositionUpdate(cameraPosition);
    }

    static final class CameraPositionUpdate implements CameraUpdate {
        private final CameraPosition position;

        CameraPositionUpdate(CameraPosition position) {
            this.position = position;
        }

        @Override
        public CameraPosition getCameraPosition(MapboxMap mapboxMap) {
            return position;
        }
    }
}
