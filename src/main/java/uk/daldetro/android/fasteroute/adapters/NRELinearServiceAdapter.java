/*
 * Lists every calling point of one NRELinearService as a row of a track diagram. getCount reports
 * 0 until setLinearService supplies a service, and it bounds the positions getView receives. For
 * each row, getView picks a track segment from its position relative to the current or approaching
 * calling point. It shows a full, bottom-half or top-half train icon where the service is at,
 * approaching or departing. It also builds a status line from actual times, actual messages,
 * expected times or expected messages, in that order of preference. Status text is hidden for
 * services that are not realtime.
 */
package uk.daldetro.android.fasteroute.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import uk.daldetro.android.fasteroute.R;
import uk.daldetro.android.fasteroute.items.NRELinearServiceCallingPointItem;
import uk.daldetro.android.fasteroute.objects.NRELinearService;
import uk.daldetro.android.fasteroute.objects.NREServiceCallingPoint;
import uk.daldetro.kyf.Kyf;

public class NRELinearServiceAdapter extends BaseAdapter {

    private NRELinearService linearService;
    private final Context context;

    public NRELinearServiceAdapter(Context context) {
        this.context = context;
    }

    public void setLinearService(NRELinearService linearService) {
        this.linearService = linearService;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = new NRELinearServiceCallingPointItem(parent.getContext(), parent);
        }

        NREServiceCallingPoint callingPoint = null;

        if (linearService == null || linearService.getAllCallingPoints().size() <= position) {
            Kyf.wtf("Can't find the calling point.");
        }

        // Positions run from 0 to getCount() - 1, so with a service set this index is within the
        // calling-point list.
        callingPoint = linearService.getAllCallingPoints().get(position);
        NRELinearServiceCallingPointItem item = (NRELinearServiceCallingPointItem) convertView;

        /* Make sure the track gets set up properly */
        if (position == 0) {
            /* We're at the start. */
            item.setTrackResource(R.drawable.ic_track_start_dark);

        } else if (position == (linearService.getAllCallingPoints().size() - 1)) {
            /* We're at the end. */
            item.setTrackResource(R.drawable.ic_track_end_light);

        } else {
            // Middle rows are dark up to and including the current calling point. For example,
            // with the current point at index 2, rows 1 and 2 are dark and row 3 onward is light.
            if (linearService.getCurrentCallingPoint() != null) {

                if (position <= linearService.getAllCallingPoints().indexOf(linearService.getCurrentCallingPoint())) {
                    item.setTrackResource(R.drawable.ic_track_dark);
                } else {
                    item.setTrackResource(R.drawable.ic_track_light);
                }

            } else if (linearService.getApproachingCallingPoint() != null) {

                // With no current point, rows strictly before the approaching point are dark. If
                // the service has neither a current nor an approaching point, no track image is
                // set, and a reused row keeps its previous one.
                if (position < linearService.getAllCallingPoints().indexOf(linearService.getApproachingCallingPoint())) {
                    item.setTrackResource(R.drawable.ic_track_dark);
                } else {
                    item.setTrackResource(R.drawable.ic_track_light);
                }
            }
        }

        /* Set the time formatter for this row */
        DateTimeFormatter timeFormatter = DateTimeFormat.forPattern("HH:mm");

        item.setLocation(callingPoint.getName());

        // A missing scheduled time is shown as "??:??" rather than formatted.
        if (callingPoint.getScheduledTime() != null) {
            item.setScheduledTime(timeFormatter.print(callingPoint.getScheduledTime()));
        } else {
            item.setScheduledTime("??:??");
        }

        /* "Full Train" */
        if (callingPoint == linearService.getCurrentCallingPoint()) {
            item.setTrainIconFullResource(linearService.getIcon());
            item.setTrainIconFullVisible(true);
            Kyf.d("Setting train visible.");
        } else {
            item.setTrainIconFullVisible(false);
        }

        /* Bottom Half, Top Half, i.e. the train is on the way to this stop. */
        if (callingPoint == linearService.getApproachingCallingPoint()) {
            item.setTrainIconBottomHalfResource(linearService.getIcon());
            item.setTrainIconBottomHalfVisible(true);
            Kyf.d("Showing bottom half at " + callingPoint.getName());
        } else {
            item.setTrainIconBottomHalfVisible(false);
        }

        /* Top Half, Bottom Half, i.e. the train is on its way to the next stop after this one */
        if (callingPoint == linearService.getDepartingCallingPoint()) {
            item.setTrainIconTopHalfResource(linearService.getIcon());
            item.setTrainIconTopHalfVisible(true);
            Kyf.d("Showing top half at " + callingPoint.getName());
        } else {
            item.setTrainIconTopHalfVisible(false);
        }

