/*
 * Links a calling-point item to its child views for ButterKnife. When the item's constructor calls
 * ButterKnife.bind, this class fills its fields. The constructor looks up each annotated view by
 * id in the source view and stores it in the matching field of the item. unbind clears those
 * fields again.
 */
package uk.daldetro.android.fasteroute.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.daldetro.android.fasteroute.R;

public class NRELinearServiceCallingPointItem_ViewBinding implements Unbinder {
  private NRELinearServiceCallingPointItem target;

  public NRELinearServiceCallingPointItem_ViewBinding(NRELinearServiceCallingPointItem target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the layout or
    // the view is of another type, so a layout mismatch shows up at construction rather than at
    // first use.
    target.trackView = Utils.findRequiredViewAsType(source, R.id.item_nre_service_calling_point_track_image, "field 'trackView'", ImageView.class);
    target.locationView = Utils.findRequiredViewAsType(source, R.id.item_nre_service_calling_point_location, "field 'locationView'", TextView.class);
    target.scheduledTimeView = Utils.findRequiredViewAsType(source, R.id.item_nre_service_calling_point_time, "field 'scheduledTimeView'", TextView.class);
    target.trainIconFullView = Utils.findRequiredViewAsType(source, R.id.item_nre_service_calling_point_train_image, "field 'trainIconFullView'", ImageView.class);
    target.trainIconTopHalfView = Utils.findRequiredViewAsType(source, R.id.item_nre_service_calling_point_train_top_half_image, "field 'trainIconTopHalfView'", ImageView.class);
    target.trainIconBottomHalfView = Utils.findRequiredViewAsType(source, R.id.item_nre_service_calling_point_train_bottom_half_image, "field 'trainIconBottomHalfView'", ImageView.class);
    target.timeDetailsView = Utils.findRequiredViewAsType(source, R.id.item_nre_service_calling_point_time_details, "field 'timeDetailsView'", TextView.class);
    target.delayedTimeView = Utils.findRequiredViewAsType(source, R.id.item_nre_service_calling_point_time_delayed, "field 'delayedTimeView'", TextView.class);
  }

  @Override
  public void unbind() {
    NRELinearServiceCallingPointItem target = this.target;
    // Clearing target first makes a second unbind throw instead of running again. Nulling the
    // fields afterwards drops the item's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trackView = null;
    target.locationView = null;
    target.scheduledTimeView = null;
    target.trainIconFullView = null;
    target.trainIconTopHalfView = null;
    target.trainIconBottomHalfView = null;
    target.timeDetailsView = null;
    target.delayedTimeView = null;
  }
}
