/*
 * Declares the binding type for the vp_nre_board layout. It keeps the bound NREBoardViewModel in a
 * protected field and leaves setViewModel to the implementation. The static inflate methods build
 * an instance from that layout resource.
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
import uk.daldetro.android.fasteroute.views.viewmodels.NREBoardViewModel;

public abstract class VpNreBoardBinding extends ViewDataBinding {
  @Bindable
  protected NREBoardViewModel mViewModel;

  /**
   * Takes no child view references, because the only bound view is the layout's root NREBoardView.
   */
  protected VpNreBoardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable NREBoardViewModel viewModel);

  @NonNull
  public static VpNreBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, passing DataBindingUtil's default binding
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VpNreBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.vp_nre_board under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<VpNreBoardBinding>inflateInternal(inflater, R.layout.vp_nre_board, root, attachToRoot, component);
  }
}
