/*
 * Provider for ServiceActivityViewModel. On every get() it fetches an App from appProvider and
 * forwards it with the module to the static provides method. That method invokes the module and
 * rejects a null return. Holding a Provider rather than an App delays resolving the App until a
 * view model is requested.
 */
package uk.daldetro.android.fasteroute.di.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.daldetro.android.fasteroute.App;
import uk.daldetro.android.fasteroute.activities.viewmodels.ServiceActivityViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceActivityModule_ProvidesServiceActivityViewModelFactory implements Provider<ServiceActivityViewModel> {
  private final ServiceActivityModule module;

  // Consulted once per get(), so repeated calls may see different App instances if this provider
  // returns different ones.
  private final Provider<App> appProvider;

  public ServiceActivityModule_ProvidesServiceActivityViewModelFactory(ServiceActivityModule module,
      Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public ServiceActivityViewModel get() {
    return providesServiceActivityViewModel(module, appProvider.get());
  }

  public static ServiceActivityModule_ProvidesServiceActivityViewModelFactory create(
      ServiceActivityModule module, Provider<App> appProvider) {
    return new ServiceActivityModule_ProvidesServiceActivityViewModelFactory(module, appProvider);
  }

  public static ServiceActivityViewModel providesServiceActivityViewModel(
      ServiceActivityModule instance, App app) {
    // Throws if the module's method returns null, so a null view model cannot escape this
    // provider.
    return Preconditions.checkNotNullFromProvides(instance.providesServiceActivityViewModel(app));
  }
}