        /* Arrival Details */
        StringBuilder adString = new StringBuilder();
        boolean passed = false;

        // The row counts as passed when its index is at or before the index of the service's
        // "here" calling point. If that point is not in the list, indexOf returns -1 and no row is
        // passed.
        if (position <= linearService.getAllCallingPoints().indexOf(linearService.getService().getHereCallingPoint())) {
            passed = true;
        }

        // A recorded actual time takes priority over every other source.
        if (callingPoint.getActualTime() != null) {
            if (callingPoint.getActualTime().equals(callingPoint.getScheduledTime())) {
                // The last calling point, and any row after "here", reads "Arrived". Passed rows
                // before the end read "Departed".
                if (callingPoint == linearService.getAllCallingPoints().get(linearService.getAllCallingPoints().size() - 1) || !passed) {
                    adString.append("Arrived on time");
                } else {
                    adString.append("Departed on time");
                }
                item.setDelayedTimeVisible(false);
            } else {
                // The delay is the whole-minute difference from scheduled to actual time. For
                // example, scheduled 10:02 and actual 10:07 give 5, so a passed middle stop reads
                // "Departed 5 minutes late", with 10:07 in the delayed field.
                Period delayPeriod = new Period(callingPoint.getScheduledTime(), callingPoint.getActualTime(), PeriodType.minutes());

                if (callingPoint == linearService.getAllCallingPoints().get(linearService.getAllCallingPoints().size() - 1) || !passed) {
                    adString.append("Arrived ");
                } else {
                    adString.append("Departed ");
                }

                // An early actual time gives a negative period and is reported as on time.
                if (delayPeriod.getMinutes() < 0) {
                    adString.append("on time");
                    item.setDelayedTimeVisible(false);
                } else {
                    adString.append(delayPeriod.getMinutes());
                    adString.append(" minutes late");
                    item.setDelayedTime(timeFormatter.print(callingPoint.getActualTime()));
                    item.setDelayedTimeVisible(true);
                }
            }
        } else if (!callingPoint.getActualMessage().isEmpty()) {
            // The actual message is shown in the status line. The delayed field shows it too,
            // except when the message is "No report".
            adString.append(callingPoint.getActualMessage());
            if (!callingPoint.getActualMessage().equals("No report")) {
                item.setDelayedTime(callingPoint.getActualMessage());
                item.setDelayedTimeVisible(true);
            } else {
                item.setDelayedTimeVisible(false);
            }
        } else if (callingPoint.getExpectedTime() != null && callingPoint.getScheduledTime() != null) {
            // This branch applies only when both expected and scheduled times are known. It
            // mirrors the actual-time logic but with "Due" wording.
            if (callingPoint.getExpectedTime().equals(callingPoint.getScheduledTime())) {
                adString.append("On time");
                item.setDelayedTimeVisible(false);
            } else {
                Period delayPeriod = new Period(callingPoint.getScheduledTime(), callingPoint.getExpectedTime(), PeriodType.minutes());
                if (delayPeriod.getMinutes() < 0) {
                    adString.append("On time");
                    item.setDelayedTimeVisible(false);
                } else {
                    adString.append("Due ");
                    adString.append(delayPeriod.getMinutes());
                    adString.append(" minutes late");
                    item.setDelayedTime(timeFormatter.print(callingPoint.getExpectedTime()));
                    item.setDelayedTimeVisible(true);
                }
            }
        } else if (!callingPoint.getExpectedMessage().isEmpty()) {
            // An expected message is shown in both the status line and the delayed field.
            adString.append(callingPoint.getExpectedMessage());
            item.setDelayedTime(callingPoint.getExpectedMessage());
            item.setDelayedTimeVisible(true);
        } else {
            // No time or message is available, so the row reads "Unknown" and the case is logged.
            adString.append("Unknown");
            item.setDelayedTimeVisible(false);
            Kyf.e("Unknown Due Text Situation. Expected Message: %s.", callingPoint.getExpectedMessage());
        }

        item.setTimeDetails(adString.toString());

        /* Invisible everything if we're in a non-realtime situation */
        if (!linearService.getService().isRealtime()) {
            // For a service that is not realtime, both text views are hidden after being filled.
            item.setTimeDetailsVisible(false);
            item.setDelayedTimeVisible(false);
        } else {
            item.setTimeDetailsVisible(true);
        }

        return convertView;
    }

    @Override
    public Object getItem(int position) {
        // getView reads calling points straight from the service, so there is no item object to
        // return.
        Kyf.wtf("Not expecting getItem() to be called.");
        return null;
    }

    @Override
    public int getCount() {
        if (linearService == null)
            return 0;

        return linearService.getAllCallingPoints().size();
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }
}
