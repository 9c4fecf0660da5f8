/*
 * Groups an ordered run of stops for one branch of a service, together with flags and a service
 * type for that branch. `NREService` keeps separate lists for branches before and after the booked
 * station. `NRELinearService` takes its service type from the one it uses.
 */
package uk.daldetro.android.fasteroute.objects;

import java.util.ArrayList;

public class NREServiceCallingPointList {
    private final ArrayList<NREServiceCallingPoint> callingPoints;
    private final boolean associationIsCancelled;
    private final boolean serviceChangeRequired;
    private final String serviceType;

    public NREServiceCallingPointList(ArrayList<NREServiceCallingPoint> callingPoints,
                                      boolean associationIsCancelled,
                                      boolean serviceChangeRequired,
                                      String serviceType) {
        // The caller's list is kept, not copied, so later changes to it show through
        // `getCallingPoints` and into every route built from it.
        this.callingPoints = callingPoints;
        this.associationIsCancelled = associationIsCancelled;
        this.serviceChangeRequired = serviceChangeRequired;
        this.serviceType = serviceType;
    }

    public ArrayList<NREServiceCallingPoint> getCallingPoints() {
        return callingPoints;
    }

    public boolean isAssociationIsCancelled() {
        return associationIsCancelled;
    }

    public boolean isServiceChangeRequired() {
        return serviceChangeRequired;
    }

    public String getServiceType() {
        return serviceType;
    }
}
