/*
 * Reads locations from the rail_location table, either as a single-row lookup by primary key or as
 * a ranked text search. Both methods open a readable database through the helper and run
 * SQLiteQueryBuilder queries with the shared projection. Each row becomes a Location through
 * cursorToLocation, and every cursor and the database are closed before returning. No state is
 * kept between calls except the helper.
 */
package uk.daldetro.android.fasteroute.db.locations;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import java.util.ArrayList;

import uk.daldetro.kyf.Kyf;

public class LocationsDataSource {

    /**
     * Shared by both query methods; each call gets a readable database from it and closes that
     * database itself.
     */
    private final LocationsDatabaseHelper dbHelper;
    private final Context context;

    public LocationsDataSource(final Context c) {

        context = c;
        dbHelper = new LocationsDatabaseHelper(context);
    }

    /**
     * Returns null when the query yields anything other than exactly one row, and since _id is the
     * primary key that means the id was not found. appendWhereEscapeString wraps the id in quotes
     * and doubles any quote inside it.
     */
    public Location getLocationForId(final String id) {

        Kyf.d("Getting Location for id " + id);
        SQLiteQueryBuilder qb;
        qb = new SQLiteQueryBuilder();
        qb.setTables(RailLocationsTable.TABLE_RAIL_LOCATION);
        qb.appendWhere("_id=");
        qb.appendWhereEscapeString(String.valueOf(id));

        final SQLiteDatabase db = dbHelper.getReadableDatabase();
        final Cursor c = qb.query(db, RailLocationsTable.PROJECTION_LOCATION_ITEM_FIELDS, null, null, null, null, null);

        if (c.getCount() != 1) {
            Kyf.e("Location for ID " + id + " not found.");
            c.close();
            db.close();
            return null;
        }

        // A fresh cursor sits before its first row, so it must be moved before any column is read.
        c.moveToFirst();
        final Location location = cursorToLocation(c);
        c.close();
        db.close();
        return location;
    }

