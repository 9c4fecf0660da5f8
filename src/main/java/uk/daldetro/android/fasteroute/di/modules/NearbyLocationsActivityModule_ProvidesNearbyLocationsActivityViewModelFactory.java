/*
 * Implements Provider<NearbyLocationsActivityViewModel> on top of the module. get() first fetches
 * an App from appProvider, then hands the module and that App to the static provides method. That
 * method calls the module and fails on a null result. The constructor and create() are
 * interchangeable ways to build this provider, and neither resolves the App early.
 */
package uk.daldetro.android.fasteroute.di.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.daldetro.android.fasteroute.App;
import uk.daldetro.android.fasteroute.activities.viewmodels.NearbyLocationsActivityViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NearbyLocationsActivityModule_ProvidesNearbyLocationsActivityViewModelFactory implements Provider<NearbyLocationsActivityViewModel> {
  private final NearbyLocationsActivityModule module;

  // Read on each get(), not at construction, so no App is requested until a view model is actually
  // needed.
  private final Provider<App> appProvider;

  public NearbyLocationsActivityModule_ProvidesNearbyLocationsActivityViewModelFactory(
      NearbyLocationsActivityModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public NearbyLocationsActivityViewModel get() {
    // The App is resolved before the module runs, so an exception from appProvider stops the call
    // before any view model is constructed.
    return providesNearbyLocationsActivityViewModel(module, appProvider.get());
  }

  public static NearbyLocationsActivityModule_ProvidesNearbyLocationsActivityViewModelFactory create(
      NearbyLocationsActivityModule module, Provider<App> appProvider) {
    return new NearbyLocationsActivityModule_ProvidesNearbyLocationsActivityViewModelFactory(module, appProvider);
  }

  public static NearbyLocationsActivityViewModel providesNearbyLocationsActivityViewModel(
      NearbyLocationsActivityModule instance, App app) {
    // Dagger's null check throws if the module returns null, so callers never receive a null view
    // model from this path.
    return Preconditions.checkNotNullFromProvides(instance.providesNearbyLocationsActivityViewModel(app));
  }
}
