/*
 * Tells Dagger to construct a new StopActivityViewModel from the bound App each time the provides
 * method is called.
 */
package uk.daldetro.android.fasteroute.di.modules;

import dagger.Module;
import dagger.Provides;

import uk.daldetro.android.fasteroute.App;
import uk.daldetro.android.fasteroute.activities.viewmodels.StopActivityViewModel;

@Module
public class StopActivityModule {
    @Provides
    StopActivityViewModel providesStopActivityViewModel(App app){
        return new StopActivityViewModel(app);

    }
}
