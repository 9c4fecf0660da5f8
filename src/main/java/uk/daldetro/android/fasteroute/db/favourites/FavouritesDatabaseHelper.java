/*
 * Opens the database named favourites at schema version 2. A new install builds the table with
 * createTableV2; only an upgrade from 1 to 2 migrates rows, and any other version change is just
 * logged, leaving tables untouched.
 */
package uk.daldetro.android.fasteroute.db.favourites;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import uk.daldetro.kyf.Kyf;

public class FavouritesDatabaseHelper extends SQLiteOpenHelper
{

	FavouritesDatabaseHelper(Context context)
	{
		super(context, "favourites", null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		FavouritesTable.createTableV2(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		if (oldVersion == 1 && newVersion == 2)
		{
			FavouritesTable.upgradeTableV2(db);
		}
		else
		{
			Kyf.e("Attempting to upgrade table from version %s to %s but no upgrade rule exists.", oldVersion, newVersion);
		}
	}
}
