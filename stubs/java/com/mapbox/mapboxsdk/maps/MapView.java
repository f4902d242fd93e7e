// Stand-in for Mapbox Maps SDK v9 MapView (its native renderer can't load on the JVM): a plain
// view with a land-coloured background and no tiles. getMapAsync hands its MapboxMap to the
// callbacks on the main looper; the saved state keeps the camera position.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AndroidRuntimeException;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private static final String CAMERA = "mapbox_cameraPosition";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private final MapboxMap map = new MapboxMap();
    private boolean ready;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode() && !Mapbox.hasInstance()) {
            throw new AndroidRuntimeException("Using MapView requires calling Mapbox.getInstance(Context "
                    + "context, String accessToken) before inflating or creating the view.");
        }
        setBackgroundColor(Color.rgb(0xED, 0xE9, 0xE0));
    }

    public void onCreate(Bundle savedInstanceState) {
        double[] c = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(CAMERA);
        if (c != null) {
            map.easeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                    .target(new LatLng(c[0], c[1])).zoom(c[2]).tilt(c[3]).bearing(c[4]).build()));
        }
    }

    /**
     * Only the five camera values are saved. The SDK's map also saves its UI settings here, so
     * logo and attribution choices are not restored by this stub.
     */
    public void onSaveInstanceState(Bundle outState) {
        CameraPosition p = map.getCameraPosition();
        outState.putDoubleArray(CAMERA, new double[] {
                p.target.getLatitude(), p.target.getLongitude(), p.zoom, p.tilt, p.bearing});
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (ready) {
            callback.onMapReady(map);
            return;
        }
        pending.add(callback);
        if (pending.size() == 1) {
            handler.post(() -> {
                ready = true;
                List<OnMapReadyCallback> callbacks = new ArrayList<>(pending);
                pending.clear();
                for (OnMapReadyCallback c : callbacks) c.onMapReady(map);
            });
        }
    }

    /**
     * These lifecycle calls do nothing in this stub. The SDK's MapView starts, stops and trims its
     * renderer and map in them.
     */
    public void onStart() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        pending.clear();
        map.onDestroy();
    }
}
