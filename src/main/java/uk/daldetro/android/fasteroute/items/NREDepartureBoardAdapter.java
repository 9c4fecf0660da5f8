/*
 * Fills one row of a station's departure or arrival board list from the service wrapped in each
 * item. The adapter is built with a direction string and a list of items. For each position,
 * getView resolves the service and reuses or inflates the row layout. It then sets the scheduled
 * time, the origin or destination, an on-time or due status with its icon, and a countdown label.
 * It also sets the platform or bus/ferry text, whether the realtime fields are visible, a
 * reliability colour bar and the train icon. The arrival and departure paths repeat the same steps
 * against the arrival or departure fields of the service.
 */
package uk.daldetro.android.fasteroute.items;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.joda.time.LocalTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import uk.daldetro.android.fasteroute.R;
import uk.daldetro.android.fasteroute.objects.NREDepartureBoardService;
import uk.daldetro.kyf.Kyf;

public class NREDepartureBoardAdapter extends ArrayAdapter<NREDepartureBoardServiceItem> {
  private final String direction;

  public NREDepartureBoardAdapter(Context context, ArrayList<NREDepartureBoardServiceItem> items, String direction) {
    // Passing 0 as the layout resource is harmless here because getView is overridden and inflates
    // its own layout; the base class is only used to hold the list.
    super(context, 0, items);

    // "arrivals" shows arrivals; any other value shows departures
    this.direction = direction;
  }

  /**
   * Labels are built by joining English text with numbers, which the lint check on setText would
   * otherwise flag.
   */
  @SuppressLint("SetTextI18n")
  @Override
  public View getView(int position, View oldView, ViewGroup parent) {
    // Resolve the NRE Departure Board Service.
    NREDepartureBoardService service = getItem(position).getService();

    // Inflate the view (if needed).
    View convertView;
    // A recycled row is reused when the list passes one in, and every view below is set again on
    // each call, so no text, icon or visibility from a previous service is left behind.
    if (oldView == null) {
      // Inflating against the parent with attachToRoot false lets the row's layout parameters be
      // resolved for the list, while leaving the list to add the view itself.
      convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nre_departure_board_service, parent, false);
    } else {
      convertView = oldView;
    }

    // Get and modify individual views.
    ImageView trainIconImageView = (ImageView) convertView.findViewById(R.id.trainIconImageView);

    TextView scheduledDepartureTimeTextView = (TextView) convertView.findViewById(R.id.scheduledDepartureTimeTextView);
    TextView destinationTextView = (TextView) convertView.findViewById(R.id.destinationTextView);
    TextView estimatedDepartureTimeTextView = (TextView) convertView.findViewById(R.id.estimatedDepartureTimeTextView);
    TextView leavingInTextView = (TextView) convertView.findViewById(R.id.leavingInTextView);
    TextView platformTextView = (TextView) convertView.findViewById(R.id.platformTextView);

    ImageView statusIconImageView = (ImageView) convertView.findViewById(R.id.statusIconImageView);

    View reliabilityBar = convertView.findViewById(R.id.nredb_reliability_bar);

    // Fill in the fields with data.
    DateTimeFormatter formatter = DateTimeFormat.forPattern("HH:mm");
    // Arrivals show the scheduled arrival time in the same view that departures use for the
    // scheduled departure, and both are printed as 24-hour HH:mm, for example 14:05.
    if (direction.equals("arrivals")) {
      if (service.getScheduledArrivalTime() == null) {
        Kyf.e("Think we're in arrivals but got an item with no scheduled arrival time.");
        scheduledDepartureTimeTextView.setText("Unknown");
      } else {
        scheduledDepartureTimeTextView.setText(formatter.print(service.getScheduledArrivalTime()));
      }
    } else {
      scheduledDepartureTimeTextView.setText(formatter.print(service.getScheduledDepartureTime()));
    }

    if (direction.equals("arrivals")) {
      // Arrivals name where the train comes from and departures where it goes, both in the one
      // destination view.
      destinationTextView.setText(service.getOriginText());
    } else {
      destinationTextView.setText(service.getDestinationText());
    }

