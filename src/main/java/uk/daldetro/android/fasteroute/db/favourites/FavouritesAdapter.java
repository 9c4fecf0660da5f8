/*
 * Presents the favourites as list rows and keeps the list in step with the content provider. The
 * constructor registers a content observer and loads the list; each change notified under the
 * provider URI reloads it from FavouritesDataSource and then calls the optional reload callback.
 * Row views come from the two filler interfaces. Drag swaps exchange the two rows' order values
 * and write both back, while remove drops the row locally, deletes it from the database and then
 * asks the server to remove it on a new thread.
 */
package uk.daldetro.android.fasteroute.db.favourites;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.undo.UndoAdapter;
import com.nhaarman.listviewanimations.util.Swappable;

import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import uk.daldetro.android.fasteroute.api.services.FavouritesRestService;
import uk.daldetro.android.fasteroute.db.locations.LocationsDataSource;
import uk.daldetro.kyf.Kyf;

/**
 * List adapter over all favourites, highest order first. It reloads itself whenever the provider
 * URI or any row under it changes, until unregisterContentObserver.
 */
public class FavouritesAdapter
	extends BaseAdapter
	implements Swappable, UndoAdapter
{

	/**
	 * Raw list of Favourite, ordered by order value descending as getAllFavourites returns it;
	 * replaced wholesale on each reload.
	 */
	private List favourites;
	private final Context context;
	private final FavouritesDataSource dataSource;
	private final FavouriteViewFiller viewFiller;
	private final FavouriteUndoViewFiller undoViewFiller;
	private OnFavouritesReloaded reloadCallback = null;

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the adapter, so
	 * onChange and the reload it triggers run on that thread.
	 */
	FavouritesContentObserver contentObserver = new FavouritesContentObserver(new Handler());

	public FavouritesAdapter(Context context, FavouriteViewFiller viewFiller, FavouriteUndoViewFiller undoViewFiller)
	{
		this.context = context;
		this.viewFiller = viewFiller;
		this.undoViewFiller = undoViewFiller;

		dataSource = new FavouritesDataSource(context);

		context.getContentResolver()
			.registerContentObserver(FavouritesContentProvider.CONTENT_URI, true, contentObserver);

		// Loads before the constructor returns, so getCount never sees a null list.
		reloadFavourites();
	}

	class FavouritesContentObserver extends ContentObserver
	{
		public FavouritesContentObserver(Handler handler)
		{
			super(handler);
		}

		@Override
		public void onChange(boolean selfChange)
		{
			// Forwarded with a null URI so both platform callbacks take the same reload path.
			this.onChange(selfChange, null);
		}

		@Override
		public void onChange(boolean selfChange, Uri uri)
		{
			Kyf.v("FavouritesContentObserver got reloading signal: " + uri);
			reloadFavourites();
		}
	}

	public interface OnFavouritesReloaded
	{
		void favouritesReloaded();
	}

	public final void setOnFavouritesReloadedCallback(OnFavouritesReloaded callback)
	{
		reloadCallback = callback;
	}

	/**
	 * Stops the reloads; the adapter's owner calls it when it lets the adapter go.
	 */
	public final void unregisterContentObserver()
	{
		context.getContentResolver().unregisterContentObserver(contentObserver);
	}

	public final void reloadFavourites()
	{
		Kyf.d("Reloading");
		// Runs the provider query on the calling thread; the new list is in place before the
		// adapter's observers and the callback are told.
		favourites = dataSource.getAllFavourites();
		notifyDataSetChanged();

		if (reloadCallback != null)
		{
			reloadCallback.favouritesReloaded();
		}
	}

	@Override
	public final View getUndoView(int position, View convertView, ViewGroup parent)
	{
		Favourite favourite = getFavourite(position);
		return undoViewFiller.fillUndoView(favourite, convertView, parent.getContext(), parent);
	}

	@Override
	public final View getUndoClickView(View view)
	{
		return undoViewFiller.extractUndoClickView(view);
	}

	/**
	 * Swap the items at the two different positions.
	 *
	 * @param positionOne The first item to swap.
	 * @param positionTwo The second item to swap.
	 */
	@Override
	public final void swapItems(int positionOne, int positionTwo)
	{
		Favourite first = (Favourite) favourites.get(positionOne);
		Favourite second = (Favourite) favourites.get(positionTwo);

		Kyf.d("Swapping order of %s and %s", first.getOrder(), second.getOrder());

		// Exchanges order values, not list slots in the database: with orders 7 and 3, first gets
		// 3 and second gets 7.
		int firstOrder = first.getOrder();
		first.setOrder(second.getOrder());
		second.setOrder(firstOrder);

		// Each update notifies the row URI, which also reaches this adapter's observer and reloads
		// the list from the database.
		dataSource.updateFavourite(first);
		dataSource.updateFavourite(second);

		// Mirrors the swap in memory so the list matches the new order until that reload replaces
		// it.
		Collections.swap(favourites, positionOne, positionTwo);
	}

	public final Favourite getFavourite(int position)
	{
		return (Favourite) favourites.get(position);
	}

	@Override
	public final int getCount()
	{
		return favourites.size();
	}

	@Override
	public final Favourite getItem(int position)
	{
		return getFavourite(position);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		Favourite favourite = getFavourite(position);
		return viewFiller.fillView(favourite, convertView, parent.getContext(), parent);
	}

	@Override
	public final long getItemId(int position)
	{
		// Positions outside 0..size-1 give -1 instead of throwing.
		if (position >= 0 && position <= favourites.size() - 1)
		{
			return getFavourite(position).getDbId();
		}
		else
		{
			return -1;
		}
	}

	@Override
	public final boolean hasStableIds()
	{
		// True because ids are the database row keys, which stay the same for a favourite across
		// reloads.
		return true;
	}

	public final void remove(int position)
	{
		Kyf.v("Attempting to remove favourite at position: " + position);
		try
		{
			// getFavourite throws for an out-of-range position before anything is removed, landing
			// in the catch below.
			Favourite favourite = getFavourite(position);
			favourites.remove(position);
			// The row leaves the list at once; the delete below then notifies the provider URI and
			// the observer reloads.
			notifyDataSetChanged();

			dataSource.deleteFavourite(favourite);

			// The server is sent the locations' user codes, not the stored ids.
			String crs = new LocationsDataSource(context).getLocationForId(favourite.getId()).getUserCode();
			// The filter is optional: a null filter id is sent to the server as null.
			String filterCrs = favourite.getFilterId() == null ? null : new LocationsDataSource(context).getLocationForId(favourite.getFilterId()).getUserCode();

			// Runs on a new thread and ignores the response; a failure is only logged, and the
			// local row stays deleted.
			FavouritesRestService.remove(
						crs,
						favourite.getDirection(),
						filterCrs)
				.subscribeOn(Schedulers.newThread())
				.subscribe(response -> { }, error -> Kyf.e(error, "Removing the favourite on the server failed."));
		}
		catch (IndexOutOfBoundsException e)
		{
			Kyf.wtf(e, "Caught the indexOutOfBoundsException caused by some kind of race condition when removing favourites.");
		}


	}

}
