/*
 * Holds the home screen's view references and its bindable HomeActivityViewModel. The views are
 * fixed at construction, and setViewModel is left to a subclass that pushes model values into
 * them.
 */
package uk.daldetro.android.fasteroute.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import uk.daldetro.android.fasteroute.activities.viewmodels.HomeActivityViewModel;
import uk.daldetro.android.fasteroute.views.FavouriteBoardsView;
import uk.daldetro.android.fasteroute.views.StationChooserView;

public abstract class AcHomeBinding extends ViewDataBinding {
  @NonNull
  public final FavouriteBoardsView acHomeFavouriteBoardsView;

  @NonNull
  public final LinearLayout acHomeLayoutNoFavourites;

  @NonNull
  public final StationChooserView acHomeStationChooserView;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected HomeActivityViewModel mViewModel;

  /**
   * The subclass locates each view in the inflated layout and passes it in. The fields are final,
   * so they cannot be swapped afterwards.
   */
  protected AcHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FavouriteBoardsView acHomeFavouriteBoardsView, LinearLayout acHomeLayoutNoFavourites,
      StationChooserView acHomeStationChooserView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acHomeFavouriteBoardsView = acHomeFavouriteBoardsView;
    this.acHomeLayoutNoFavourites = acHomeLayoutNoFavourites;
    this.acHomeStationChooserView = acHomeStationChooserView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable HomeActivityViewModel viewModel);

  /**
   * Returns the model last given to setViewModel, or null before any has been set.
   */
  @Nullable
  public HomeActivityViewModel getViewModel() {
    return mViewModel;
  }
}
