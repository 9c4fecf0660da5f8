// Stand-in for Google Play services (location), not usable here: a small working replacement written from the app's calls.
package com.google.android.gms.location;

public final class Priority {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private Priority() {
    }
}
