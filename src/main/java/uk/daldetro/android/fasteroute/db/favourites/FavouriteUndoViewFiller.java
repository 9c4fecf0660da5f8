/*
 * Callback the adapter uses to build a favourite's undo row and to find the view that undoes.
 */
package uk.daldetro.android.fasteroute.db.favourites;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface FavouriteUndoViewFiller
{
	View fillUndoView(Favourite favourite, View convertView,
					  Context context, ViewGroup parent);

	View extractUndoClickView(View view);

}
