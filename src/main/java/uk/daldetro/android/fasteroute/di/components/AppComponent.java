/*
 * Top-level injection graph for the app. Each method takes one activity's module and returns a new
 * subcomponent that injects that activity, sharing the app-wide objects held here.
 * DaggerAppComponent.builder() supplies the implementation.
 */
package uk.daldetro.android.fasteroute.di.components;

import uk.daldetro.android.fasteroute.di.modules.HomeActivityModule;
import uk.daldetro.android.fasteroute.di.modules.LoadingDetailsActivityModule;
import uk.daldetro.android.fasteroute.di.modules.NearbyLocationsActivityModule;
import uk.daldetro.android.fasteroute.di.modules.ServiceActivityModule;
import uk.daldetro.android.fasteroute.di.modules.StopActivityModule;

public interface AppComponent {

    HomeActivityComponent newHomeActivityComponent(final HomeActivityModule homeActivityModule);

    StopActivityComponent newStopActivityComponent(final StopActivityModule stopActivityModule);

    ServiceActivityComponent newServiceActivityComponent(final ServiceActivityModule serviceActivityModule);

    NearbyLocationsActivityComponent newNearbyLocationsActivityComponent(final NearbyLocationsActivityModule nearbyLocationsActivityModule);

    LoadingDetailsActivityComponent newLoadingDetailsActivityComponent(final LoadingDetailsActivityModule loadingDetailsActivityModule);
}
