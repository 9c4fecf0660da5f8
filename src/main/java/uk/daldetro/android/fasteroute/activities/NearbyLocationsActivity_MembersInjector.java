/*
 * Gives NearbyLocationsActivity its view model by assigning it directly to the activity's field,
 * with no other checks or side effects.
 */
package uk.daldetro.android.fasteroute.activities;

import uk.daldetro.android.fasteroute.activities.viewmodels.NearbyLocationsActivityViewModel;

public abstract class NearbyLocationsActivity_MembersInjector {
  public static void injectViewModel(NearbyLocationsActivity instance,
      NearbyLocationsActivityViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