    if (direction.equals("arrivals")) {
      if (service.hasExpectedArrivalTime()) {
        // Whole minutes between two times of day. Only zero is tested, so an early or late train,
        // or one whose schedule crosses midnight, shows "Due HH:mm".
        // With no scheduled time there is no delay to measure, and the expected time shows as due.
        Period delay = service.getScheduledArrivalTime() == null ? null : new Period(service.getScheduledArrivalTime(), service.getExpectedArrivalTime(), PeriodType.minutes());
        // Example: scheduled 10:00 and expected 10:00 give 0 minutes, so the row shows On Time
        // with the success icon; expected 10:03 gives 3 minutes and the row shows Due 10:03 with
        // the warning icon.
        if (delay != null && delay.getMinutes() == 0) {
          estimatedDepartureTimeTextView.setText("On Time");
          statusIconImageView.setImageResource(R.drawable.sig_success);
        } else {
          estimatedDepartureTimeTextView.setText("Due " + formatter.print(service.getExpectedArrivalTime()));
          statusIconImageView.setImageResource(R.drawable.sig_warning);
        }

        // Times more than 21 hours in the past are taken to fall on the next day.
        Period timeToTrain = new Period(LocalTime.now(), service.getExpectedArrivalTime(), PeriodType.minutes());
        // Example: at 23:50, a train expected at 00:05 gives -1425 minutes, which is below -1260,
        // so 1440 is added and the countdown reads 15. A train a few minutes overdue, say -5,
        // stays negative.
        int timeToTrainMins = timeToTrain.getMinutes();
        if (timeToTrainMins < -21 * 60) {
          timeToTrainMins += 24 * 60;
        }

        // Display the time until the train in the label.
        if (timeToTrainMins < 1) {
          // Zero or any negative count, such as a train expected five minutes ago, lands here. A
          // null realtime flag is treated as not realtime.
          if (service.getRealtime() != null && service.getRealtime()) {
            leavingInTextView.setText("Arriving now");
          } else {
            leavingInTextView.setText("Scheduled to arrive now");
          }
        } else {
          StringBuilder statement = new StringBuilder();
          if (service.getRealtime() != null && service.getRealtime()) {
            statement.append("Arriving in ");
          } else {
            statement.append("Scheduled to arrive in ");
          }

          // Up to 60, the count stays in minutes, so 60 reads 60 minutes. Above that, it splits
          // into hours and a remainder: 135 gives 2 hours 15 minutes, 61 gives 1 hour 1 minute,
          // and 120 gives just 2 hours.
          if (timeToTrainMins == 1) {
            statement.append(timeToTrainMins);
            statement.append(" minute");
          } else if (timeToTrainMins <= 60) {
            statement.append(timeToTrainMins);
            statement.append(" minutes");
          } else {
            statement.append(timeToTrainMins / 60);

            if (timeToTrainMins / 60 == 1) {
              statement.append(" hour");
            } else {
              statement.append(" hours");
            }

            if (timeToTrainMins % 60 != 0) {
              statement.append(" ");
              statement.append(timeToTrainMins % 60);
              if (timeToTrainMins % 60 == 1) {
                statement.append(" minute");
              } else {
                statement.append(" minutes");
              }
            }
          }

          leavingInTextView.setText(statement.toString());
        }
      } else {
        // Without an expected time, the service's message text is shown as given and the countdown
        // is cleared. Only a message equal to cancelled in any letter case gets the fail icon;
        // anything else gets the warning icon.
        estimatedDepartureTimeTextView.setText(service.getExpectedArrivalMessage());
        leavingInTextView.setText("");
        if (service.getExpectedArrivalMessage().toLowerCase().equals("cancelled")) {
          statusIconImageView.setImageResource(R.drawable.sig_fail);
        } else {
          statusIconImageView.setImageResource(R.drawable.sig_warning);
        }
      }
    } else {
      // Mirrors the arrival branch step for step, using the departure fields and the Leaving
      // wording, so a change to one branch usually needs the same change in the other.
      if (service.hasExpectedDepartureTime()) {
        Period delay = new Period(service.getScheduledDepartureTime(), service.getExpectedDepartureTime(), PeriodType.minutes());
        if (delay.getMinutes() == 0) {
          estimatedDepartureTimeTextView.setText("On Time");
          statusIconImageView.setImageResource(R.drawable.sig_success);
        } else {
          estimatedDepartureTimeTextView.setText("Due " + formatter.print(service.getExpectedDepartureTime()));
          statusIconImageView.setImageResource(R.drawable.sig_warning);
        }

        // Times more than 21 hours in the past are taken to fall on the next day.
        Period timeToTrain = new Period(LocalTime.now(), service.getExpectedDepartureTime(), PeriodType.minutes());
        int timeToTrainMins = timeToTrain.getMinutes();
        if (timeToTrainMins < -21 * 60) {
          timeToTrainMins += 24 * 60;
        }

        // Display the time until the train in the label.
        if (timeToTrainMins < 1) {
          if (service.getRealtime() != null && service.getRealtime()) {
            leavingInTextView.setText("Leaving now");
          } else {
            leavingInTextView.setText("Scheduled to leave now");
          }
        } else {
          StringBuilder statement = new StringBuilder();
          if (service.getRealtime() != null && service.getRealtime()) {
            statement.append("Leaving in ");
          } else {
            statement.append("Scheduled to leave in ");
          }

          if (timeToTrainMins == 1) {
            statement.append(timeToTrainMins);
            statement.append(" minute");
          } else if (timeToTrainMins <= 60) {
            statement.append(timeToTrainMins);
            statement.append(" minutes");
          } else {
            statement.append(timeToTrainMins / 60);

            if (timeToTrainMins / 60 == 1) {
              statement.append(" hour");
            } else {
              statement.append(" hours");
            }

            if (timeToTrainMins % 60 != 0) {
              statement.append(" ");
              statement.append(timeToTrainMins % 60);
              if (timeToTrainMins % 60 == 1) {
                statement.append(" minute");
              } else {
                statement.append(" minutes");
              }
            }
          }

          leavingInTextView.setText(statement.toString());
        }
      } else {
        estimatedDepartureTimeTextView.setText(service.getExpectedDepartureMessage());
        leavingInTextView.setText("");
        if (service.getExpectedDepartureMessage().toLowerCase().equals("cancelled")) {
          statusIconImageView.setImageResource(R.drawable.sig_fail);
        } else {
          statusIconImageView.setImageResource(R.drawable.sig_warning);
        }
      }
    }

