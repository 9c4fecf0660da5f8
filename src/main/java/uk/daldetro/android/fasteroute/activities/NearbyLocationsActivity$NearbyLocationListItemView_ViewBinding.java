/*
 * Looks up the two text views of a nearby-location list item by id, stores them on the target item
 * view, and clears them again on unbind.
 */
package uk.daldetro.android.fasteroute.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.daldetro.android.fasteroute.R;

public class NearbyLocationsActivity$NearbyLocationListItemView_ViewBinding implements Unbinder {
  private NearbyLocationsActivity.NearbyLocationListItemView target;

  public NearbyLocationsActivity$NearbyLocationListItemView_ViewBinding(
      NearbyLocationsActivity.NearbyLocationListItemView target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when the id is missing or is not a
    // TextView.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.it_nearby_location_name, "field 'nameView'", TextView.class);
    target.distanceView = Utils.findRequiredViewAsType(source, R.id.it_nearby_location_distance, "field 'distanceView'", TextView.class);
  }

  @Override
  public void unbind() {
    NearbyLocationsActivity.NearbyLocationListItemView target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.distanceView = null;
  }
}
