// Stand-in for Google Play services (maps), not usable here: a small working replacement written from the app's calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private CameraUpdateFactory() {
    }

    /** Centres on the point, keeping the zoom. */
    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(map -> CameraPosition.fromLatLngZoom(latLng, map.getCameraPosition().zoom));
    }

    /** Centres on the bounds with the largest zoom that shows them inside the map less the padding (px). */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(map -> {
            Projection projection = map.getProjection();
            double width = Math.max(1, projection.width - 2 * padding);
            double height = Math.max(1, projection.height - 2 * padding);
            double spanX = (bounds.northeast.longitude - bounds.southwest.longitude) / 360;
            double spanY = (Projection.mercator(bounds.northeast.latitude) - Projection.mercator(bounds.southwest.latitude)) / (2 * Math.PI);
            double world = Math.min(spanX > 0 ? width / spanX : Double.MAX_VALUE, spanY > 0 ? height / spanY : Double.MAX_VALUE);
            double zoom = Math.log(world / (Projection.TILE * projection.density)) / Math.log(2);
            return CameraPosition.fromLatLngZoom(bounds.getCenter(), (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)));
        });
    }
}