    // Bus and ferry services show their type in place of a platform. For other services, a null or
    // empty platform clears the text so a recycled row does not keep an old platform.
    if (service.getServiceType() != null && service.getServiceType().equals("bus")) {
      platformTextView.setText("Bus Service");
    } else if (service.getServiceType() != null && service.getServiceType().equals("ferry")) {
      platformTextView.setText("Ferry Service");
    } else {
      if (service.getPlatform() != null && !service.getPlatform().isEmpty()) {
        platformTextView.setText("Platform " + service.getPlatform());
      } else {
        platformTextView.setText("");
      }
    }

    // The estimated time and status icon are shown only for realtime services, and GONE also
    // removes their space from the row. Their text and icon are still set above in either case.
    if (service.getRealtime() != null && service.getRealtime()) {
      estimatedDepartureTimeTextView.setVisibility(View.VISIBLE);
      statusIconImageView.setVisibility(View.VISIBLE);
    } else {
      estimatedDepartureTimeTextView.setVisibility(View.GONE);
      statusIconImageView.setVisibility(View.GONE);
    }

    // Good, mediocre and bad map to the success, warning and fail colours. Null gets the secondary
    // background, and any other string gets the shade colour.
    if (service.getReliability() == null) {
      reliabilityBar.setBackgroundResource(R.color.background_secondary);
    } else if (service.getReliability().equals("good")) {
      reliabilityBar.setBackgroundResource(R.color.success);
    } else if (service.getReliability().equals("mediocre")) {
      reliabilityBar.setBackgroundResource(R.color.warning);
    } else if (service.getReliability().equals("bad")) {
      reliabilityBar.setBackgroundResource(R.color.fail);
    } else {
      reliabilityBar.setBackgroundResource(R.color.shade);
    }


    // The value of getIcon is used as a drawable resource id.
    trainIconImageView.setImageResource(service.getIcon());

    return convertView;
  }
}
