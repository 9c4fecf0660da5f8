/*
 * Immutable record for one row of the rail_location table. It is built by
 * LocationsDataSource.cursorToLocation and returned from lookups and searches. Every field is set
 * once in the constructor, and only the id, type, name and user code have getters.
 */
package uk.daldetro.android.fasteroute.db.locations;

public class Location {

    /**
     * Primary key value. searchLocations compares ids with equals to drop a row that an earlier
     * query stage already found.
     */
    private final String id;
    private final String originalIdType;
    private final String originalId;
    private final String source;
    private final String locationType;
    private final String name;
    private final String userCode;
    private final double latitude;
    private final double longitude;
    private final String display;
    private final String mode;
    private final String icon;

    public Location(final String id, final String originalIdType, final String originalId, final String source, final String locationType, final String name, final String userCode, final double latitude, final double longitude, final String display, final String mode, final String icon) {

        this.id = id;
        this.originalIdType = originalIdType;
        this.originalId = originalId;
        this.source = source;
        this.locationType = locationType;
        this.name = name;
        this.userCode = userCode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.display = display;
        this.mode = mode;
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public String getLocationType() {
        return locationType;
    }

    public String getName() {
        return name;
    }

    public String getUserCode() {
        return userCode;
    }
}
