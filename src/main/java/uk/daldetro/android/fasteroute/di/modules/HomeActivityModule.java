/*
 * Tells Dagger how to build a HomeActivityViewModel.Factory. The provides method takes the bound
 * App and wraps it in a new factory on each call.
 */
package uk.daldetro.android.fasteroute.di.modules;

import dagger.Module;
import dagger.Provides;

import uk.daldetro.android.fasteroute.App;
import uk.daldetro.android.fasteroute.activities.viewmodels.HomeActivityViewModel;

@Module
public class HomeActivityModule {

    @Provides
    HomeActivityViewModel.Factory providesHomeActivityViewModelFactory(App app) {
        return new HomeActivityViewModel.Factory(app);
    }
}
