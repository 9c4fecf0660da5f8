/*
 * Provider for StopActivityViewModel built around the module and an App provider. Each get()
 * resolves an App first, then delegates to the static method. That method calls the module and
 * fails fast on a null result. create() simply wraps the constructor.
 */
package uk.daldetro.android.fasteroute.di.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.daldetro.android.fasteroute.App;
import uk.daldetro.android.fasteroute.activities.viewmodels.StopActivityViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StopActivityModule_ProvidesStopActivityViewModelFactory implements Provider<StopActivityViewModel> {
  private final StopActivityModule module;

  // Resolved per get() call rather than captured at construction.
  private final Provider<App> appProvider;

  public StopActivityModule_ProvidesStopActivityViewModelFactory(StopActivityModule module,
      Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public StopActivityViewModel get() {
    return providesStopActivityViewModel(module, appProvider.get());
  }

  public static StopActivityModule_ProvidesStopActivityViewModelFactory create(
      StopActivityModule module, Provider<App> appProvider) {
    return new StopActivityModule_ProvidesStopActivityViewModelFactory(module, appProvider);
  }

  public static StopActivityViewModel providesStopActivityViewModel(StopActivityModule instance,
      App app) {
    // Dagger's check throws on a null return instead of passing null on to the injection site.
    return Preconditions.checkNotNullFromProvides(instance.providesStopActivityViewModel(app));
  }
}
