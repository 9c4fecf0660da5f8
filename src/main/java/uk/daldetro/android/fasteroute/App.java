/*
 * Sets up process-wide state at start: a static Context, a log tree, the app-wide Dagger
 * component, a background preload and a one-off request to the hello service. Each activity
 * component is built from appComponent by its create method and held in a field, so its getter
 * returns the same component across recreations until it is released or replaced. A create method
 * must run after onCreate, since appComponent is null until then, and a getter returns null before
 * its create or after its release. The static version helpers read package info through the stored
 * context, so they also need onCreate to have run.
 */
package uk.daldetro.android.fasteroute;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import io.reactivex.schedulers.Schedulers;

import uk.daldetro.android.fasteroute.api.services.HelloRestService;
import uk.daldetro.android.fasteroute.di.components.AppComponent;
import uk.daldetro.android.fasteroute.di.components.DaggerAppComponent;
import uk.daldetro.android.fasteroute.di.components.HomeActivityComponent;
import uk.daldetro.android.fasteroute.di.components.LoadingDetailsActivityComponent;
import uk.daldetro.android.fasteroute.di.components.NearbyLocationsActivityComponent;
import uk.daldetro.android.fasteroute.di.components.ServiceActivityComponent;
import uk.daldetro.android.fasteroute.di.components.StopActivityComponent;
import uk.daldetro.android.fasteroute.di.modules.AppModule;
import uk.daldetro.android.fasteroute.di.modules.HomeActivityModule;
import uk.daldetro.android.fasteroute.di.modules.LoadingDetailsActivityModule;
import uk.daldetro.android.fasteroute.di.modules.NearbyLocationsActivityModule;
import uk.daldetro.android.fasteroute.di.modules.ServiceActivityModule;
import uk.daldetro.android.fasteroute.di.modules.StopActivityModule;
import uk.daldetro.android.fasteroute.utils.logging.SentryLogTree;
import uk.daldetro.android.fasteroute.utils.tasks.InitialisationPreloadRunnable;
import uk.daldetro.kyf.Kyf;

/**
 * The application. Builds the Dagger graph and holds each activity's component, so a component
 * outlives recreations of its activity until the activity releases it.
 */
public class App extends Application {

    /**
     * Set once in onCreate and never cleared; it is the Application instance, which lives as long
     * as the process.
     */
    private static Context context;

    private AppComponent appComponent;
    /**
     * Each component field stays null until its create method runs, and calling create again
     * replaces the held component with a new one.
     */
    private HomeActivityComponent homeActivityComponent;
    private StopActivityComponent stopActivityComponent;
    private ServiceActivityComponent serviceActivityComponent;
    private NearbyLocationsActivityComponent nearbyLocationsActivityComponent;
    private LoadingDetailsActivityComponent loadingDetailsActivityComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getContext() and the version helpers work for anything onCreate runs
        // after it.
        context = this;

        // Warnings and errors go to Sentry.
        Kyf.plant(new SentryLogTree());

        // Every create method below builds from this graph, so none may run before this line.
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();

        // The runnable lowers its own thread's priority, so it gets a thread of its own.
        new Thread(new InitialisationPreloadRunnable()).start();

        // The request runs on an IO thread and its result only reaches the log; the returned
        // Disposable is not kept, so nothing cancels it, and an error is logged instead of going
        // to RxJava's global handler.
        HelloRestService.send()
                .subscribeOn(Schedulers.io())
                .subscribe(response -> Kyf.d("Hello sent."), error -> Kyf.e(error, "Hello failed."));
    }

    public static Context getContext() {
        return context;
    }

    public static String getVersionName() {
        // Each call fetches PackageInfo afresh; before onCreate sets context it throws a
        // NullPointerException.
        return getPackageInfo().versionName;
    }

    public static int getAppVersionCode() {
        return getPackageInfo().versionCode;
    }

    private static PackageInfo getPackageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }

    public HomeActivityComponent getHomeActivityComponent() {
        return homeActivityComponent;
    }

    public void createHomeActivityComponent() {
        // The home component is only ever replaced by calling this again, never set back to null,
        // so it lasts as long as the process.
        homeActivityComponent = appComponent.newHomeActivityComponent(new HomeActivityModule());
    }

    public StopActivityComponent getStopActivityComponent() {
        return stopActivityComponent;
    }

    public void createStopActivityComponent() {
        // Each create builds a fresh component with a new module.
        stopActivityComponent = appComponent.newStopActivityComponent(new StopActivityModule());
    }

    public void releaseStopActivityComponent() {
        // Drops the reference so the component can be collected; the getter returns null until
        // create runs again.
        stopActivityComponent = null;
    }

    public ServiceActivityComponent getServiceActivityComponent() {
        return serviceActivityComponent;
    }

    public void createServiceActivityComponent() {
        serviceActivityComponent = appComponent.newServiceActivityComponent(new ServiceActivityModule());
    }

    public void releaseServiceActivityComponent() {
        serviceActivityComponent = null;
    }

    public NearbyLocationsActivityComponent getNearbyLocationsActivityComponent() {
        return nearbyLocationsActivityComponent;
    }

    public void createNearbyLocationsActivityComponent() {
        nearbyLocationsActivityComponent = appComponent.newNearbyLocationsActivityComponent(new NearbyLocationsActivityModule());
    }

    public void releaseNearbyLocationsActivityComponent() {
        nearbyLocationsActivityComponent = null;
    }

    public LoadingDetailsActivityComponent getLoadingDetailsActivityComponent() {
        return loadingDetailsActivityComponent;
    }

    public void createLoadingDetailsActivityComponent() {
        // Like the home component, this one is never set back to null, only replaced by a later
        // create.
        loadingDetailsActivityComponent = appComponent.newLoadingDetailsActivityComponent(new LoadingDetailsActivityModule());
    }
}
