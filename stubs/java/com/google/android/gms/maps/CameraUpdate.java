// Stand-in for Google Play services (maps), not usable here: a small working replacement written from the app's calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A camera move, worked out against the map it is applied to. */
public final class CameraUpdate {

    interface Move {
        CameraPosition apply(GoogleMap map);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
