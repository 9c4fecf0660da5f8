/*
 * Supplies Dagger with the single App instance given at construction, returning that same object
 * on every request.
 */
package uk.daldetro.android.fasteroute.di.modules;

import dagger.Module;
import dagger.Provides;

import uk.daldetro.android.fasteroute.App;

@Module
public class AppModule {
    private final App app;

    public AppModule(App app) {
        this.app = app;
    }

    @Provides
    App providesApp() {
        return app;
    }
}
