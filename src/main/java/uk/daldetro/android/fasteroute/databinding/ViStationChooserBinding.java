/*
 * Declares the binding type for the vi_station_chooser layout. It holds the label TextView, the
 * AdvancedAutoCompleteTextView and the bound StationChooserViewModel, and its static inflate
 * methods build an instance from that layout resource.
 */
package uk.daldetro.android.fasteroute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.daldetro.android.fasteroute.R;
import uk.daldetro.android.fasteroute.utils.views.AdvancedAutoCompleteTextView;
import uk.daldetro.android.fasteroute.views.viewmodels.StationChooserViewModel;

public abstract class ViStationChooserBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  @NonNull
  public final AdvancedAutoCompleteTextView stationText;

  /**
   * Holds the bound model, which is null until setViewModel is called. Executing bindings reads
   * it, and getViewModel returns it.
   */
  @Bindable
  protected StationChooserViewModel mViewModel;

  /**
   * The two child views are passed in after the implementation finds them in the inflated layout.
   * _localFieldCount is the number of observable slots the base class tracks (one, used for the
   * model's text field).
   */
  protected ViStationChooserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label, AdvancedAutoCompleteTextView stationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.stationText = stationText;
  }

  public abstract void setViewModel(@Nullable StationChooserViewModel viewModel);

  @Nullable
  public StationChooserViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViStationChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, passing DataBindingUtil's default binding
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViStationChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.vi_station_chooser under root, attaching it only when attachToRoot is
    // true, and returns the binding for that layout cast to this type.
    return ViewDataBinding.<ViStationChooserBinding>inflateInternal(inflater, R.layout.vi_station_chooser, root, attachToRoot, component);
  }
}
