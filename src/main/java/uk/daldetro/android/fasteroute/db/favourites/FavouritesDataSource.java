/*
 * Reads and writes favourites only through the content resolver and FavouritesContentProvider, so
 * every write also sends the provider's change notifications. Rows are turned into Favourite
 * objects by cursorToFavourite. createFavourite inserts and reads the row back, getAllFavourites
 * lists all rows by order value descending, getFavourite finds one row by id, direction and
 * filter, and the update and delete calls address a row by its database id.
 */
package uk.daldetro.android.fasteroute.db.favourites;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTimeUtils;

import uk.daldetro.kyf.Kyf;

public class FavouritesDataSource
{

	private Context context;

	public FavouritesDataSource(Context context)
	{
		this.context = context;
	}

	public Favourite createFavourite(String id, String direction, String filterId)
	{
		ContentValues values = new ContentValues();
		values.put(FavouritesTable.COLUMN_FSTR_ID, id);
		values.put(FavouritesTable.COLUMN_DIRECTION, direction);
		values.put(FavouritesTable.COLUMN_FILTER_ID, filterId);
		// No order is written; the table trigger sets _order to the new _id after the insert.
		values.put(FavouritesTable.COLUMN_ADDED, DateTimeUtils.currentTimeMillis());

		Uri rowUri = context.getContentResolver().insert(FavouritesContentProvider.CONTENT_URI, values);

		// Reads the inserted row back through its row URI so the returned Favourite carries the
		// generated _id and the trigger-set order.
		Cursor cursor = context.getContentResolver()
			.query(rowUri, FavouritesTable.PROJECTION_ALL_FIELDS, null, null, null);
		cursor.moveToFirst();

		Favourite favourite = cursorToFavourite(cursor);
		cursor.close();
		return favourite;
	}

	public void deleteFavourite(Favourite favourite)
	{
		long id = favourite.getDbId();
		Uri toDelete = Uri.parse(FavouritesContentProvider.CONTENT_URI + "/" + id);

		int affectedRowCount = context.getContentResolver().delete(toDelete, null, null);

		// Anything other than one row, including zero when the row is already gone, is logged but
		// not thrown.
		if (affectedRowCount != 1)
		{
			Kyf.e("Expected one row to be deleted, but got " + affectedRowCount + " from content provider delete call.");
		}
		Kyf.v("Deleted favourite: " + id);
	}

	public void updateFavourite(Favourite favourite)
	{
		Kyf.d("Update Called");
		long id = favourite.getDbId();
		Uri rowUri = Uri.parse(FavouritesContentProvider.CONTENT_URI + "/" + id);

		ContentValues values = new ContentValues();
		values.put(FavouritesTable.COLUMN_FSTR_ID, favourite.getId());
		values.put(FavouritesTable.COLUMN_DIRECTION, favourite.getDirection());
		values.put(FavouritesTable.COLUMN_FILTER_ID, favourite.getFilterId());
		values.put(FavouritesTable.COLUMN_ADDED, favourite.getAddedTime());
		values.put(FavouritesTable.COLUMN_ORDER, favourite.getOrder());

		// The row URI already limits the update to this id; the provider ANDs this clause with it,
		// so both match the same row.
		String whereClause = FavouritesTable.COLUMN_ID + "=" + favourite.getDbId() ;

		int affectedRowCount = context.getContentResolver().update(
			rowUri,
			values,
			whereClause,
			null
			);

		// Logged only; the caller carries on either way.
		if (affectedRowCount != 1)
		{
			Kyf.e("Expected one row to be updated, but got " + affectedRowCount + " from content provider update call.");
		}
	}

	public List getAllFavourites()
	{
		List favourites = new ArrayList<Favourite>();

		// Descending puts the highest order value first; since new rows get order equal to their
		// _id, the newest favourite is first unless reordered.
		Cursor cursor = context.getContentResolver().query(FavouritesContentProvider.CONTENT_URI, FavouritesTable.PROJECTION_ALL_FIELDS, null, null, FavouritesTable.COLUMN_ORDER + " DESC");

		// On an empty cursor moveToFirst leaves it after the last row, so the loop doesn't run and
		// an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast())
		{
			Favourite favourite = cursorToFavourite(cursor);
			favourites.add(favourite);
			cursor.moveToNext();
		}
		cursor.close();
		Kyf.v("Get all favourites. Count: " + favourites.size());
		return favourites;
	}


	public Favourite getFavourite(String id, String direction, String filterId)
	{
		StringBuilder selectionBuilder = new StringBuilder();
		selectionBuilder.append(FavouritesTable.COLUMN_FSTR_ID);
		selectionBuilder.append("=? and ");
		selectionBuilder.append(FavouritesTable.COLUMN_DIRECTION);
		selectionBuilder.append("=? ");

		String[] selectionArgs;

		// SQL treats NULL compared with = as unknown, so a null filter needs 'is NULL' rather than
		// a bound argument; the arguments follow the placeholders, three here and two below.
		if (filterId != null)
		{
			//add the filter id check because we know it is not null;
			selectionBuilder.append(" and ");
			selectionBuilder.append(FavouritesTable.COLUMN_FILTER_ID);
			selectionBuilder.append("=?");

			selectionArgs = new String[]{
				id,
				direction,
				filterId
			};

			Kyf.v("Not null filter");
		}
		else //special behaviour so we can find Favourites where the filter id is not set.
		{
			//just add the filter id is null check
			selectionBuilder.append(" and ");
			selectionBuilder.append(FavouritesTable.COLUMN_FILTER_ID);
			selectionBuilder.append(" is NULL");

			selectionArgs = new String[]{
				id,
				direction
			};
		}

		String selection = selectionBuilder.toString();

		Cursor cursor = context.getContentResolver().query(FavouritesContentProvider.CONTENT_URI, FavouritesTable.PROJECTION_ALL_FIELDS, selection, selectionArgs, null

		);

		// Returns null both when nothing matches and when more than one row matches the three
		// values.
		if (cursor.getCount() != 1)
		{
			cursor.close();
			return null;
		}
		else
		{
			cursor.moveToFirst();
			Favourite favourite = cursorToFavourite(cursor);
			cursor.close();
			return favourite;
		}
	}

	/**
	 * Looks up each column by name, so any projection holding all six columns works in any order;
	 * the cursor must already be on a row.
	 */
	public static Favourite cursorToFavourite(Cursor cursor)
	{
		return new Favourite(
			cursor.getLong(cursor.getColumnIndex(FavouritesTable.COLUMN_ID)),
			cursor.getString(cursor.getColumnIndex(FavouritesTable.COLUMN_FSTR_ID)),
			cursor.getString(cursor.getColumnIndex(FavouritesTable.COLUMN_DIRECTION)),
			cursor.getString(cursor.getColumnIndex(FavouritesTable.COLUMN_FILTER_ID)),
			cursor.getLong(cursor.getColumnIndex(FavouritesTable.COLUMN_ADDED)),
			cursor.getInt(cursor.getColumnIndex(FavouritesTable.COLUMN_ORDER))
		);
	}
}
