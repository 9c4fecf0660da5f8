/*
 * Models one end-to-end route of a service that passes through the booked station. It is built
 * from one list of earlier stops, the booked stop itself, and one list of later stops. The
 * constructor joins these into a single list in travel order. It then works out where the train is
 * now and reads the service type from one of the chosen lists. `updateCurrentCallingPoint` reads
 * the wall clock, so calling it again later can move the position without changing the stop list.
 * The result is either one current stop, or a departing stop and an approaching stop when the
 * train is between two stops.
 */
package uk.daldetro.android.fasteroute.objects;

import java.util.ArrayList;

import org.joda.time.LocalTime;

import uk.daldetro.android.fasteroute.utils.ResourceHelper;
import uk.daldetro.kyf.Kyf;

public class NRELinearService {
    private final NREService service;
    private final int previousCallingPointListIndex;
    private final int subsequentCallingPointListIndex;
    /**
     * Never empty, because the booked stop is always added. Index 0 is the origin and the last
     * entry is the destination, which `getOrigin`, `getDestination` and `getIcon` rely on.
     */
    private final ArrayList<NREServiceCallingPoint> allCallingPoints; //in order of travel
    /**
     * After an update that resolves a position, either this field alone is set, or
     * `approachingCallingPoint` and `departingCallingPoint` are set together while this one is
     * null.
     */
    private NREServiceCallingPoint currentCallingPoint;
    private NREServiceCallingPoint approachingCallingPoint;
    private NREServiceCallingPoint departingCallingPoint;
    private String serviceType;

    public NRELinearService(NREService service,
                            int previousCallingPointListIndex,
                            int subsequentCallingPointListIndex) {
        this.service = service;
        this.previousCallingPointListIndex = previousCallingPointListIndex;
        this.subsequentCallingPointListIndex = subsequentCallingPointListIndex;

        // Combine the previous calling point list (if it's there), this calling point and the subsequent calling point list (if it's there)
        this.allCallingPoints = new ArrayList<>();
        // A negative index means there is no list on that side. For example, (-1, 2) gives only
        // the booked stop followed by subsequent list 2.
        if (previousCallingPointListIndex >= 0) {
            allCallingPoints.addAll(service.getPreviousCallingPointLists().get(previousCallingPointListIndex).getCallingPoints());
        }
        allCallingPoints.add(service.getHereCallingPoint());

        if (subsequentCallingPointListIndex >= 0) {
            allCallingPoints.addAll(service.getSubsequentCallingPointLists().get(subsequentCallingPointListIndex).getCallingPoints());
        }

        // Runs once here so the position fields hold a value as soon as construction finishes.
        updateCurrentCallingPoint();
        // The subsequent list's type takes priority, then the previous list's. "train" is used
        // when neither index is usable.
        if (subsequentCallingPointListIndex > -1 && service.getSubsequentCallingPointLists().get(subsequentCallingPointListIndex) != null) {
            this.serviceType = service.getSubsequentCallingPointLists().get(subsequentCallingPointListIndex).getServiceType();
        }
        else if (previousCallingPointListIndex > -1 && service.getPreviousCallingPointLists().get(previousCallingPointListIndex) != null){
            this.serviceType = service.getPreviousCallingPointLists().get(previousCallingPointListIndex).getServiceType();
        }
        else {
            Kyf.d("Could not determine service type.");
            this.serviceType = "train";
        }
    }

