/*
 * A favourites list view that handles taps, long-press dragging, swipe-to-dismiss with a timed
 * undo, and drag-and-drop reordering. setViewModel binds the layout and passes the view model's
 * adapter to setFavouritesAdapter. That method wraps the adapter in a decorator, attaches it to
 * the list and reloads the favourites. Taps look up the favourite through the stored adapter, so
 * setViewModel must have run before a tap can be handled. The chosen favourite goes to an optional
 * listener.
 */
package uk.daldetro.android.fasteroute.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.nhaarman.listviewanimations.BaseAdapterDecorator;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.OnDismissCallback;
import com.nhaarman.listviewanimations.itemmanipulation.swipedismiss.undo.TimedUndoAdapter;

import uk.daldetro.android.fasteroute.databinding.ViFavouriteBoardsBinding;
import uk.daldetro.android.fasteroute.db.favourites.Favourite;
import uk.daldetro.android.fasteroute.db.favourites.FavouritesAdapter;
import uk.daldetro.android.fasteroute.views.viewmodels.FavouriteBoardsViewModel;
import uk.daldetro.kyf.Kyf;

public class FavouriteBoardsView extends LinearLayout {
	private ViFavouriteBoardsBinding binding;

	private OnFavouriteChosenListener onFavouriteChosen;

	private FavouritesAdapter favouritesAdapter;

	public FavouriteBoardsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		Kyf.v("Constructing");
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		binding = ViFavouriteBoardsBinding.inflate(inflater, this, true);

		Kyf.v("Inflated Layout");

		binding.boardsList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// A long-press starts dragging the pressed row. Returning true consumes the press,
				// so it is not also treated as a tap.
				binding.boardsList.startDragging(position);
				return true;
			}
		});

		binding.boardsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The listener is optional, and with none set a tap does nothing. The tapped
				// position is turned into a Favourite by the adapter stored in
				// setFavouritesAdapter.
				if (onFavouriteChosen != null)
					onFavouriteChosen.onFavouriteChosen(favouritesAdapter.getFavourite(position));
			}
		});
	}

	public void setViewModel(FavouriteBoardsViewModel viewModel) {
		binding.setViewModel(viewModel);
		Kyf.v("Bound view to viewModel");

		setFavouritesAdapter(viewModel.favouritesAdapter);
	}

	protected void setFavouritesAdapter(final FavouritesAdapter favouritesAdapter) {
		this.favouritesAdapter = favouritesAdapter;

		// Set up swipe-to-dismiss with undo and drag-and-drop

		BaseAdapterDecorator decorator = new TimedUndoAdapter(favouritesAdapter,
				getContext(), new OnDismissCallback() {
			@Override
			public void onDismiss(final ViewGroup listView, final int[] reverseSortedPositions) {
				// The positions arrive highest first, so each removal leaves the lower positions
				// unchanged. For example, [5, 2] removes 5 first, and 2 still names the same item.
				for (int position : reverseSortedPositions) {
					favouritesAdapter.remove(position);
				}
			}
		});

		// The decorator is given the list before it becomes the list's adapter. Swipe-undo and
		// dragging are then enabled on the list that holds the decorated adapter.
		decorator.setAbsListView(binding.boardsList);
		binding.boardsList.setAdapter(decorator);
		binding.boardsList.enableSimpleSwipeUndo();
		binding.boardsList.enableDragAndDrop();

		// The favourites are loaded only after the list and decorator are wired, so the rows
		// appear in the decorated list.
		favouritesAdapter.reloadFavourites();
	}

	// OnFavouriteChosen Listeners and Associated
	public final OnFavouriteChosenListener getOnFavouriteChosen() {
		return onFavouriteChosen;
	}

	public void setOnFavouriteChosen(OnFavouriteChosenListener listener) {
		this.onFavouriteChosen = listener;
	}

	public interface OnFavouriteChosenListener {
		void onFavouriteChosen(Favourite favourite);
	}
}
