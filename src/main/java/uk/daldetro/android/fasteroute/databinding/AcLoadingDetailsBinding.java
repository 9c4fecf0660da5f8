/*
 * Holds the view references of a loading-details screen together with a bindable
 * LoadingDetailsActivityViewModel. The views are twelve coach icons, two coach-loading containers,
 * a second title row, the toolbar and the toolbar's layout. setViewModel is left to a subclass,
 * and getViewModel hands back whatever that subclass stored.
 */
package uk.daldetro.android.fasteroute.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import uk.daldetro.android.fasteroute.activities.viewmodels.LoadingDetailsActivityViewModel;

public abstract class AcLoadingDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coachIcon0;

  @NonNull
  public final ImageView coachIcon1;

  @NonNull
  public final ImageView coachIcon10;

  @NonNull
  public final ImageView coachIcon11;

  @NonNull
  public final ImageView coachIcon2;

  @NonNull
  public final ImageView coachIcon3;

  @NonNull
  public final ImageView coachIcon4;

  @NonNull
  public final ImageView coachIcon5;

  @NonNull
  public final ImageView coachIcon6;

  @NonNull
  public final ImageView coachIcon7;

  @NonNull
  public final ImageView coachIcon8;

  @NonNull
  public final ImageView coachIcon9;

  @NonNull
  public final ConstraintLayout coachLoadingContainer1;

  @NonNull
  public final ConstraintLayout coachLoadingContainer2;

  @NonNull
  public final LinearLayout linearlayoutTitleSecondline;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout toolbarLayout;

  @Bindable
  protected LoadingDetailsActivityViewModel mViewModel;

  /**
   * The icons arrive in string order: 0, 1, 10, 11, then 2 through 9. All twelve are ImageView, so
   * passing them in numeric order would still compile but would put icons in the wrong fields.
   * Callers must follow this exact order.
   */
  protected AcLoadingDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView coachIcon0, ImageView coachIcon1, ImageView coachIcon10, ImageView coachIcon11,
      ImageView coachIcon2, ImageView coachIcon3, ImageView coachIcon4, ImageView coachIcon5,
      ImageView coachIcon6, ImageView coachIcon7, ImageView coachIcon8, ImageView coachIcon9,
      ConstraintLayout coachLoadingContainer1, ConstraintLayout coachLoadingContainer2,
      LinearLayout linearlayoutTitleSecondline, Toolbar toolbar, LinearLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coachIcon0 = coachIcon0;
    this.coachIcon1 = coachIcon1;
    this.coachIcon10 = coachIcon10;
    this.coachIcon11 = coachIcon11;
    this.coachIcon2 = coachIcon2;
    this.coachIcon3 = coachIcon3;
    this.coachIcon4 = coachIcon4;
    this.coachIcon5 = coachIcon5;
    this.coachIcon6 = coachIcon6;
    this.coachIcon7 = coachIcon7;
    this.coachIcon8 = coachIcon8;
    this.coachIcon9 = coachIcon9;
    this.coachLoadingContainer1 = coachLoadingContainer1;
    this.coachLoadingContainer2 = coachLoadingContainer2;
    this.linearlayoutTitleSecondline = linearlayoutTitleSecondline;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * A null model is accepted.
   */
  public abstract void setViewModel(@Nullable LoadingDetailsActivityViewModel viewModel);

  /**
   * Returns the stored model, which is null until one is set and null again if null is passed.
   */
  @Nullable
  public LoadingDetailsActivityViewModel getViewModel() {
    return mViewModel;
  }
}
