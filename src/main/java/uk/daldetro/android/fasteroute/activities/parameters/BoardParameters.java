/*
 * Immutable holder for the location id, optional filter id and Direction that a board is opened
 * with. Each Direction constant carries the lower-case string ("arrivals" or "departures") that
 * callers compare or print instead of the constant name.
 */
package uk.daldetro.android.fasteroute.activities.parameters;

public class BoardParameters  {

    private final String locationId;
    private final String filterId;
    private final Direction direction;

    public BoardParameters(String locationId, String filterId, Direction direction) {
        this.locationId = locationId;
        this.filterId = filterId;
        this.direction = direction;
    }

    public final String getLocationId() {
        return locationId;
    }

    public final String getFilterId() {
        return filterId;
    }

    public final Direction getDirection() {
        return direction;
    }

    public enum Direction {
        ARRIVALS("arrivals"),
        DEPARTURES("departures");

        private final String name;

        Direction(String name) {
            this.name = name;
        }

        /**
         * Case-sensitive match against the stored lower-case name, so "arrivals" matches ARRIVALS
         * but "ARRIVALS" does not; a null argument returns false.
         */
        public boolean equalsName(String otherName) {
            return name.equals(otherName);
        }

        /**
         * Returns the stored lower-case name rather than the constant name, so DEPARTURES prints
         * as "departures".
         */
        public String toString() {
            return this.name;
        }
    }
}
