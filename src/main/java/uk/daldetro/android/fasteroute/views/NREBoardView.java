/*
 * A departure board view with a list of services and pull-to-refresh, an nrcc text area that can
 * expand or collapse, and an autocomplete field for filtering by station. setViewModel binds the
 * layout and gives the filter field the view model's locations adapter. On every scroll it pushes
 * the list position to the view model, and it restores a saved position when the view model's
 * listViewPositionSetManually changes. Tapping a service reports its id and reliability to a
 * listener. Picking a filter location sets it on the view model and calls refresh. The expanded
 * state supports two-way data binding through getNrccExpanded, setNrccExpanded and the
 * nrccExpandedAttrChanged adapter.
 */
package uk.daldetro.android.fasteroute.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.Observable;

import uk.daldetro.android.fasteroute.R;
import uk.daldetro.android.fasteroute.databinding.ViNreBoardBinding;
import uk.daldetro.android.fasteroute.db.locations.Location;
import uk.daldetro.android.fasteroute.items.NREDepartureBoardServiceItem;
import uk.daldetro.android.fasteroute.utils.ListViewPosition;
import uk.daldetro.android.fasteroute.utils.views.SwipeRefreshLayoutCustomScroller;
import uk.daldetro.android.fasteroute.views.viewmodels.NREBoardViewModel;
import uk.daldetro.kyf.Kyf;

public class NREBoardView extends LinearLayout {
	private ViNreBoardBinding binding;

	private OnServiceChosenListener onServiceChosen;
	private OnNrccExpandedChangeListener onNrccExpandedListener;

	public NREBoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		Kyf.v("Constructing");
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		binding = ViNreBoardBinding.inflate(inflater, this, true);

		Kyf.v("Inflated Layout");

		binding.swipeRefreshLayout.setColorSchemeResources(R.color.primary);
		// The refresh layout asks this indicator whether the content can still scroll up. The
		// answer comes from the services list, where -1 asks about scrolling toward the top.
		binding.swipeRefreshLayout.setScrollIndicator(new SwipeRefreshLayoutCustomScroller.ScrollIndicator() {
			@Override
			public boolean canScrollUp() {
				return binding.servicesList.canScrollVertically(-1);
			}
		});

		binding.servicesList.setClickable(true);

		binding.servicesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				NREDepartureBoardServiceItem item = (NREDepartureBoardServiceItem) binding.servicesList.getItemAtPosition(position);

				// A null reliability is sent as the string "none", so the listener always gets a
				// non-null value.
				String reliability;
				if (item.getService().getReliability() == null)
					reliability = "none";
				else
					reliability = item.getService().getReliability();

