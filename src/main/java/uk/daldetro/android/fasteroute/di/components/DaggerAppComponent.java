/*
 * Implements AppComponent. builder() collects an AppModule, and build() creates one graph whose
 * App provider is memoized and shared. Each new...Component method returns a subcomponent that
 * wraps its activity module's factory in a memoizing provider. inject then reads from that
 * provider and from the shared App provider and passes the results to the activity's
 * MembersInjector. The required order is builder, appModule, build, a new...Component call, then
 * inject.
 */
package uk.daldetro.android.fasteroute.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.daldetro.android.fasteroute.App;
import uk.daldetro.android.fasteroute.activities.HomeActivity;
import uk.daldetro.android.fasteroute.activities.HomeActivity_MembersInjector;
import uk.daldetro.android.fasteroute.activities.LoadingDetailsActivity;
import uk.daldetro.android.fasteroute.activities.NearbyLocationsActivity;
import uk.daldetro.android.fasteroute.activities.NearbyLocationsActivity_MembersInjector;
import uk.daldetro.android.fasteroute.activities.ServiceActivity;
import uk.daldetro.android.fasteroute.activities.ServiceActivity_MembersInjector;
import uk.daldetro.android.fasteroute.activities.StopActivity;
import uk.daldetro.android.fasteroute.activities.StopActivity_MembersInjector;
import uk.daldetro.android.fasteroute.activities.viewmodels.HomeActivityViewModel;
import uk.daldetro.android.fasteroute.activities.viewmodels.NearbyLocationsActivityViewModel;
import uk.daldetro.android.fasteroute.activities.viewmodels.ServiceActivityViewModel;
import uk.daldetro.android.fasteroute.activities.viewmodels.StopActivityViewModel;
import uk.daldetro.android.fasteroute.di.modules.AppModule;
import uk.daldetro.android.fasteroute.di.modules.AppModule_ProvidesAppFactory;
import uk.daldetro.android.fasteroute.di.modules.GsonModule;
import uk.daldetro.android.fasteroute.di.modules.HomeActivityModule;
import uk.daldetro.android.fasteroute.di.modules.HomeActivityModule_ProvidesHomeActivityViewModelFactoryFactory;
import uk.daldetro.android.fasteroute.di.modules.LoadingDetailsActivityModule;
import uk.daldetro.android.fasteroute.di.modules.NearbyLocationsActivityModule;
import uk.daldetro.android.fasteroute.di.modules.NearbyLocationsActivityModule_ProvidesNearbyLocationsActivityViewModelFactory;
import uk.daldetro.android.fasteroute.di.modules.ServiceActivityModule;
import uk.daldetro.android.fasteroute.di.modules.ServiceActivityModule_ProvidesServiceActivityViewModelFactory;
import uk.daldetro.android.fasteroute.di.modules.StopActivityModule;
import uk.daldetro.android.fasteroute.di.modules.StopActivityModule_ProvidesStopActivityViewModelFactory;

/**
 * The class is abstract and every implementation class inside it is private, so the graph is
 * reached only through builder().
 */
@SuppressWarnings("unchecked")
public abstract class DaggerAppComponent {

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Stop screen subcomponent; one instance holds one view model and hands it to every StopActivity
   * it injects.
   */
  private static final class StopActivityComponentImpl implements StopActivityComponent {
    // Leaking 'this' in constructor is okay since initialization of StopActivityComponentImpl
    // and its provision binding are singletons.
    @SuppressWarnings("ThisEscape")
    private final StopActivityComponentImpl stopActivityComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * Raw Provider, hence the casts in injectStopActivity. DoubleCheck makes the first get create
     * the view model, and later gets on this subcomponent return the same object.
     */
    private Provider providesStopActivityViewModelProvider;

