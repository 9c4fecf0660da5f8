// Stand-in for Google Play services (maps), not usable here: a small working replacement written from the app's calls.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/** Screen/map conversion (Web Mercator) for a camera position and map size, taken when asked for. */
public final class Projection {

    static final double TILE = 256;

    final int width;
    final int height;
    final float density;
    private final CameraPosition camera;
    private final double world;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.density = density;
        this.world = TILE * density * Math.pow(2, camera.zoom);
    }

    static double mercator(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    /**
     * This stub maps on a flat Web Mercator with no bearing or tilt, unlike the real projection,
     * which accounts for a rotated or tilted camera.
     */
    public Point toScreenLocation(LatLng location) {
        double x = width / 2.0 + (location.longitude - camera.target.longitude) / 360 * world;
        double y = height / 2.0 - (mercator(location.latitude) - mercator(camera.target.latitude)) / (2 * Math.PI) * world;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double longitude = camera.target.longitude + (point.x - width / 2.0) / world * 360;
        double m = mercator(camera.target.latitude) - (point.y - height / 2.0) / world * 2 * Math.PI;
        return new LatLng(Math.toDegrees(2 * Math.atan(Math.exp(m)) - Math.PI / 2), longitude);
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(new LatLngBounds(fromScreenLocation(new Point(0, height)), fromScreenLocation(new Point(width, 0))));
    }
}