    /**
     * Runs four queries in priority order, each limited to NRSN rows, sorted by name and capped by
     * resultsLimit, and appends rows whose id is not already in the list. For the term "Lon" the
     * stages test _search_user_code = 'lon', then _search_name like 'lon%', then _search_user_code
     * like 'lon%', then _search_name like '%lon%'. A station named London, matched by stages two
     * and four, keeps its stage-two position. The cap applies per stage, so the list can hold up
     * to four times resultsLimit rows.
     */
    public ArrayList<Location> searchLocations(final String term, final String resultsLimit) {
        Kyf.d("Searching Locations");

        // A null term throws NullPointerException here. The first stage uses =, which SQLite
        // compares case-sensitively, so it only matches stored codes in lower case; LIKE ignores
        // ASCII case.
        final String lcaseTerm = term.toLowerCase();

        SQLiteQueryBuilder qb1; // Exact match on user code first.
        qb1 = new SQLiteQueryBuilder();
        qb1.setTables(RailLocationsTable.TABLE_RAIL_LOCATION);
        qb1.appendWhere(RailLocationsTable.COLUMN_LOCATION_TYPE + "='"+RailLocationsTable.LOCATION_TYPE_NRSN +  "' AND " + RailLocationsTable.COLUMN_SEARCH_USER_CODE + "=");
        qb1.appendWhereEscapeString(lcaseTerm);

        SQLiteQueryBuilder qb2; // Name starts with, second.
        qb2 = new SQLiteQueryBuilder();
        qb2.setTables(RailLocationsTable.TABLE_RAIL_LOCATION);
        qb2.appendWhere(RailLocationsTable.COLUMN_LOCATION_TYPE + "='"+RailLocationsTable.LOCATION_TYPE_NRSN +  "' AND " + RailLocationsTable.COLUMN_SEARCH_NAME + " like ");
        // Only quotes are escaped, so a % or _ inside the term still acts as a LIKE wildcard.
        qb2.appendWhereEscapeString(lcaseTerm + "%");

        SQLiteQueryBuilder qb3; // User code starts with. (Not exact since it would have matched above) order third
        qb3 = new SQLiteQueryBuilder();
        qb3.setTables(RailLocationsTable.TABLE_RAIL_LOCATION);
        qb3.appendWhere(RailLocationsTable.COLUMN_LOCATION_TYPE + "='"+RailLocationsTable.LOCATION_TYPE_NRSN +  "' AND " + RailLocationsTable.COLUMN_SEARCH_USER_CODE + " like ");
        qb3.appendWhereEscapeString(lcaseTerm + "%");

        SQLiteQueryBuilder qb4; // Name contains, fourth.
        qb4 = new SQLiteQueryBuilder();
        qb4.setTables(RailLocationsTable.TABLE_RAIL_LOCATION);
        qb4.appendWhere(RailLocationsTable.COLUMN_LOCATION_TYPE + "='"+RailLocationsTable.LOCATION_TYPE_NRSN +  "' AND " + RailLocationsTable.COLUMN_SEARCH_NAME + " like ");
        qb4.appendWhereEscapeString("%" + lcaseTerm + "%");

        final ArrayList<Location> ret = new ArrayList<>();

        final SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c;

        c = qb1.query(db, RailLocationsTable.PROJECTION_LOCATION_ITEM_FIELDS, null, null, null, null, RailLocationsTable.COLUMN_NAME +" ASC", resultsLimit);
        while (c.moveToNext()) {
            final Location location = cursorToLocation(c);
            ret.add(location);
        }
        c.close();

        c = qb2.query(db, RailLocationsTable.PROJECTION_LOCATION_ITEM_FIELDS, null, null, null, null, RailLocationsTable.COLUMN_NAME +" ASC", resultsLimit);
        while (c.moveToNext()) {
            final Location location = cursorToLocation(c);
            boolean duplicate = false;
            // Linear scan by id over everything collected so far; the third and fourth stages
            // repeat the same check.
            for (final Location test : ret) {
                if (test.getId().equals(location.getId())) {
                    duplicate = true;
                    break;
                }
            }
            if (!duplicate) {
                ret.add(location);
            }
        }
        c.close();

        c = qb3.query(db, RailLocationsTable.PROJECTION_LOCATION_ITEM_FIELDS, null, null, null, null, RailLocationsTable.COLUMN_NAME +" ASC", resultsLimit);
        while (c.moveToNext()) {
            final Location location = cursorToLocation(c);
            boolean duplicate = false;
            for (final Location test : ret) {
                if (test.getId().equals(location.getId())) {
                    duplicate = true;
                    break;
                }
            }
            if (!duplicate) {
                ret.add(location);
            }
        }
        c.close();

        c = qb4.query(db, RailLocationsTable.PROJECTION_LOCATION_ITEM_FIELDS, null, null, null, null, RailLocationsTable.COLUMN_NAME +" ASC", resultsLimit);
        while (c.moveToNext()) {
            final Location location = cursorToLocation(c);
            boolean duplicate = false;
            for (final Location test : ret) {
                if (test.getId().equals(location.getId())) {
                    duplicate = true;
                    break;
                }
            }
            if (!duplicate) {
                ret.add(location);
            }
        }
        c.close();

        db.close();

        return ret;
    }

    /**
     * Builds a Location from the cursor's current row, looking columns up by name. The cursor must
     * already be positioned on a row and must include every column in
     * PROJECTION_LOCATION_ITEM_FIELDS. The two search columns are not read.
     */
    public static final Location cursorToLocation(final Cursor c) {
        return new Location(c.getString(c.getColumnIndex(RailLocationsTable.COLUMN_ID)),
                            c.getString(c.getColumnIndex(RailLocationsTable.COLUMN_ORIGINAL_ID_TYPE)),
                            c.getString(c.getColumnIndex(RailLocationsTable.COLUMN_ORIGINAL_ID)),
                            c.getString(c.getColumnIndex(RailLocationsTable.COLUMN_SOURCE)),
                            c.getString(c.getColumnIndex(RailLocationsTable.COLUMN_LOCATION_TYPE)),
                            c.getString(c.getColumnIndex(RailLocationsTable.COLUMN_NAME)),
                            c.getString(c.getColumnIndex(RailLocationsTable.COLUMN_USER_CODE)),
                            c.getDouble(c.getColumnIndex(RailLocationsTable.COLUMN_LATITUDE)),
                            c.getDouble(c.getColumnIndex(RailLocationsTable.COLUMN_LONGITUDE)),
                            c.getString(c.getColumnIndex(RailLocationsTable.COLUMN_DISPLAY)),
                            c.getString(c.getColumnIndex(RailLocationsTable.COLUMN_MODE)),
                            c.getString(c.getColumnIndex(RailLocationsTable.COLUMN_ICON)));
    }
}
