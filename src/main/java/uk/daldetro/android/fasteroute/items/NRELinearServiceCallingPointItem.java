/*
 * Builds a single row of a service's calling-point list in code, as a LinearLayout that inflates
 * its own layout into itself and then binds its child views. After construction, the caller sets
 * each part through the setters. These cover the track image, the location name, the scheduled
 * time, the delay and details texts, and three train icons (a full one, a top half and a bottom
 * half), each with its own visibility switch.
 */
package uk.daldetro.android.fasteroute.items;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import uk.daldetro.android.fasteroute.R;
import uk.daldetro.kyf.Kyf;

public class NRELinearServiceCallingPointItem extends LinearLayout {

  @BindView(R.id.item_nre_service_calling_point_track_image)
  ImageView trackView;

  @BindView(R.id.item_nre_service_calling_point_location)
  TextView locationView;

  @BindView(R.id.item_nre_service_calling_point_time)
  TextView scheduledTimeView;

  @BindView(R.id.item_nre_service_calling_point_train_image)
  ImageView trainIconFullView;

  @BindView(R.id.item_nre_service_calling_point_train_top_half_image)
  ImageView trainIconTopHalfView;

  @BindView(R.id.item_nre_service_calling_point_train_bottom_half_image)
  ImageView trainIconBottomHalfView;

  @BindView(R.id.item_nre_service_calling_point_time_details)
  TextView timeDetailsView;

  @BindView(R.id.item_nre_service_calling_point_time_delayed)
  TextView delayedTimeView;

  public NRELinearServiceCallingPointItem(Context context, ViewGroup parent) {
    super(context);
    // Passing this as the root attaches the inflated views as children of this item, and inflate
    // then returns the root, so v is this same item.
    ViewGroup v = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_nre_service_calling_point, this);

    Kyf.v("Inflating View.");

    // Binding fills the annotated fields from this item's own children; every setter below depends
    // on those fields being set here.
    ButterKnife.bind(v);
  }

  public void setTrackResource(int id) {
    this.trackView.setImageResource(id);
  }

  public void setLocation(CharSequence location) {
    this.locationView.setText(location);
  }

  public void setScheduledTime(CharSequence time) {
    this.scheduledTimeView.setText(time);
  }

  public void setTrainIconFullResource(int id) {
    this.trainIconFullView.setImageResource(id);
  }

  public void setTrainIconTopHalfResource(int id) {
    this.trainIconTopHalfView.setImageResource(id);
  }

  public void setTrainIconBottomHalfResource(int id) {
    this.trainIconBottomHalfView.setImageResource(id);
  }

  /**
   * The train icons and the time details use INVISIBLE, so they keep their space and the row's
   * layout does not shift as they are toggled.
   */
  public void setTrainIconFullVisible(boolean visible) {
    if (visible) {
      this.trainIconFullView.setVisibility(VISIBLE);
    } else {
      this.trainIconFullView.setVisibility(INVISIBLE);
    }
  }

  public void setTrainIconTopHalfVisible(boolean visible) {
    if (visible) {
      this.trainIconTopHalfView.setVisibility(VISIBLE);
    } else {
      this.trainIconTopHalfView.setVisibility(INVISIBLE);
    }
  }

  public void setTrainIconBottomHalfVisible(boolean visible) {
    if (visible) {
      this.trainIconBottomHalfView.setVisibility(VISIBLE);
    } else {
      this.trainIconBottomHalfView.setVisibility(INVISIBLE);
    }
  }

  public void setTimeDetails(CharSequence details) {
    this.timeDetailsView.setText(details);
  }

  public void setTimeDetailsVisible(boolean visible) {
    if (visible) {
      this.timeDetailsView.setVisibility(VISIBLE);
    } else {
      this.timeDetailsView.setVisibility(INVISIBLE);
    }
  }

  public void setDelayedTime(CharSequence delayedTime) {
    this.delayedTimeView.setText(delayedTime);
  }

  /**
   * Unlike the other switches, the delayed time uses GONE, so when hidden it takes no space in the
   * row.
   */
  public void setDelayedTimeVisible(boolean visible) {
    if (visible) {
      this.delayedTimeView.setVisibility(VISIBLE);
    } else {
      this.delayedTimeView.setVisibility(GONE);
    }
  }
}
