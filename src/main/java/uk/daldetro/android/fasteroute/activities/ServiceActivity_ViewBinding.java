/*
 * ButterKnife view binding for ServiceActivity: the constructor looks up four views by ID in the
 * source view and assigns them to the activity's fields. Each findRequired lookup throws if the ID
 * is absent, naming the field in its message. unbind nulls those fields and drops the target.
 */
package uk.daldetro.android.fasteroute.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import uk.daldetro.android.fasteroute.R;

public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  @UiThread
  public ServiceActivity_ViewBinding(ServiceActivity target, View source) {
    this.target = target;

    target.mTitleContainer = Utils.findRequiredView(source, R.id.linearlayout_title, "field 'mTitleContainer'");
    target.mTitleSecondLine = Utils.findRequiredView(source, R.id.linearlayout_title_secondline, "field 'mTitleSecondLine'");
    target.mTitle = Utils.findRequiredView(source, R.id.toolbar_title_layout, "field 'mTitle'");
    // The typed lookup also casts the view to AppBarLayout, so the field gets the concrete type
    // the activity uses.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleContainer = null;
    target.mTitleSecondLine = null;
    target.mTitle = null;
    target.mAppBarLayout = null;
  }
}
