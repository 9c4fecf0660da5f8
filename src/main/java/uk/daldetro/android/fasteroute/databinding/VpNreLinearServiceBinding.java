/*
 * Declares the binding type for the vp_nre_linear_service layout. It keeps the bound
 * NRELinearServiceViewModel in a protected field, exposes it through getViewModel and leaves
 * setViewModel to the implementation, which stores the model and schedules a rebind. The static
 * inflate methods create an instance from that layout resource.
 */
package uk.daldetro.android.fasteroute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.daldetro.android.fasteroute.R;
import uk.daldetro.android.fasteroute.views.viewmodels.NRELinearServiceViewModel;

public abstract class VpNreLinearServiceBinding extends ViewDataBinding {
  /**
   * Holds the bound model, which is null until setViewModel runs. The binding passes it unchanged
   * to the root view.
   */
  @Bindable
  protected NRELinearServiceViewModel mViewModel;

  protected VpNreLinearServiceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable NRELinearServiceViewModel viewModel);

  /**
   * Returns whatever setViewModel last stored, including null.
   */
  @Nullable
  public NRELinearServiceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VpNreLinearServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, passing DataBindingUtil's default binding
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VpNreLinearServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.vp_nre_linear_service under root, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<VpNreLinearServiceBinding>inflateInternal(inflater, R.layout.vp_nre_linear_service, root, attachToRoot, component);
  }
}
