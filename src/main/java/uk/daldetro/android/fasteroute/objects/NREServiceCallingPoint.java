/*
 * Holds the reported times, status messages, station code and name for one stop of a service.
 * `NREService` builds one for the booked station and the calling-point lists hold the rest.
 * `NRELinearService` reads these values to locate the train.
 */
package uk.daldetro.android.fasteroute.objects;

import org.joda.time.LocalTime;

public class NREServiceCallingPoint {
    private final LocalTime actualTime;
    private final LocalTime expectedTime;
    private final LocalTime scheduledTime;
    private final String actualMessage;
    private final String expectedMessage;
    private final String crs;
    private final String name;

    /**
     * Times may be null when not known. The messages must be non-null, because `getIsPassed` and
     * the route logic call `isEmpty` on the actual message.
     */
    public NREServiceCallingPoint(LocalTime actualTime,
                                  LocalTime expectedTime,
                                  LocalTime scheduledTime,
                                  String actualMessage,
                                  String expectedMessage,
                                  String crs,
                                  String name) {
        this.actualTime = actualTime;
        this.expectedTime = expectedTime;
        this.scheduledTime = scheduledTime;
        this.actualMessage = actualMessage;
        this.expectedMessage = expectedMessage;
        this.crs = crs;
        this.name = name;
    }

    public LocalTime getActualTime() {
        return actualTime;
    }

    public LocalTime getExpectedTime() {
        return expectedTime;
    }

    public LocalTime getScheduledTime() {
        return scheduledTime;
    }

    public String getCrs() {
        return crs;
    }

    public String getName() {
        return name;
    }

    public String getActualMessage() {
        return actualMessage;
    }

    public String getExpectedMessage() {
        return expectedMessage;
    }

    /**
     * True once the stop has an actual time or any actual message, the same test
     * `NRELinearService` uses inline.
     */
    public boolean getIsPassed() {
        return (getActualTime() != null || !getActualMessage().isEmpty());
    }
}
