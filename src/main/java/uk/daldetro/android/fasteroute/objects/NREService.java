/*
 * Holds one service as reported for a single station: times and messages for this station,
 * operator and platform details, coach data, and the lists of stops before and after it. The
 * constructor builds the booked stop from either the departure or the arrival fields. It then
 * expands the lists into every possible end-to-end route. That booked stop must be assigned before
 * any route is built, because each route constructor reads it back through `getHereCallingPoint`.
 * The status and name methods each take one of two paths: one for a board showing arrivals, the
 * other for departures. They use the stored times and messages of whichever side actually exists.
 */
package uk.daldetro.android.fasteroute.objects;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalTime;

import uk.daldetro.android.fasteroute.utils.ResourceHelper;
import uk.daldetro.kyf.Kyf;

public class NREService {
    private final LocalTime actualArrivalTime;
    private final LocalTime actualDepartureTime;
    private final LocalTime expectedArrivalTime;
    private final LocalTime expectedDepartureTime;
    private final LocalTime scheduledArrivalTime;
    private final LocalTime scheduledDepartureTime;
    private final String actualArrivalMessage;
    private final String actualDepartureMessage;
    private final String expectedArrivalMessage;
    private final String expectedDepartureMessage;
    private final String disruptionReason;
    private final boolean isCancelled;
    private final String operatorCode;
    private final String operatorName;
    private final String overdueMessage;
    private final String platform;
    private final String name;
    private final String crs;
    private final boolean isRealtime;
    private final String iconset;
    /**
     * Stored as given, with no copy.
     */
    private final List<NREServiceCoach> coachData;

    /**
     * More than one list on a side means the service joins or divides here. Each list is one
     * branch.
     */
    private final ArrayList<NREServiceCallingPointList> previousCallingPointLists;
    private final ArrayList<NREServiceCallingPointList> subsequentCallingPointLists;
    private final NREServiceCallingPoint hereCallingPoint;
    /**
     * Always holds at least one route once construction ends.
     */
    private final ArrayList<NRELinearService> linearServices;

    public NREService(ArrayList<NREServiceCallingPointList> previousCallingPointLists,
                      ArrayList<NREServiceCallingPointList> subsequentCallingPointLists,
                      LocalTime actualArrivalTime,
                      LocalTime actualDepartureTime,
                      LocalTime expectedArrivalTime,
                      LocalTime expectedDepartureTime,
                      LocalTime scheduledArrivalTime,
                      LocalTime scheduledDepartureTime,
                      String actualArrivalMessage,
                      String actualDepartureMessage,
                      String expectedArrivalMessage,
                      String expectedDepartureMessage,
                      String disruptionReason,
                      boolean isCancelled,
                      String operatorCode,
                      String operatorName,
                      String overdueMessage,
                      String platform,
                      String name,
                      String crs,
                      boolean isRealtime,
                      String iconset,
                      List<NREServiceCoach> coachData) {
        this.previousCallingPointLists = previousCallingPointLists;
        this.subsequentCallingPointLists = subsequentCallingPointLists;
        this.actualArrivalTime = actualArrivalTime;
        this.actualDepartureTime = actualDepartureTime;
        this.expectedArrivalTime = expectedArrivalTime;
        this.expectedDepartureTime = expectedDepartureTime;
        this.scheduledArrivalTime = scheduledArrivalTime;
        this.scheduledDepartureTime = scheduledDepartureTime;
        this.actualArrivalMessage = actualArrivalMessage;
        this.actualDepartureMessage = actualDepartureMessage;
        this.expectedArrivalMessage = expectedArrivalMessage;
        this.expectedDepartureMessage = expectedDepartureMessage;
        this.disruptionReason = disruptionReason;
        this.isCancelled = isCancelled;
        this.operatorCode = operatorCode;
        this.operatorName = operatorName;
        this.overdueMessage = overdueMessage;
        this.platform = platform;
        this.name = name;
        this.crs = crs;
        this.isRealtime = isRealtime;
        this.iconset = iconset;
        this.coachData = coachData;

        // If scheduledDepartureTime == null then this is an arrival, depart otherwise.
        if (scheduledDepartureTime == null) {
            hereCallingPoint = new NREServiceCallingPoint(actualArrivalTime, expectedArrivalTime,
                    scheduledArrivalTime, actualArrivalMessage, expectedArrivalMessage, crs, name);
        } else {
            hereCallingPoint = new NREServiceCallingPoint(actualDepartureTime, expectedDepartureTime,
                    scheduledDepartureTime, actualDepartureMessage, expectedDepartureMessage, crs, name);
        }

        linearServices = new ArrayList<>();
        // Builds one route per branch combination. For 2 previous and 3 subsequent lists, the
        // nested loop below yields 6 routes. For 0 previous and 2 subsequent lists, this block
        // yields 2 and the nested loop yields none.
        if (previousCallingPointLists.isEmpty()) {
            //Service only departs from here.
            for (int i = 0; i < subsequentCallingPointLists.size(); i++) {
                linearServices.add(new NRELinearService(this, -1, i));
            }
        }
        if (subsequentCallingPointLists.isEmpty()) {
            //Service only arrives at here.
            for (int i = 0; i < previousCallingPointLists.size(); i++) {
                linearServices.add(new NRELinearService(this, i, -1));
            }
        }
        // Gives nothing when either side is empty, so it never duplicates the routes added above.
        for (int i = 0; i < previousCallingPointLists.size(); i++) {
            //At least one service arrives here before continuing to destination(s)
            for (int j = 0; j < subsequentCallingPointLists.size(); j++) {
                linearServices.add(new NRELinearService(this, i, j));
            }
        }

        // Reached only when both sides are empty. The single route then holds just the booked
        // stop.
        if (linearServices.size() == 0) {
            linearServices.add(new NRELinearService(this, -1, -1));
        }

    }

