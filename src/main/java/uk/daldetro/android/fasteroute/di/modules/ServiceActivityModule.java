/*
 * Lets Dagger build a ServiceActivityViewModel by passing the bound App into its constructor. Each
 * call to the method creates a new instance.
 */
package uk.daldetro.android.fasteroute.di.modules;

import dagger.Module;
import dagger.Provides;

import uk.daldetro.android.fasteroute.App;
import uk.daldetro.android.fasteroute.activities.viewmodels.ServiceActivityViewModel;

@Module
public class ServiceActivityModule {

    @Provides
    ServiceActivityViewModel providesServiceActivityViewModel(App app) {
        return new ServiceActivityViewModel(app);
    }
}
