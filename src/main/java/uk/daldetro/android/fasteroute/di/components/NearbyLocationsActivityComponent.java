/*
 * Injects fields into a NearbyLocationsActivity; instances come from
 * AppComponent.newNearbyLocationsActivityComponent.
 */
package uk.daldetro.android.fasteroute.di.components;

import uk.daldetro.android.fasteroute.activities.NearbyLocationsActivity;

public interface NearbyLocationsActivityComponent {

    void inject(final NearbyLocationsActivity nearbyLocationsActivity);
}