    /**
     * initialize must run here because the provider field stays null until it does, and inject
     * would then throw.
     */
    private StopActivityComponentImpl(AppComponentImpl appComponentImpl, StopActivityModule stopActivityModule) {
      this.appComponentImpl = appComponentImpl;
      initialize(stopActivityModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(StopActivityModule stopActivityModule) {
      // The module factory is given the shared App provider itself, so this line calls neither
      // provider.
      this.providesStopActivityViewModelProvider = DoubleCheck.provider(StopActivityModule_ProvidesStopActivityViewModelFactory.create(stopActivityModule, appComponentImpl.providesAppProvider));
    }

    @Override
    public void inject(StopActivity stopActivity) {
      injectStopActivity(stopActivity);
    }

    /**
     * Sets the view model first and then the shared App; inject discards the returned instance.
     */
    private StopActivity injectStopActivity(StopActivity instance) {
      StopActivity_MembersInjector.injectViewModel(instance, (StopActivityViewModel) providesStopActivityViewModelProvider.get());
      StopActivity_MembersInjector.injectApp(instance, (App) appComponentImpl.providesAppProvider.get());
      return instance;
    }
  }

  /**
   * Same shape as the stop subcomponent: a memoized view model per instance plus the shared App.
   */
  private static final class ServiceActivityComponentImpl implements ServiceActivityComponent {
    // Leaking 'this' in constructor is okay since initialization of ServiceActivityComponentImpl
    // and its provision binding are singletons.
    @SuppressWarnings("ThisEscape")
    private final ServiceActivityComponentImpl serviceActivityComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider providesServiceActivityViewModelProvider;

    private ServiceActivityComponentImpl(AppComponentImpl appComponentImpl, ServiceActivityModule serviceActivityModule) {
      this.appComponentImpl = appComponentImpl;
      initialize(serviceActivityModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(ServiceActivityModule serviceActivityModule) {
      this.providesServiceActivityViewModelProvider = DoubleCheck.provider(ServiceActivityModule_ProvidesServiceActivityViewModelFactory.create(serviceActivityModule, appComponentImpl.providesAppProvider));
    }

    @Override
    public void inject(ServiceActivity serviceActivity) {
      injectServiceActivity(serviceActivity);
    }

    private ServiceActivity injectServiceActivity(ServiceActivity instance) {
      ServiceActivity_MembersInjector.injectViewModel(instance, (ServiceActivityViewModel) providesServiceActivityViewModelProvider.get());
      ServiceActivity_MembersInjector.injectApp(instance, (App) appComponentImpl.providesAppProvider.get());
      return instance;
    }
  }

  /**
   * Unlike the stop and service subcomponents, this one injects only the view model, not the App.
   */
  private static final class NearbyLocationsActivityComponentImpl implements NearbyLocationsActivityComponent {
    // Leaking 'this' in constructor is okay since initialization of NearbyLocationsActivityComponentImpl
    // and its provision binding are singletons.
    @SuppressWarnings("ThisEscape")
    private final NearbyLocationsActivityComponentImpl nearbyLocationsActivityComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider providesNearbyLocationsActivityViewModelProvider;

    private NearbyLocationsActivityComponentImpl(AppComponentImpl appComponentImpl,
        NearbyLocationsActivityModule nearbyLocationsActivityModule) {
      this.appComponentImpl = appComponentImpl;
      initialize(nearbyLocationsActivityModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(NearbyLocationsActivityModule nearbyLocationsActivityModule) {
      this.providesNearbyLocationsActivityViewModelProvider = DoubleCheck.provider(NearbyLocationsActivityModule_ProvidesNearbyLocationsActivityViewModelFactory.create(nearbyLocationsActivityModule, appComponentImpl.providesAppProvider));
    }

    @Override
    public void inject(NearbyLocationsActivity nearbyLocationsActivity) {
      injectNearbyLocationsActivity(nearbyLocationsActivity);
    }

    private NearbyLocationsActivity injectNearbyLocationsActivity(
        NearbyLocationsActivity instance) {
      // The cast would throw ClassCastException if the raw provider returned any other type.
      NearbyLocationsActivity_MembersInjector.injectViewModel(instance, (NearbyLocationsActivityViewModel) providesNearbyLocationsActivityViewModelProvider.get());
      return instance;
    }
  }

  private static final class LoadingDetailsActivityComponentImpl implements LoadingDetailsActivityComponent {
    // Leaking 'this' in constructor is okay since initialization of LoadingDetailsActivityComponentImpl
    // and its provision binding are singletons.
    @SuppressWarnings("ThisEscape")
    private final LoadingDetailsActivityComponentImpl loadingDetailsActivityComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * Reached only through newLoadingDetailsActivityComponent, which has already rejected a null
     * module.
     */
    private LoadingDetailsActivityComponentImpl(AppComponentImpl appComponentImpl,
        LoadingDetailsActivityModule loadingDetailsActivityModule) {
      this.appComponentImpl = appComponentImpl;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(LoadingDetailsActivity loadingDetailsActivity) {
    }
  }

  /**
   * Home screen subcomponent. It injects a HomeActivityViewModel.Factory rather than a view model,
   * memoized so every HomeActivity injected through one instance gets the same factory.
   */
  private static final class HomeActivityComponentImpl implements HomeActivityComponent {
    // Leaking 'this' in constructor is okay since initialization of HomeActivityComponentImpl
    // and its provision binding are singletons.
    @SuppressWarnings("ThisEscape")
    private final HomeActivityComponentImpl homeActivityComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private Provider providesHomeActivityViewModelFactoryProvider;

    private HomeActivityComponentImpl(AppComponentImpl appComponentImpl, HomeActivityModule homeActivityModule) {
      this.appComponentImpl = appComponentImpl;
      initialize(homeActivityModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(HomeActivityModule homeActivityModule) {
      this.providesHomeActivityViewModelFactoryProvider = DoubleCheck.provider(HomeActivityModule_ProvidesHomeActivityViewModelFactoryFactory.create(homeActivityModule, appComponentImpl.providesAppProvider));
    }

    @Override
    public void inject(HomeActivity homeActivity) {
      injectHomeActivity(homeActivity);
    }

    private HomeActivity injectHomeActivity(HomeActivity instance) {
      // The activity receives only this factory; no App is injected into it here.
      HomeActivity_MembersInjector.injectViewModelFactory(instance, (HomeActivityViewModel.Factory) providesHomeActivityViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Collects modules before build. AppModule is the only one build checks, and setting it twice
   * keeps the later value.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public Builder gsonModule(GsonModule gsonModule) {
      Preconditions.checkNotNull(gsonModule);
      return this;
    }

    /**
     * A null module throws at once, before build.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Throws IllegalStateException when appModule was never set. Each call makes a separate graph
     * with its own memoized App, so objects are shared only among subcomponents of the same
     * AppComponent.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new AppComponentImpl(appModule);
    }
  }

  /**
   * Root graph. It passes itself to each subcomponent so they read providesAppProvider directly.
   */
  private static final class AppComponentImpl implements AppComponent {
    // Leaking 'this' in constructor is okay since initialization of AppComponentImpl
    // and its provision binding are singletons.
    @SuppressWarnings("ThisEscape")
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Memoized through DoubleCheck, whose double-checked locking yields one App even under
     * concurrent first calls; every subcomponent of this component reads this same field.
     */
    private Provider providesAppProvider;

    /**
     * Constructing the component only wraps the factory; no App is created until a provider's get
     * runs.
     */
    private AppComponentImpl(AppModule appModule) {
      initialize(appModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(AppModule appModule) {
      this.providesAppProvider = DoubleCheck.provider(AppModule_ProvidesAppFactory.create(appModule));
    }

    /**
     * Each call checks the module for null and returns a new subcomponent, so view models memoized
     * in it are not shared with subcomponents from earlier calls.
     */
    @Override
    public HomeActivityComponent newHomeActivityComponent(
        HomeActivityModule homeActivityModule) {
      Preconditions.checkNotNull(homeActivityModule);
      // appComponentImpl is this same object, so the new subcomponent reads this component's App
      // provider.
      return new HomeActivityComponentImpl(appComponentImpl, homeActivityModule);
    }

    @Override
    public StopActivityComponent newStopActivityComponent(
        StopActivityModule stopActivityModule) {
      Preconditions.checkNotNull(stopActivityModule);
      return new StopActivityComponentImpl(appComponentImpl, stopActivityModule);
    }

    @Override
    public ServiceActivityComponent newServiceActivityComponent(
        ServiceActivityModule serviceActivityModule) {
      Preconditions.checkNotNull(serviceActivityModule);
      return new ServiceActivityComponentImpl(appComponentImpl, serviceActivityModule);
    }

    @Override
    public NearbyLocationsActivityComponent newNearbyLocationsActivityComponent(
        NearbyLocationsActivityModule nearbyLocationsActivityModule) {
      Preconditions.checkNotNull(nearbyLocationsActivityModule);
      return new NearbyLocationsActivityComponentImpl(appComponentImpl, nearbyLocationsActivityModule);
    }

    @Override
    public LoadingDetailsActivityComponent newLoadingDetailsActivityComponent(
        LoadingDetailsActivityModule loadingDetailsActivityModule) {
      Preconditions.checkNotNull(loadingDetailsActivityModule);
      return new LoadingDetailsActivityComponentImpl(appComponentImpl, loadingDetailsActivityModule);
    }
  }
}