    public ArrayList<NREServiceCallingPointList> getPreviousCallingPointLists() {
        return previousCallingPointLists;
    }

    public ArrayList<NREServiceCallingPointList> getSubsequentCallingPointLists() {
        return subsequentCallingPointLists;
    }

    public LocalTime getActualArrivalTime() {
        return actualArrivalTime;
    }

    public LocalTime getActualDepartureTime() {
        return actualDepartureTime;
    }

    public LocalTime getExpectedArrivalTime() {
        return expectedArrivalTime;
    }

    public LocalTime getExpectedDepartureTime() {
        return expectedDepartureTime;
    }

    public LocalTime getScheduledArrivalTime() {
        return scheduledArrivalTime;
    }

    public LocalTime getScheduledDepartureTime() {
        return scheduledDepartureTime;
    }

    public String getActualArrivalMessage() {
        return actualArrivalMessage;
    }

    public String getActualDepartureMessage() {
        return actualDepartureMessage;
    }

    public String getExpectedArrivalMessage() {
        return expectedArrivalMessage;
    }

    public String getExpectedDepartureMessage() {
        return expectedDepartureMessage;
    }

    public String getDisruptionReason() {
        return disruptionReason;
    }

    public boolean isCancelled() {
        return isCancelled;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getOverdueMessage() {
        return overdueMessage;
    }

    public String getPlatform() {
        return platform;
    }

    public String getName() {
        return name;
    }

    public String getCrs() {
        return crs;
    }

    public boolean isRealtime() {
        return isRealtime;
    }

    /**
     * `ad` set to "arrivals" selects the arrivals view, and any other value means departures. Each
     * view checks the side that exists. A service with no earlier stops is judged on its departure
     * fields even on an arrivals board, and one with no later stops on its arrival fields on a
     * departures board.
     */
    public boolean isStatusDelayed(String ad) {
        if (ad.equals("arrivals")) {
            if (previousCallingPointLists.size() == 0 || previousCallingPointLists.get(0).getCallingPoints().size() == 0) {
                // Any actual time that differs from the scheduled one counts as delayed. A null
                // scheduled time also counts, because `equals(null)` is false.
                if (getActualDepartureTime() != null && !getActualDepartureTime().equals(getScheduledDepartureTime()))
                    return true;
                else if (getActualDepartureMessage().isEmpty() && getActualDepartureTime() == null) {
                    if (!getExpectedDepartureMessage().isEmpty() && !getExpectedDepartureMessage().equals("Cancelled")) {
                        return true;
                    } else if (getExpectedDepartureTime() != null && getScheduledDepartureTime() != null && !getExpectedDepartureTime().equals(getScheduledDepartureTime())) {
                        return true;
                    }
                }
            }
            else {
                if (getActualArrivalTime() != null && !getActualArrivalTime().equals(getScheduledArrivalTime()))
                    return true;
                else if (getActualArrivalMessage().isEmpty() && getActualArrivalTime() == null) {
                    if (!getExpectedArrivalMessage().isEmpty() && !getExpectedArrivalMessage().equals("Cancelled"))
                        return true;
                    else if (getExpectedArrivalTime() != null && getScheduledArrivalTime() != null && !getExpectedArrivalTime().equals(getScheduledArrivalTime())) {
                        return true;
                    }
                }
            }
        }
        else {
            // Mirrors the arrivals branch with the sides swapped. With no later stops, the arrival
            // fields decide. Otherwise the departure fields decide.
            if (subsequentCallingPointLists.size() == 0 || subsequentCallingPointLists.get(0).getCallingPoints().size() == 0) {
                if (getActualArrivalTime() != null && !getActualArrivalTime().equals(getScheduledArrivalTime()))
                    return true;
                else if (getActualArrivalMessage().isEmpty() && getActualArrivalTime() == null) {
                    if (!getExpectedArrivalMessage().isEmpty() && !getExpectedArrivalMessage().equals("Cancelled"))
                        return true;
                    else if (getExpectedArrivalTime() != null && getScheduledArrivalTime() != null && !getExpectedArrivalTime().equals(getScheduledArrivalTime())) {
                        return true;
                    }
                }
            }
            else {
                if (getActualDepartureTime() != null && !getActualDepartureTime().equals(getScheduledDepartureTime()))
                    return true;
                else if (getActualDepartureMessage().isEmpty() && getActualDepartureTime() == null) {
                    if (!getExpectedDepartureMessage().isEmpty() && !getExpectedDepartureMessage().equals("Cancelled")) {
                        return true;
                    } else if (getExpectedDepartureTime() != null && getScheduledDepartureTime() != null && !getExpectedDepartureTime().equals(getScheduledDepartureTime())) {
                        return true;
                    }
                }
            }
        }
        // Also reached when only an actual message is present, or when expected equals scheduled.
        return false;
    }

    /**
     * Returns true only when the relevant expected message is exactly "Cancelled". Which message
     * counts depends on the board type and on whether the first list on the matching side has any
     * stops.
     */
    public boolean isStatusCancelled(String ad) {
        if (ad.equals("arrivals")) {
            // A service with no earlier stops cannot be cancelled as an arrival here, so this logs
            // an error and answers false.
            if (previousCallingPointLists.size() == 0) {
                Kyf.e("We have no previous calling point lists, so this train is not arriving *from* anywhere!");
                return false;
            }
            // An empty first list means the service does not actually come from anywhere else, so
            // the departure message is checked instead.
            if (previousCallingPointLists.get(0).getCallingPoints().size() == 0) {
                if (getExpectedDepartureMessage().equals("Cancelled"))
                    return true;
            }
            else {
                return getExpectedArrivalMessage().equals("Cancelled");
            }
        }
        else {
            if (subsequentCallingPointLists.size() == 0) {
                Kyf.e("We have no subsequent calling point lists, so this train is not departing *to* anywhere!");
                return false;
            }
            if (subsequentCallingPointLists.get(0).getCallingPoints().size() == 0) {
                if (getExpectedArrivalMessage().equals("Cancelled"))
                    return true;
            }
            else {
                return getExpectedDepartureMessage().equals("Cancelled");
            }
        }
        return false;
    }

    /**
     * With no earlier stops, the station's own name is returned. Otherwise the first stop of each
     * previous list is joined with ", ", so branches starting at A and B give "A, B".
     */
    public String getOriginName() {
        if (previousCallingPointLists.size() == 0) {
            return name;
        }
        else {
            // Only the first list is checked for emptiness. Every later list must hold at least
            // one stop for the loop below.
            if (previousCallingPointLists.get(0).getCallingPoints().size() == 0) {
                return name;
            }
            else {
                StringBuilder outputBuilder = new StringBuilder();
                for (int i = 0; i < previousCallingPointLists.size(); i++) {
                    if (i > 0) {
                        outputBuilder.append(", ");
                    }
                    outputBuilder.append(previousCallingPointLists.get(i).getCallingPoints().get(0).getName());
                }
                return outputBuilder.toString();
            }
        }
    }

    /**
     * Mirrors `getOriginName` using the last stop of each subsequent list. Branches ending at X
     * and Y give "X, Y".
     */
    public String getDestinationName() {
        if (subsequentCallingPointLists.size() == 0) {
            return name;
        }
        else {
            if (subsequentCallingPointLists.get(0).getCallingPoints().size() == 0) {
                return name;
            }
            else {
                StringBuilder outputBuilder = new StringBuilder();
                for (int i = 0; i < subsequentCallingPointLists.size(); i++) {
                    if (i > 0) {
                        outputBuilder.append(", ");
                    }
                    outputBuilder.append(subsequentCallingPointLists.get(i).getCallingPoints().get(subsequentCallingPointLists.get(i).getCallingPoints().size() - 1).getName()); //Last item in the callingPoints list.
                }
                return outputBuilder.toString();
            }
        }
    }

    public NREServiceCallingPoint getHereCallingPoint() {
        return hereCallingPoint;
    }

    public ArrayList<NRELinearService> getLinearServices() {
        return linearServices;
    }

    /**
     * Uses the first route's end station codes but the fixed type "train", unlike
     * `getServiceType`. The constructor guarantees a first route exists.
     */
    public int getIcon() {
        // For now, use the first linear service's icon.
        return ResourceHelper.getInstance().getTocIconWithStationsAndType("train", linearServices.get(0).getAllCallingPoints().get(0).getCrs(), linearServices.get(0).getAllCallingPoints().get(linearServices.get(0).getAllCallingPoints().size() - 1).getCrs(), operatorCode, iconset);
    }

    /**
     * Delegates to the first route, so with several branches the first subsequent list's type
     * usually wins.
     */
    public String getServiceType() {
        return linearServices.get(0).getServiceType();
    }

    public final String getIconset() {
        return iconset;
    }

    public final List<NREServiceCoach> getCoachData() {
        return coachData;
    }
}
