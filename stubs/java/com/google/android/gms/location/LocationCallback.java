// Stand-in for Google Play services (location), not usable here: a small working replacement written from the app's calls.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
