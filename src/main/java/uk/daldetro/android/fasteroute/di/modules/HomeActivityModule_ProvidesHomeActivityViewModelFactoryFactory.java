/*
 * Provider that builds a HomeActivityViewModel.Factory. On each get() it pulls an App from
 * appProvider and passes it with the module to the static provides method, which calls the module
 * and rejects a null result. The static method also lets a caller that already holds an App skip
 * the provider. create() and the constructor build equivalent instances.
 */
package uk.daldetro.android.fasteroute.di.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.daldetro.android.fasteroute.App;
import uk.daldetro.android.fasteroute.activities.viewmodels.HomeActivityViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeActivityModule_ProvidesHomeActivityViewModelFactoryFactory implements Provider<HomeActivityViewModel.Factory> {
  private final HomeActivityModule module;

  // Queried again on each get() rather than once at construction, so every factory receives
  // whatever App this provider supplies at that moment.
  private final Provider<App> appProvider;

  public HomeActivityModule_ProvidesHomeActivityViewModelFactoryFactory(HomeActivityModule module,
      Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public HomeActivityViewModel.Factory get() {
    return providesHomeActivityViewModelFactory(module, appProvider.get());
  }

  public static HomeActivityModule_ProvidesHomeActivityViewModelFactoryFactory create(
      HomeActivityModule module, Provider<App> appProvider) {
    return new HomeActivityModule_ProvidesHomeActivityViewModelFactoryFactory(module, appProvider);
  }

  public static HomeActivityViewModel.Factory providesHomeActivityViewModelFactory(
      HomeActivityModule instance, App app) {
    // Throws when the module returns null instead of handing a null factory to the caller.
    return Preconditions.checkNotNullFromProvides(instance.providesHomeActivityViewModelFactory(app));
  }
}
