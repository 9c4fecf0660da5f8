/*
 * Gives HomeActivity its view model factory by assigning the factory directly to the activity's
 * field.
 */
package uk.daldetro.android.fasteroute.activities;

import uk.daldetro.android.fasteroute.activities.viewmodels.HomeActivityViewModel;

public abstract class HomeActivity_MembersInjector {
  public static void injectViewModelFactory(HomeActivity instance,
      HomeActivityViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
