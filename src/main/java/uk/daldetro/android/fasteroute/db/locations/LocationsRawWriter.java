/*
 * Writes rail_location rows as a batch inside one transaction. Callers first call
 * beginTransaction, which opens a writable database into the shared db field. They then make any
 * number of rawAdd, rawReplace or rawRemove calls, and finish with endTransaction to commit or
 * abortTransaction to roll back; both of these close the database. A write before beginTransaction
 * finds db null and throws, and each write refuses to run on the main thread.
 */
package uk.daldetro.android.fasteroute.db.locations;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

public class LocationsRawWriter {

    private final LocationsDatabaseHelper dbHelper;
    private final Context context;
    /**
     * Set by beginTransaction and never cleared; after endTransaction or abortTransaction it
     * refers to a closed database until the next beginTransaction.
     */
    private SQLiteDatabase db;

    public LocationsRawWriter(final Context c) {

        context = c;
        dbHelper = new LocationsDatabaseHelper(context);
    }


    public void beginTransaction() {
        // Getting a writable database runs the helper's onCreate when the database file does not
        // yet exist.
        db = dbHelper.getWritableDatabase();
        db.beginTransaction();
    }

    public void endTransaction() {
        // Marking the transaction successful before ending it makes SQLite commit every write
        // since beginTransaction.
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Ends the transaction without marking it successful, so every write since beginTransaction
     * is rolled back, and closes the database.
     */
    public void abortTransaction() {
        db.endTransaction();
        db.close();
    }

    /**
     * Inserts a new row, including the two search columns that searchLocations queries. Constraint
     * failures such as a duplicate id or a null in a NOT NULL column do not throw here, because
     * insert reports them through its return value.
     */
    public final void rawAdd(final String id, final String originalIdType, final String originalId, final String source, final String locationType, final String name, final String userCode,
                             final double latitude, final double longitude, final String display, final String mode, final String icon, final String searchName, final String searchUserCode) {
        // Looper.myLooper() returns null on a thread without a looper, so plain worker threads
        // pass this check.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("On main thread but should not be.");
        }

        final ContentValues contentValues = new ContentValues();
        contentValues.put(RailLocationsTable.COLUMN_ID, id);
        contentValues.put(RailLocationsTable.COLUMN_ORIGINAL_ID_TYPE, originalIdType);
        contentValues.put(RailLocationsTable.COLUMN_ORIGINAL_ID, originalId);
        contentValues.put(RailLocationsTable.COLUMN_SOURCE, source);
        contentValues.put(RailLocationsTable.COLUMN_LOCATION_TYPE, locationType);
        contentValues.put(RailLocationsTable.COLUMN_NAME, name);
        contentValues.put(RailLocationsTable.COLUMN_USER_CODE, userCode);
        contentValues.put(RailLocationsTable.COLUMN_LATITUDE, latitude);
        contentValues.put(RailLocationsTable.COLUMN_LONGITUDE, longitude);
        contentValues.put(RailLocationsTable.COLUMN_DISPLAY, display);
        contentValues.put(RailLocationsTable.COLUMN_MODE, mode);
        contentValues.put(RailLocationsTable.COLUMN_ICON, icon);
        contentValues.put(RailLocationsTable.COLUMN_SEARCH_NAME, searchName);
        contentValues.put(RailLocationsTable.COLUMN_SEARCH_USER_CODE, searchUserCode);

        db.insert(RailLocationsTable.TABLE_RAIL_LOCATION, null, contentValues);
    }

    /**
     * Overwrites every column except _id on the row whose _id equals id; if no row has that id,
     * nothing is written and no row is inserted.
     */
    public final void rawReplace(final String id, final String originalIdType, final String originalId, final String source, final String locationType, final String name, final String userCode,
                             final double latitude, final double longitude, final String display, final String mode, final String icon, final String searchName, final String searchUserCode) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("On main thread but should not be.");
        }

        final ContentValues contentValues = new ContentValues();
        contentValues.put(RailLocationsTable.COLUMN_ORIGINAL_ID_TYPE, originalIdType);
        contentValues.put(RailLocationsTable.COLUMN_ORIGINAL_ID, originalId);
        contentValues.put(RailLocationsTable.COLUMN_SOURCE, source);
        contentValues.put(RailLocationsTable.COLUMN_LOCATION_TYPE, locationType);
        contentValues.put(RailLocationsTable.COLUMN_NAME, name);
        contentValues.put(RailLocationsTable.COLUMN_USER_CODE, userCode);
        contentValues.put(RailLocationsTable.COLUMN_LATITUDE, latitude);
        contentValues.put(RailLocationsTable.COLUMN_LONGITUDE, longitude);
        contentValues.put(RailLocationsTable.COLUMN_DISPLAY, display);
        contentValues.put(RailLocationsTable.COLUMN_MODE, mode);
        contentValues.put(RailLocationsTable.COLUMN_ICON, icon);
        contentValues.put(RailLocationsTable.COLUMN_SEARCH_NAME, searchName);
        contentValues.put(RailLocationsTable.COLUMN_SEARCH_USER_CODE, searchUserCode);

        db.update(RailLocationsTable.TABLE_RAIL_LOCATION, contentValues,RailLocationsTable.COLUMN_ID+"=?", new String[] {id});
    }

    /**
     * Deletes the row with this id inside the open transaction, and an unknown id deletes nothing.
     * Like the other writes, it needs beginTransaction to have been called first.
     */
    public final void rawRemove(final String id) {
        if (Looper.myLooper()== Looper.getMainLooper()) {
            throw new RuntimeException("On main thread but should not be.");
        }

        db.delete(RailLocationsTable.TABLE_RAIL_LOCATION, "_id=?", new String[] {id});
    }
}
