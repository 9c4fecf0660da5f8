/*
 * Defines the schema of the locations database: its file name and version, the rail_location table
 * and column names, the projection read into Location, and the creation SQL. Other classes build
 * their queries from these constants. LocationsDataSource and LocationsRawWriter.rawRemove also
 * write "_id" literally, so renaming COLUMN_ID means changing those strings too. The class is
 * abstract and has only static members.
 */
package uk.daldetro.android.fasteroute.db.locations;

import android.database.sqlite.SQLiteDatabase;

import uk.daldetro.kyf.Kyf;

public abstract class RailLocationsTable {

    // Database details.
    static final String DATABASE_NAME = "locations";
    /**
     * Raising this makes the helper call onUpgrade, which only logs, so existing databases would
     * keep the version 1 table.
     */
    static final int DATABASE_VERSION = 1;

    // Database table
    public static final String TABLE_RAIL_LOCATION = "rail_location";

    // Columns
    public static final String COLUMN_ID                      = "_id";
    public static final String COLUMN_ORIGINAL_ID_TYPE        = "original_id_type";
    public static final String COLUMN_ORIGINAL_ID             = "original_id";
    public static final String COLUMN_SOURCE                  = "source";
    public static final String COLUMN_LOCATION_TYPE           = "location_type";
    public static final String COLUMN_NAME                    = "name";
    public static final String COLUMN_USER_CODE               = "user_code";
    public static final String COLUMN_LATITUDE                = "latitude";
    public static final String COLUMN_LONGITUDE               = "longitude";
    public static final String COLUMN_DISPLAY                 = "display";
    public static final String COLUMN_MODE                    = "mode";
    public static final String COLUMN_ICON                    = "icon";
    /**
     * The two search columns are written by rawAdd and rawReplace and queried by searchLocations,
     * but they are left out of the projection, so a Location never carries them.
     */
    public static final String COLUMN_SEARCH_NAME             = "_search_name";
    public static final String COLUMN_SEARCH_USER_CODE        = "_search_user_code";

    /**
     * searchLocations keeps only rows whose location_type equals this value; getLocationForId
     * returns a row of any type.
     */
    public static final String LOCATION_TYPE_NRSN             = "NRSN";

    /**
     * cursorToLocation reads columns by name, so this list must contain every column it reads; the
     * order does not matter.
     */
    public static final String[] PROJECTION_LOCATION_ITEM_FIELDS = {
            COLUMN_ID,
            COLUMN_ORIGINAL_ID_TYPE,
            COLUMN_ORIGINAL_ID,
            COLUMN_SOURCE,
            COLUMN_LOCATION_TYPE,
            COLUMN_NAME,
            COLUMN_USER_CODE,
            COLUMN_LATITUDE,
            COLUMN_LONGITUDE,
            COLUMN_DISPLAY,
            COLUMN_MODE,
            COLUMN_ICON
    };

    // Database creation SQL statements.
    private static final String QUERY_CREATE_V1 = "CREATE TABLE " + TABLE_RAIL_LOCATION + " " +
                                                  "(" + COLUMN_ID                        + " TEXT PRIMARY KEY, " +
                                                        COLUMN_ORIGINAL_ID_TYPE          + " TEXT NOT NULL, " +
                                                        COLUMN_ORIGINAL_ID               + " TEXT NOT NULL, " +
                                                        COLUMN_SOURCE                    + " TEXT NOT NULL, " +
                                                        COLUMN_LOCATION_TYPE             + " TEXT NOT NULL, " +
                                                        COLUMN_NAME                      + " TEXT NOT NULL, " +
                                                        COLUMN_USER_CODE                 + " TEXT NOT NULL, " +
                                                        COLUMN_LATITUDE                  + " REAL NOT NULL, " +
                                                        COLUMN_LONGITUDE                 + " REAL NOT NULL, " +
                                                        COLUMN_DISPLAY                   + " TEXT NOT NULL, " +
                                                        COLUMN_MODE                      + " TEXT NOT NULL, " +
                                                        COLUMN_ICON                      + " TEXT NOT NULL, " +
                                                        COLUMN_SEARCH_NAME               + " TEXT NOT NULL, " +
                                                        COLUMN_SEARCH_USER_CODE          + " TEXT NOT NULL" +
                                                        ");";

    /**
     * Package-private and called from the helper's onCreate. _id is a TEXT primary key and every
     * other column is NOT NULL, so an insert with a repeated id, or with a null in any other
     * column, fails. The debug log runs only if execSQL did not throw.
     */
    static final void createTableV1(final SQLiteDatabase database) {
        database.execSQL(QUERY_CREATE_V1);
        Kyf.d("Executing QUERY_CREATE_V1");
    }
}