				onServiceChosen.onServiceChosen(item.getService().getId(), reliability);
			}
		});

		// Expanded by default
		expandNrcc();

		binding.vpNreBoardFilterTextView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touching the field reopens the suggestions when the typed text already meets the
				// autocomplete threshold. Returning false lets the field still handle the touch
				// itself, for focus and the cursor.
				if (binding.vpNreBoardFilterTextView.getText().length() >= binding.vpNreBoardFilterTextView.getThreshold()) {
					binding.vpNreBoardFilterTextView.showDropDown();
				}

				return false;
			}
		});

		binding.vpNreBoardFilterTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The typed text is cleared and the keyboard hidden before the filter is applied.
				binding.vpNreBoardFilterTextView.getText().clear();

				InputMethodManager imm = (InputMethodManager) context.getSystemService(
						Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getWindowToken(), 0);

				// The position is looked up in the same adapter object that setViewModel gave this
				// field.
				Location location = (Location) binding.getViewModel().locationsAdapter.getItem(position);
				binding.getViewModel().setFilterLocation(location);

				// refresh is called after the filter is set, so it runs with the new location.
				binding.getViewModel().refresh();
			}
		});
	}

	@Override
	protected void onDetachedFromWindow() {
		// Detaching drops the filter field's adapter. It is set again when setViewModel binds a
		// view model.
		binding.vpNreBoardFilterTextView.setAdapter(null);
		super.onDetachedFromWindow();
	}

	public void setViewModel(final NREBoardViewModel viewModel) {
		binding.setViewModel(viewModel);
		Kyf.v("Bound to viewModel");

		binding.vpNreBoardFilterTextView.setAdapter(viewModel.locationsAdapter);

		binding.servicesList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Each scroll sends a new position object to the view model instead of changing a
				// shared one.
				ListViewPosition lvp = new ListViewPosition(0,0);
				// This is the top-most visible child
				View v = binding.servicesList.getChildAt(0);
				// The offset is the first visible row's top edge minus the list's top padding, so
				// it is zero or negative once the row is partly scrolled off. For example, padding
				// 8 and a child top of -12 give -20. With no children the offset is 0.
				lvp.offset = (v == null) ? 0 : v.getTop() - binding.servicesList.getPaddingTop();
				lvp.position = firstVisibleItem;
				viewModel.setListViewPosition(lvp);
			}
		});

		// This fires on every change to the flag, including when it is reset. The null check below
		// skips those calls.
		viewModel.listViewPositionSetManually.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
			@Override
			public void onPropertyChanged(Observable observable, int i) {
				// The saved position is cleared after it is applied, so each one is used once;
				// null means there is nothing to restore. A board left behind by a recreated
				// activity leaves it to the board now shown.
				if (viewModel.savedListViewPosition.get() == null || !isAttachedToWindow())
					return; // This may be triggered when the boolean is reset

				// The list gets its adapter from this board's binding, which may still be pending.
				binding.executePendingBindings();
				Kyf.v("Setting scroll position on ListView: %s %s", viewModel.savedListViewPosition.get().position, viewModel.savedListViewPosition.get().offset);
				// The list is restored from the same position and offset pair that onScroll
				// records, putting that row at that distance from the top.
				binding.servicesList.setSelectionFromTop(viewModel.savedListViewPosition.get().position, viewModel.savedListViewPosition.get().offset);
				viewModel.savedListViewPosition.set(null);
			}
		});

		// Add an empty footer view to the ListView
		View view = new View(getContext());
		// The footer fills the width with zero height, so it adds a row but takes no space.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				0);
		view.setLayoutParams(params);

		binding.servicesList.addFooterView(view);
	}

	// onServiceChosenListener and associations
	public final OnServiceChosenListener getOnServiceChosen() {
		return onServiceChosen;
	}

	public void setOnServiceChosen(OnServiceChosenListener listener) {
		this.onServiceChosen = listener;
	}

	public interface OnServiceChosenListener {
		void onServiceChosen(String rid, String reliability);
	}

	// Expanded / collapsed view
	public void collapseNrcc() {
		// The collapsed height is one 17sp text line plus 16dp of padding. For example, with both
		// scales at 2.0 this is 34 + 32 = 66 px.
		int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());
		int p = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h + p);
		binding.nrccTextLayout.setLayoutParams(lp);

		// Together with the single-line limit, this ends over-long text with an ellipsis.
		binding.nrccTextView.setEllipsize(TextUtils.TruncateAt.END);
		binding.nrccTextView.setMaxLines(1);

		binding.nrccIndicatorView.setImageResource(R.drawable.ic_expand);

		binding.setNrccExpanded(false);
	}

	/**
	 * Calling expandNrcc or collapseNrcc directly changes the state without telling the listener.
	 * Only setNrccExpanded notifies it.
	 */
	public void expandNrcc() {
		// Expanded means no ellipsis, no line limit and a height that wraps the text.
		binding.nrccTextView.setEllipsize(null);
		binding.nrccTextView.setMaxLines(Integer.MAX_VALUE);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		binding.nrccTextLayout.setLayoutParams(lp);

		binding.nrccIndicatorView.setImageResource(R.drawable.ic_collapse);
		binding.setNrccExpanded(true);
	}

	public boolean getNrccExpanded() {
		return binding.getNrccExpanded();
	}

	/**
	 * Two-way binding can write back the value it was just given. This check makes that a no-op,
	 * so the listener does not fire again and the loop ends.
	 */
	public void setNrccExpanded(boolean expanded) {
		if (expanded == binding.getNrccExpanded())
			return;

		binding.setNrccExpanded(expanded);

		if (expanded)
			expandNrcc();
		else
			collapseNrcc();

		// The listener is told only on a real change, and only after the layout has been updated.
		if (onNrccExpandedListener != null) {
			onNrccExpandedListener.onNrccExpandedChanged(NREBoardView.this, expanded);
		}
	}

	public void setOnNrccExpandedChangeListener(OnNrccExpandedChangeListener onNrccExpandedListener) {
		this.onNrccExpandedListener = onNrccExpandedListener;
	}

	/**
	 * Data binding passes the inverse listener for the nrccExpanded attribute, or null to clear
	 * it. After that, each real change tells the binding to read getNrccExpanded back into the
	 * view model.
	 */
	@BindingAdapter(value = "nrccExpandedAttrChanged")
	public static void setNrccExpandedListener(NREBoardView view, final InverseBindingListener vmChange) {
		if (vmChange == null) {
			view.setOnNrccExpandedChangeListener(null);
		} else {
			view.setOnNrccExpandedChangeListener(new OnNrccExpandedChangeListener() {
				@Override
				public void onNrccExpandedChanged(NREBoardView view, boolean expanded) { vmChange.onChange(); }
			});
		}
	}

	public interface OnNrccExpandedChangeListener {
		void onNrccExpandedChanged(NREBoardView view, boolean expanded);
	}
}
