/*
 * Gives Dagger a way to obtain a NearbyLocationsActivityViewModel. The provides method takes the
 * bound App and constructs a new view model from it every time it is called.
 */
package uk.daldetro.android.fasteroute.di.modules;

import dagger.Module;
import dagger.Provides;

import uk.daldetro.android.fasteroute.App;
import uk.daldetro.android.fasteroute.activities.viewmodels.NearbyLocationsActivityViewModel;

@Module
public class NearbyLocationsActivityModule {

    @Provides
    NearbyLocationsActivityViewModel providesNearbyLocationsActivityViewModel(App app) {
        return new NearbyLocationsActivityViewModel(app);
    }
}
