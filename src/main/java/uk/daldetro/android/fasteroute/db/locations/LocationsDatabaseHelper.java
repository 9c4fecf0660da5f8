/*
 * Opens the "locations" SQLite database at the version in RailLocationsTable and creates the
 * rail_location table when the database does not yet exist. A version change only logs an error
 * and leaves the existing schema and rows untouched.
 */
package uk.daldetro.android.fasteroute.db.locations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import uk.daldetro.kyf.Kyf;

public class LocationsDatabaseHelper extends SQLiteOpenHelper{

    LocationsDatabaseHelper(final Context context) {
        super(context, RailLocationsTable.DATABASE_NAME, null, RailLocationsTable.DATABASE_VERSION);
    }

    @Override
    public void onCreate(final SQLiteDatabase database) {
        RailLocationsTable.createTableV1(database);
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        Kyf.e("Attempting to upgrade table from version " + oldVersion + " to " + newVersion + " but no upgrade rule exists." );
    }
}
