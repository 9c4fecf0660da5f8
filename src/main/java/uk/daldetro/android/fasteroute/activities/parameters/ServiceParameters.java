/*
 * Mutable public-field bundle of a service id, a direction string, a reliability rating, the
 * location id that rating refers to, and a filtered flag; these mirror the arguments of
 * ServiceActivityViewModel's setServiceId, setDirection and setReliability.
 */
package uk.daldetro.android.fasteroute.activities.parameters;

public class ServiceParameters {
    public String serviceId;
    public String direction;
    public String reliability;
    public String reliabilityLocationId;
    public boolean reliabilityFiltered;

    public ServiceParameters(String serviceId, String direction, String reliability, String reliabilityLocationId, boolean reliabilityFiltered) {
        this.serviceId = serviceId;
        this.direction = direction;
        this.reliability = reliability;
        this.reliabilityLocationId = reliabilityLocationId;
        this.reliabilityFiltered = reliabilityFiltered;
    }
}
