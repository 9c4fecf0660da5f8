/*
 * Declares the binding type for the vi_nre_board layout. It holds final references to the layout's
 * sixteen views and two bindable variables, a NREBoardViewModel and a boolean, and provides static
 * inflate helpers. Both setters are abstract, so a subclass decides how each variable reaches the
 * views. This class only stores the view references and returns the variables through its getters.
 * Inflation goes through ViewDataBinding.inflateInternal, which returns the binding for that
 * layout id typed as this class.
 */
package uk.daldetro.android.fasteroute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.daldetro.android.fasteroute.R;
import uk.daldetro.android.fasteroute.utils.views.AdvancedAutoCompleteTextView;
import uk.daldetro.android.fasteroute.utils.views.SwipeRefreshLayoutCustomScroller;
import uk.daldetro.android.fasteroute.views.viewmodels.NREBoardViewModel;

public abstract class ViNreBoardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView nrccIndicatorView;

  @NonNull
  public final LinearLayout nrccLayout;

  @NonNull
  public final LinearLayout nrccTextLayout;

  @NonNull
  public final TextView nrccTextView;

  @NonNull
  public final ListView servicesList;

  @NonNull
  public final SwipeRefreshLayoutCustomScroller swipeRefreshLayout;

  @NonNull
  public final TextView vpNreBoardErrorMessage;

  @NonNull
  public final LinearLayout vpNreBoardFilterLayout;

  @NonNull
  public final ImageView vpNreBoardFilterOnClear;

  @NonNull
  public final TextView vpNreBoardFilterOnTextView;

  @NonNull
  public final AdvancedAutoCompleteTextView vpNreBoardFilterTextView;

  @NonNull
  public final LinearLayout vpNreBoardLoadingPanel;

  @NonNull
  public final TextView vpNreBoardNoDeparturesText;

  @NonNull
  public final ProgressBar vpNreBoardProgressBar;

  @NonNull
  public final LinearLayout vpNreBoardResultsLayout;

  @NonNull
  public final TextView vpNreBoardSearchingText;

  /**
   * Holds the view model as assigned by the subclass's setViewModel; getViewModel returns it as
   * is, possibly null.
   */
  @Bindable
  protected NREBoardViewModel mViewModel;

  /**
   * Stays false, the Java default, until setNrccExpanded is called.
   */
  @Bindable
  protected boolean mNrccExpanded;

  /**
   * Takes views that the caller has already located, in the order of this parameter list.
   * _localFieldCount is the number of observable fields the subclass can watch.
   */
  protected ViNreBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView nrccIndicatorView, LinearLayout nrccLayout, LinearLayout nrccTextLayout,
      TextView nrccTextView, ListView servicesList, SwipeRefreshLayoutCustomScroller swipeRefreshLayout,
      TextView vpNreBoardErrorMessage, LinearLayout vpNreBoardFilterLayout,
      ImageView vpNreBoardFilterOnClear, TextView vpNreBoardFilterOnTextView,
      AdvancedAutoCompleteTextView vpNreBoardFilterTextView, LinearLayout vpNreBoardLoadingPanel,
      TextView vpNreBoardNoDeparturesText, ProgressBar vpNreBoardProgressBar,
      LinearLayout vpNreBoardResultsLayout, TextView vpNreBoardSearchingText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stores each view argument exactly as given; the fields are final, so these references stay
    // fixed for the binding's lifetime.
    this.nrccIndicatorView = nrccIndicatorView;
    this.nrccLayout = nrccLayout;
    this.nrccTextLayout = nrccTextLayout;
    this.nrccTextView = nrccTextView;
    this.servicesList = servicesList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.vpNreBoardErrorMessage = vpNreBoardErrorMessage;
    this.vpNreBoardFilterLayout = vpNreBoardFilterLayout;
    this.vpNreBoardFilterOnClear = vpNreBoardFilterOnClear;
    this.vpNreBoardFilterOnTextView = vpNreBoardFilterOnTextView;
    this.vpNreBoardFilterTextView = vpNreBoardFilterTextView;
    this.vpNreBoardLoadingPanel = vpNreBoardLoadingPanel;
    this.vpNreBoardNoDeparturesText = vpNreBoardNoDeparturesText;
    this.vpNreBoardProgressBar = vpNreBoardProgressBar;
    this.vpNreBoardResultsLayout = vpNreBoardResultsLayout;
    this.vpNreBoardSearchingText = vpNreBoardSearchingText;
  }

  /**
   * Left abstract so the subclass can store the model, mark it dirty and schedule a rebind of the
   * views that depend on it.
   */
  public abstract void setViewModel(@Nullable NREBoardViewModel viewModel);

  @Nullable
  public NREBoardViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Also abstract: updating mNrccExpanded and refreshing the views that depend on it is left to
   * the subclass.
   */
  public abstract void setNrccExpanded(boolean nrccExpanded);

  public boolean getNrccExpanded() {
    return mNrccExpanded;
  }

  @NonNull
  public static ViNreBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflation uses the default binding component, as DataBindingUtil does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller pass its own binding component, typed as Object, in place of the default one.
   */
  @NonNull
  public static ViNreBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater.inflate, attachToRoot decides whether the inflated layout is added to
    // root. The generic argument types the result as this class.
    return ViewDataBinding.<ViNreBoardBinding>inflateInternal(inflater, R.layout.vi_nre_board, root, attachToRoot, component);
  }
}
