/*
 * Assigns the view model and App into a StopActivity's package-private fields, with one static
 * method for each field and no checks on the values.
 */
package uk.daldetro.android.fasteroute.activities;

import uk.daldetro.android.fasteroute.App;
import uk.daldetro.android.fasteroute.activities.viewmodels.StopActivityViewModel;

public abstract class StopActivity_MembersInjector {
  public static void injectViewModel(StopActivity instance, StopActivityViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectApp(StopActivity instance, App app) {
    instance.app = app;
  }
}
