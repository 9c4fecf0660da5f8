/*
 * Holds the favourite table's name, column names and URI match codes, plus the SQL that builds
 * version 2 of the table and migrates version 1 rows into it. Version 2 has an _order column
 * filled by an insert trigger.
 */
package uk.daldetro.android.fasteroute.db.favourites;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import uk.daldetro.kyf.Kyf;

public abstract class FavouritesTable
{
	/**
	 * Codes returned by the provider's UriMatcher for the collection and single-row URIs.
	 */
	public static final int MULTIPLE_ITEMS = 10;
	public static final int SINGLE_ITEM = 20;

	public static final String TABLE_NAME = "favourite";

	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_FSTR_ID = "fstrid";
	public static final String COLUMN_FILTER_ID = "filterid";
	public static final String COLUMN_ADDED = "_added";
	public static final String COLUMN_DIRECTION = "direction";
	public static final String COLUMN_ORDER = "_order";



	/**
	 * Whitelist for provider projections, and the columns every data-source query asks for.
	 */
	public static final String[] PROJECTION_ALL_FIELDS = {
		COLUMN_ID,
		COLUMN_FSTR_ID,
		COLUMN_DIRECTION,
		COLUMN_FILTER_ID,
		COLUMN_ORDER,
		COLUMN_ADDED
	};

	static final void createTableV2(SQLiteDatabase db)
	{
		db.execSQL(
			"CREATE TABLE " + TABLE_NAME +
			" ("
			+ COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ COLUMN_FSTR_ID + " TEXT, "
			+ COLUMN_DIRECTION + " TEXT, "
			+ COLUMN_FILTER_ID + " TEXT, "
			+ COLUMN_ORDER + " INTEGER, "
			+ COLUMN_ADDED + " INTEGER"
			+ ");"
		);

		// After each insert the row's _order becomes its _id: if the last _id was 4, the new row
		// gets _id 5 and _order 5, so new rows sort above older ones under _order DESC.
		db.execSQL("CREATE TRIGGER set_initial_order AFTER INSERT ON " + TABLE_NAME + " \n"
			+" FOR EACH ROW\n" +
			"  BEGIN\n" +
			"    UPDATE favourite SET _order = _id WHERE _id = new._id;\n" +
			"  END;");
	}

	static final void upgradeTableV2(SQLiteDatabase db){
		Kyf.i("Upgrading Favourites Table to V2");
		db.execSQL("ALTER table favourite rename to old_favourites");
		createTableV2(db);
		// Copies newest first, so the newest old row gets the smallest new _id and _order; under
		// _order DESC the oldest favourite ends up at the top. Columns are read by position from
		// the renamed table.
		String selectAllOldSql = "SELECT * from old_favourites ORDER BY _added DESC";
		Cursor cursor = db.rawQuery(selectAllOldSql, null);
		cursor.getCount();
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){

			cursor.getLong(0); //id
			String fstr_id = cursor.getString(1);
			String direction = cursor.getString(2);
			String filterId = cursor.getString(3);
			long added = cursor.getLong(5);

			//rows using the sentinel id, either as id or as filter, are not carried over
			boolean isSentinel = fstr_id.equals("FSTR0000NRECNRSNCRSCASI");
			isSentinel = isSentinel || (filterId !=null && filterId.equals("FSTR0000NRECNRSNCRSCASI"));

			// Kept rows are inserted without an order, which the trigger supplies.
			if(!isSentinel) {
				ContentValues values = new ContentValues();
				values.put(FavouritesTable.COLUMN_FSTR_ID, fstr_id);
				values.put(FavouritesTable.COLUMN_DIRECTION, direction);
				values.put(FavouritesTable.COLUMN_FILTER_ID, filterId);
				values.put(FavouritesTable.COLUMN_ADDED, added);
				db.insert(FavouritesTable.TABLE_NAME, null, values);
			}

			cursor.moveToNext();
		}
		cursor.close();
		// The old table is dropped only after every row has been read.
		db.execSQL("DROP table old_favourites");
	}

}
