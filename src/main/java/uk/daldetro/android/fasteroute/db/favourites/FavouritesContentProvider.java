/*
 * Exposes the favourite table through a content URI for the whole collection and a URI with a
 * numeric row id. Each call matches the URI, opens the writable database from
 * FavouritesDatabaseHelper and runs the query, insert, delete or update; an unmatched URI throws
 * IllegalArgumentException. Every write notifies observers of the URI it was given, and query
 * cursors watch their URI, which is how FavouritesAdapter learns to reload.
 */
package uk.daldetro.android.fasteroute.db.favourites;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;

public class FavouritesContentProvider extends ContentProvider
{

	private FavouritesDatabaseHelper dbHelper;

	private static final UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);

	/**
	 * Base collection URI; row URIs are built by appending a slash and the _id.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://uk.daldetro.android.fasteroute/favourites");

	static
	{
		// The collection URI maps to MULTIPLE_ITEMS; the '#' pattern matches only a numeric
		// segment, so favourites/12 maps to SINGLE_ITEM and favourites/abc matches nothing.
		sURIMatcher.addURI("uk.daldetro.android.fasteroute", "favourites", FavouritesTable.MULTIPLE_ITEMS);
		sURIMatcher.addURI("uk.daldetro.android.fasteroute", "favourites/#", FavouritesTable.SINGLE_ITEM);
	}

	@Override
	public boolean onCreate()
	{
		dbHelper = new FavouritesDatabaseHelper(getContext());
		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		//change our selection based on the requested URI
		int type = sURIMatcher.match(uri);

		//check the columns which the user requested to get.

		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
		// Rejects any requested column not in PROJECTION_ALL_FIELDS before the query runs; a null
		// projection passes.
		checkColumns(projection);
		queryBuilder.setTables(FavouritesTable.TABLE_NAME);

		switch (type)
		{
			case FavouritesTable.MULTIPLE_ITEMS:
			{
				break;
			}
			case FavouritesTable.SINGLE_ITEM:
			{
				// The '#' match ensures the last segment is numeric, so for favourites/12 this
				// adds _id=12 to the where clause, ANDed with any caller selection.
				queryBuilder.appendWhere(FavouritesTable.COLUMN_ID + "=" + uri.getLastPathSegment());
				break;
			}
			default:
			{
				throw new IllegalArgumentException("Unknown URI: " + uri);
			}

		}

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		Cursor cursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
		// Lets clients holding this cursor hear when a later write notifies this URI.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public String getType(Uri uri)
	{
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues contentValues)
	{
		int uriType = sURIMatcher.match(uri);
		SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();
		long id = 0;
		switch (uriType)
		{
			case FavouritesTable.MULTIPLE_ITEMS:
			{
				// Inserts only on the collection URI; a row URI such as favourites/12 falls to the
				// default case and throws.
				id = sqlDB.insert(FavouritesTable.TABLE_NAME, null, contentValues);
				break;
			}
			default:
			{
				throw new IllegalArgumentException("Unknown URI: " + uri);
			}
		}

		getContext().getContentResolver().notifyChange(uri, null);

		//generate a full uri path for this specific row
		return Uri.parse(CONTENT_URI + "/" + id);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		int uriType = sURIMatcher.match(uri);
		SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();
		int rowsDeleted = 0;
		switch (uriType)
		{
			case FavouritesTable.MULTIPLE_ITEMS:
			{
				// A null selection deletes every row in the table, as SQLiteDatabase.delete does.
				rowsDeleted = sqlDB.delete(FavouritesTable.TABLE_NAME, selection, selectionArgs);
				break;
			}
			case FavouritesTable.SINGLE_ITEM:
			{
				String id = uri.getLastPathSegment();
				// With no caller selection the row id alone picks the row; otherwise both must
				// hold, e.g. _id=12 and direction=? with the caller's args.
				if (TextUtils.isEmpty(selection))
				{
					rowsDeleted = sqlDB.delete(FavouritesTable.TABLE_NAME,
						FavouritesTable.COLUMN_ID + "=" + id,
						null);
				}
				else
				{
					rowsDeleted = sqlDB.delete(FavouritesTable.TABLE_NAME,
						FavouritesTable.COLUMN_ID + "=" + id
							+ " and " + selection,
						selectionArgs);
				}
				break;
			}
			default:
			{
				throw new IllegalArgumentException("Unknown URI: " + uri);
			}
		}

		// Notifies even when no row was deleted.
		getContext().getContentResolver().notifyChange(uri, null);

		return rowsDeleted;
	}

	@Override
	public int update(Uri uri, ContentValues values,
					  String selection, String[] selectionArgs)
	{

		int uriType = sURIMatcher.match(uri);
		SQLiteDatabase sqlDB = dbHelper.getWritableDatabase();
		int rowsUpdated = 0;
		switch (uriType)
		{
			case FavouritesTable.MULTIPLE_ITEMS:
				rowsUpdated = sqlDB.update(FavouritesTable.TABLE_NAME,
					values,
					selection,
					selectionArgs);
				break;
			case FavouritesTable.SINGLE_ITEM:
				String id = uri.getLastPathSegment();
				// Same combining rule as delete; updateFavourite passes _id=<id> as selection,
				// giving a clause such as _id=5 and _id=5.
				if (TextUtils.isEmpty(selection))
				{
					rowsUpdated = sqlDB.update(FavouritesTable.TABLE_NAME,
						values,
						FavouritesTable.COLUMN_ID + "=" + id,
						null);
				}
				else
				{
					rowsUpdated = sqlDB.update(FavouritesTable.TABLE_NAME,
						values,
						FavouritesTable.COLUMN_ID + "=" + id
							+ " and "
							+ selection,
						selectionArgs);
				}
				break;
			default:
				throw new IllegalArgumentException("Unknown URI: " + uri);
		}

		// Sent whatever the row count, and also reaches observers of the collection URI that watch
		// descendants, such as the adapter's.
		getContext().getContentResolver().notifyChange(uri, null);
		return rowsUpdated;
	}

	private void checkColumns(String[] projection)
	{
		if (projection != null)
		{
			// Compares as sets, so order and duplicates in the projection don't matter; asking for
			// _id and fstrid passes, while any other name throws.
			HashSet<String> requestedColumns = new HashSet<String>(Arrays.asList(projection));
			HashSet<String> availableColumns = new HashSet<String>(Arrays.asList(FavouritesTable.PROJECTION_ALL_FIELDS));
			if (!availableColumns.containsAll(requestedColumns))
			{
				throw new IllegalArgumentException("Unknown columns in projection");
			}
		}
	}
}
