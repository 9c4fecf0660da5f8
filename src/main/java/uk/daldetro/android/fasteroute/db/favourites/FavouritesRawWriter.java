package uk.daldetro.android.fasteroute.db.favourites;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

/**
 * Writes straight to the database, bypassing the provider, so no change notification is sent and
 * adapters do not reload on their own.
 */
public class FavouritesRawWriter
{

	private final FavouritesDatabaseHelper dbHelper;
	private final Context context;
	private SQLiteDatabase db;

	public FavouritesRawWriter(Context context)
	{
		this.context = context;
		dbHelper = new FavouritesDatabaseHelper(context);
	}

	/**
	 * Must be called before rawRemove; endTransaction commits and closes the database.
	 */
	public void beginTransaction()
	{
		db = dbHelper.getWritableDatabase();
		db.beginTransaction();
	}

	public void endTransaction()
	{
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
	}

	/**
	 * Ends the transaction without committing it, so the removals since beginTransaction are
	 * rolled back, and closes the database.
	 */
	public void abortTransaction()
	{
		db.endTransaction();
		db.close();
	}

	public final void rawRemove(String id)
	{
		// Must run off the main thread.
		if(Looper.myLooper() == Looper.getMainLooper()) {
			throw new RuntimeException("On main thread but should not be.");
		}

		db.delete(FavouritesTable.TABLE_NAME, FavouritesTable.COLUMN_FSTR_ID
				+ "=?", new String[]{String.valueOf(id)});

		//also ensure that we remove any filters
		db.delete(FavouritesTable.TABLE_NAME, FavouritesTable.COLUMN_FILTER_ID
				+ "=?", new String[]{String.valueOf(id)});


	}
}
