/*
 * Fills ServiceActivity's injected view model and App fields by direct assignment, one static
 * method per field, with no checks or side effects.
 */
package uk.daldetro.android.fasteroute.activities;

import uk.daldetro.android.fasteroute.App;
import uk.daldetro.android.fasteroute.activities.viewmodels.ServiceActivityViewModel;

public abstract class ServiceActivity_MembersInjector {
  public static void injectViewModel(ServiceActivity instance, ServiceActivityViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectApp(ServiceActivity instance, App app) {
    instance.app = app;
  }
}
