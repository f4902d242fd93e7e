/*
 * Stand-in for play-services-maps' MapView (com.google.android.gms.maps), not served: a plain view
 * with no tiles. getMapAsync hands its GoogleMap to the callback on the main thread; it draws each
 * marker as a dot with its title, placed around the camera target (Web Mercator, 256 px tiles).
 * The lifecycle calls have nothing to start or stop.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * In the library MapView is a FrameLayout; here it is a plain View, so it can hold no child views.
 */
public class MapView extends View {

    private final GoogleMap map = new GoogleMap(this);
    private final Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xDD, 0xEE, 0xDD));
        dot.setColor(Color.rgb(0xCC, 0x33, 0x00));
        text.setColor(Color.BLACK);
        text.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CameraPosition camera = map.getCameraPosition();
        double world = 256 * Math.pow(2, camera.zoom) * getResources().getDisplayMetrics().density;
        float radius = 5 * getResources().getDisplayMetrics().density;
        for (Marker marker : map.getMarkers()) {
            LatLng p = marker.getPosition();
            if (p == null) continue;
            float x = (float) (getWidth() / 2.0 + (x(p) - x(camera.target)) * world);
            float y = (float) (getHeight() / 2.0 + (y(p) - y(camera.target)) * world);
            // Every marker is drawn as the same dot centred on its point, with its title beside
            // it. Its icon and anchor are ignored. The library draws the icon by its anchor and
            // shows the title only in an info window.
            canvas.drawCircle(x, y, radius, dot);
            if (marker.getTitle() != null) canvas.drawText(marker.getTitle(), x + 2 * radius, y, text);
        }
    }

    private static double x(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    private static double y(LatLng p) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, p.latitude))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }
}
