package uk.daldetro.android.fasteroute.objects;

/**
 * Holds the details reported for one coach of a train: its number, class, toilet type and status,
 * and a loading value. Each value is stored once by the constructor and only read back through its
 * getter. `NREService` keeps a list of these and returns it unchanged.
 */
public class NREServiceCoach {
    private final String coachNumber;
    private final String coachClass;
    private final String toiletType;
    private final String toiletStatus;
    private final int loading;

    //TODO: Have coachNumber be Int and/or Class be enum?
    public NREServiceCoach(String coachNumber, String coachClass, String toiletType, String toiletStatus, int loading) {
        this.coachNumber = coachNumber;
        this.coachClass = coachClass;
        this.toiletType = toiletType;
        this.toiletStatus = toiletStatus;
        this.loading = loading;
    }

    public final String getCoachNumber() {
        return coachNumber;
    }

    public final String getCoachClass() {
        return coachClass;
    }

    public final String getToiletType() {
        return toiletType;
    }

    public final String getToiletStatus() {
        return toiletStatus;
    }

    public final int getLoading() {
        return loading;
    }
}
