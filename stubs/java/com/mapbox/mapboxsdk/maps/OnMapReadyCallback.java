// Stand-in for Mapbox Maps SDK v9 OnMapReadyCallback: MapView hands its MapboxMap over once ready.
package com.mapbox.mapboxsdk.maps;

public interface OnMapReadyCallback {
    void onMapReady(MapboxMap mapboxMap);
}