    /**
     * Picks the position through a fixed chain of cases, each ending with a debug log. Only the
     * last case compares stop times against the current clock.
     */
    public void updateCurrentCallingPoint() {
        // Size 1 happens only when both indexes were negative, so the booked stop is the whole
        // route.
        if (allCallingPoints.size() == 1) {
            // We're only here, there aren't any other calling points.
            currentCallingPoint = allCallingPoints.get(0);
            approachingCallingPoint = null;
            departingCallingPoint = null;
            Kyf.d("0) Workaround bug #349.");
        }
        else if ((service.getActualArrivalTime() != null || !service.getActualArrivalMessage().isEmpty()) &&
                service.getActualDepartureTime() == null && service.getActualDepartureMessage().isEmpty()) {
            // We have arrived at the booked calling point, but have not departed from it yet.
            currentCallingPoint = service.getHereCallingPoint();
            approachingCallingPoint = null;
            departingCallingPoint = null;
            Kyf.d("1) We are literally here.");
        }
        else {
            // We're not currently stopped at the booked calling point.
            NREServiceCallingPoint firstCallingPoint = allCallingPoints.get(0);
            // No actual time or message at the origin means the train has not started, so it is
            // shown at the origin.
            if (firstCallingPoint.getActualTime() == null && firstCallingPoint.getActualMessage().isEmpty()) {
                // We haven't reached the first calling point yet.
                currentCallingPoint = firstCallingPoint;
                approachingCallingPoint = null;
                departingCallingPoint = null;
                Kyf.d("2) We haven't reached the first calling point yet.");
            }
            else {
                // We've reached the first calling point.
                NREServiceCallingPoint lastCallingPoint =  allCallingPoints.get(allCallingPoints.size() - 1);
                if (lastCallingPoint.getActualTime() != null || !lastCallingPoint.getActualMessage().isEmpty()) {
                    // We've reached the last calling point
                    currentCallingPoint = lastCallingPoint;
                    approachingCallingPoint = null;
                    departingCallingPoint = null;
                    Kyf.d("3) We've reached the last calling point.");
                }
                else {
                    // We're somewhere between the first and last calling point
                    LocalTime rightNow = LocalTime.now();

                    // Walks backward from the destination. The first stop reached whose effective
                    // time is not after now is therefore the latest stop the train has logically
                    // reached.
                    int index = allCallingPoints.size() - 1;
                    while (index >= 0) {
                        NREServiceCallingPoint ncp = allCallingPoints.get(index);

                        // Do this generically for both arrival (relevant for dep, obviously, but also for pass, and
                        // we have to go with what we have for arrival, because we don't have anything else
                        int ncpTime = ncp.getScheduledTime().getHourOfDay() * 60 + ncp.getScheduledTime().getMinuteOfHour();
                        int ncpTimeExp = 0;
                        if (ncp.getExpectedTime() != null)
                            ncpTimeExp = ncp.getExpectedTime().getHourOfDay() * 60 + ncp.getExpectedTime().getMinuteOfHour();

                        // A missing expected time leaves 0 here, so the scheduled time stands.
                        // Otherwise the later of the two is used, letting a delay push the stop
                        // forward.
                        if (ncpTime < ncpTimeExp)
                            ncpTime = ncpTimeExp;

                        // Treats times more than 16 hours behind now as belonging to the next day.
                        // At 23:30 (1410), a stop at 00:10 (10) gives 10+960 = 970 < 1410, so it
                        // becomes 1450 and counts as still ahead.
                        if (ncpTime + 16 * 60 < rightNow.getHourOfDay() * 60 + rightNow.getMinuteOfHour()) {
                            // Add a day
                            ncpTime += 24 * 60;
                        }

                        // A stop that already has an actual report and whose effective time has
                        // not passed yet is treated as the train's current stop.
                        if ((ncp.getActualTime() != null || !ncp.getActualMessage().isEmpty()) && (rightNow.getHourOfDay() * 60 + rightNow.getMinuteOfHour() <= ncpTime)) {
                            // We're between the actual and planned time.
                            currentCallingPoint = ncp;
                            approachingCallingPoint = null;
                            departingCallingPoint = null;
                            Kyf.d("4) We're between the actual and planned time.");
                            break;
                        } else if (ncpTime == rightNow.getHourOfDay() * 60 + rightNow.getMinuteOfHour()) {
                            // Expected time is now.
                            currentCallingPoint = ncp;
                            approachingCallingPoint = null;
                            departingCallingPoint = null;
                            Kyf.d("5) Expected time is now.");
                            break;
                        } else if (ncpTime < rightNow.getHourOfDay() * 60 + rightNow.getMinuteOfHour()) {
                            // Passing the destination's time without a report still places the
                            // train at the destination, so the approaching stop never indexes past
                            // the end.
                            if (allCallingPoints.size() - 1 == index) {
                                // This is the last calling point. We've not actually reached it yet, but we have logically surpassed it.
                                // End of Line Hack
                                currentCallingPoint = ncp;
                                approachingCallingPoint = null;
                                departingCallingPoint = null;
                                Kyf.d("6.-1) End of Line Hack");
                                break;
                            }
                            else {
                                // For stops other than the last, index+1 always exists, so the
                                // following stop becomes the approaching one.
                                currentCallingPoint = null;
                                approachingCallingPoint = allCallingPoints.get(index + 1);
                                departingCallingPoint = ncp;
                                Kyf.d("6) Between calling points.");
                                break;
                            }
                        } else {
                            // Check the time of the previous calling point
                            index--;
                        }
                    }
                    // Every stop was still ahead of now. The position fields then keep whatever
                    // the previous call left in them, or null after the first call.
                    if (index < 0) {
                        Kyf.e("ARGH Couldn't figure out where the train is.");
                    }
                }
            }
        }
    }

    public NREService getService() {
        return service;
    }

    public int getPreviousCallingPointListIndex() {
        return previousCallingPointListIndex;
    }

    public int getSubsequentCallingPointListIndex() {
        return subsequentCallingPointListIndex;
    }

    public ArrayList<NREServiceCallingPoint> getAllCallingPoints() {
        return allCallingPoints;
    }

    public NREServiceCallingPoint getCurrentCallingPoint() {
        return currentCallingPoint;
    }

    public NREServiceCallingPoint getApproachingCallingPoint() {
        return approachingCallingPoint;
    }

    public NREServiceCallingPoint getDepartingCallingPoint() {
        return departingCallingPoint;
    }

    /**
     * False only when the train was placed between two stops, or when no position has been
     * resolved.
     */
    public boolean isAtCallingPoint() {
        return currentCallingPoint != null;
    }

    public String getDestination() {
        return allCallingPoints.get(allCallingPoints.size() - 1).getName();
    }

    public String getOrigin() {
        return allCallingPoints.get(0).getName();
    }

    public int getIcon() {
        // The icon depends on the service type, the route's end station codes, the operator code
        // and the service's icon set.
        return ResourceHelper.getInstance().getTocIconWithStationsAndType(serviceType, allCallingPoints.get(0).getCrs(), allCallingPoints.get(allCallingPoints.size() - 1).getCrs(), service.getOperatorCode(), service.getIconset());
    }

    public String getServiceType() {
        return serviceType;
    }
}
