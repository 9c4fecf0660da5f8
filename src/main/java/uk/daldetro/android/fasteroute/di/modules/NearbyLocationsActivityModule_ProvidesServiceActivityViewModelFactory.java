package uk.daldetro.android.fasteroute.di.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.daldetro.android.fasteroute.App;
import uk.daldetro.android.fasteroute.activities.viewmodels.NearbyLocationsActivityViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NearbyLocationsActivityModule_ProvidesServiceActivityViewModelFactory implements Provider<NearbyLocationsActivityViewModel> {
  private final NearbyLocationsActivityModule module;

  private final Provider<App> appProvider;

  public NearbyLocationsActivityModule_ProvidesServiceActivityViewModelFactory(
      NearbyLocationsActivityModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public NearbyLocationsActivityViewModel get() {
    // App is fetched on each get(), so each call returns a separate view model, never a shared
    // one.
    return providesServiceActivityViewModel(module, appProvider.get());
  }

  public static NearbyLocationsActivityModule_ProvidesServiceActivityViewModelFactory create(
      NearbyLocationsActivityModule module, Provider<App> appProvider) {
    return new NearbyLocationsActivityModule_ProvidesServiceActivityViewModelFactory(module, appProvider);
  }

  // Static form lets callers supply App directly; a null from the module throws rather than
  // reaching the caller.
  public static NearbyLocationsActivityViewModel providesServiceActivityViewModel(
      NearbyLocationsActivityModule instance, App app) {
    return Preconditions.checkNotNullFromProvides(instance.providesServiceActivityViewModel(app));
  }
}
