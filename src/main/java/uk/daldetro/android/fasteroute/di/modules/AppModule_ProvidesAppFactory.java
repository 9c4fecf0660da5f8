/*
 * Adapts AppModule to the javax.inject Provider interface. Each get() asks the module for its App
 * and passes the result through Dagger's null check.
 */
package uk.daldetro.android.fasteroute.di.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.daldetro.android.fasteroute.App;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidesAppFactory implements Provider<App> {
  private final AppModule module;

  public AppModule_ProvidesAppFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public App get() {
    return providesApp(module);
  }

  public static AppModule_ProvidesAppFactory create(AppModule module) {
    return new AppModule_ProvidesAppFactory(module);
  }

  public static App providesApp(AppModule instance) {
    // checkNotNullFromProvides throws if providesApp returns null, so a module holding a null App
    // fails here rather than wherever the App is later used.
    return Preconditions.checkNotNullFromProvides(instance.providesApp());
  }
}
