// Stand-in for Google Play services (maps), not usable here: a small working replacement written from the app's calls.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/** A plain map: a solid background with each marker's icon (or a dot) where it lies, and the info window on top. */
public class MapView extends FrameLayout {

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GoogleMap map = new GoogleMap(this);
    private View infoWindow;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        dotPaint.setColor(0xFFD32F2F);
    }

    /** Restores the camera saved by {@link #onSaveInstanceState}. */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("zoom")) {
            map.moveCamera(new CameraUpdate(m -> CameraPosition.fromLatLngZoom(
                    new LatLng(savedInstanceState.getDouble("latitude"), savedInstanceState.getDouble("longitude")),
                    savedInstanceState.getFloat("zoom"))));
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = map.getCameraPosition();
        outState.putDouble("latitude", camera.target.latitude);
        outState.putDouble("longitude", camera.target.longitude);
        outState.putFloat("zoom", camera.zoom);
    }

    // A drawn map holds no tiles, renderer or threads: resume, pause and low memory have nothing to do.
    public void onResume() {
    }

    public void onPause() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        showInfoWindow(null);
    }

    /** Hands the map to the callback on the main thread, as the real view does. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /** Replaces the info window shown (null: none). */
    void showInfoWindow(View window) {
        if (infoWindow != null) {
            removeView(infoWindow);
        }
        infoWindow = window;
        if (window != null) {
            addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFE3EDD5);
        Projection projection = map.getProjection();
        float radius = 6 * getResources().getDisplayMetrics().density;
        for (Marker marker : map.markers()) {
            Point point = projection.toScreenLocation(marker.getPosition());
            Bitmap icon = marker.getIconBitmap();
            if (icon != null) {
                canvas.drawBitmap(icon, point.x - icon.getWidth() / 2f, point.y - icon.getHeight(), null);
            } else {
                canvas.drawCircle(point.x, point.y, radius, dotPaint);
            }
        }
    }
}
