/*
 * Callback the adapter uses to build or refill the list row for one favourite.
 */
package uk.daldetro.android.fasteroute.db.favourites;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface FavouriteViewFiller
{
	View fillView(Favourite favourite, View convertView,
				  Context context, ViewGroup parent);

}
