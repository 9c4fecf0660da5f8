/*
 * Holds the nearby-locations screen's views and its bindable NearbyLocationsActivityViewModel. The
 * views are a map, a list, a divider, a toolbar, an error text and separate loading and results
 * layouts. The view references are fixed at construction, and a subclass implements setViewModel.
 */
package uk.daldetro.android.fasteroute.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;

import uk.daldetro.android.fasteroute.activities.viewmodels.NearbyLocationsActivityViewModel;

public abstract class AcNearbyLocationsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout divider;

  @NonNull
  public final ListView listView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView viNearbyLocationsErrorText;

  @NonNull
  public final LinearLayout viNearbyLocationsLoadingLayout;

  @NonNull
  public final LinearLayout viNearbyLocationsResultsLayout;

  @Bindable
  protected NearbyLocationsActivityViewModel mViewModel;

  /**
   * The final fields are assigned once from the views the subclass locates. Callers must keep the
   * parameter order, since several arguments share the LinearLayout type.
   */
  protected AcNearbyLocationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout divider, ListView listView, MapView mapView, Toolbar toolbar,
      TextView viNearbyLocationsErrorText, LinearLayout viNearbyLocationsLoadingLayout,
      LinearLayout viNearbyLocationsResultsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.listView = listView;
    this.mapView = mapView;
    this.toolbar = toolbar;
    this.viNearbyLocationsErrorText = viNearbyLocationsErrorText;
    this.viNearbyLocationsLoadingLayout = viNearbyLocationsLoadingLayout;
    this.viNearbyLocationsResultsLayout = viNearbyLocationsResultsLayout;
  }

  public abstract void setViewModel(@Nullable NearbyLocationsActivityViewModel viewModel);

  /**
   * Returns the model last set, or null before any model has been set.
   */
  @Nullable
  public NearbyLocationsActivityViewModel getViewModel() {
    return mViewModel;
  }
}
