/*
 * A view that shows a service's calling points using an adapter created when the view is built.
 * setViewModel stores the view model and fills the list. It also writes each scroll position into
 * the view model's listViewPosition, and subscribes a single callback to linearServiceTrigger so
 * that each trigger change fills the list again. onDetachedFromWindow reads the stored view model
 * to remove that callback, so setViewModel must run before the view is detached.
 */
package uk.daldetro.android.fasteroute.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import androidx.databinding.Observable;

import uk.daldetro.android.fasteroute.adapters.NRELinearServiceAdapter;
import uk.daldetro.android.fasteroute.databinding.ViNreLinearServiceBinding;
import uk.daldetro.android.fasteroute.utils.ListViewPosition;
import uk.daldetro.android.fasteroute.views.viewmodels.NRELinearServiceViewModel;
import uk.daldetro.kyf.Kyf;

public class NRELinearServiceView extends FrameLayout {
	private NRELinearServiceAdapter adapter;
	private ViNreLinearServiceBinding binding;

	private NRELinearServiceViewModel viewModel;

	public NRELinearServiceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		Kyf.v("Constructing");
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		binding = ViNreLinearServiceBinding.inflate(inflater, this, true);

		Kyf.v("Inflated Layout");

		// One adapter is created per view and kept across view models; only its service data is
		// replaced.
		adapter = new NRELinearServiceAdapter(context);
		binding.viLinearServiceCallingPointsList.setAdapter(adapter);
	}

	@Override
	protected void onDetachedFromWindow() {
		binding.viLinearServiceCallingPointsList.setAdapter(null);
		// This removes the same callback instance that setViewModel added, so the view model stops
		// refreshing a detached view.
		viewModel.linearServiceTrigger.removeOnPropertyChangedCallback(linearServiceTriggerCallback);
		super.onDetachedFromWindow();
	}

	public void setViewModel(final NRELinearServiceViewModel viewModel) {
		binding.setViewModel(viewModel);
		Kyf.v("Bound to viewModel");

		this.viewModel = viewModel;

		refreshCallingPoints();

		binding.viLinearServiceCallingPointsList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Unlike the board view, this changes the view model's existing position object in
				// place rather than passing a new one.
				ListViewPosition lvp = binding.getViewModel().listViewPosition;

				// This is the top-most visible child
				View v = binding.viLinearServiceCallingPointsList.getChildAt(0);
				lvp.offset = (v == null) ? 0 : v.getTop() - binding.viLinearServiceCallingPointsList.getPaddingTop();
				lvp.position = firstVisibleItem;
			}
		});

		viewModel.linearServiceTrigger.addOnPropertyChangedCallback(linearServiceTriggerCallback);
	}

	/**
	 * The callback is held in a field so that the instance added in setViewModel can be removed
	 * later.
	 */
	private Observable.OnPropertyChangedCallback linearServiceTriggerCallback = new Observable.OnPropertyChangedCallback() {
		@Override
		public void onPropertyChanged(Observable sender, int propertyId) {
			refreshCallingPoints();
		}
	};

	public void refreshCallingPoints() {
		// Until the view model has a service, the list is left as it is.
		if (viewModel.linearService == null)
			return;

		Kyf.v("Manualy Refreshed: %s", viewModel.manuallyRefreshed);
		if (viewModel.manuallyRefreshed) {
			// After a manual refresh, the list scrolls to two rows before the train's index. For
			// example, index 5 gives 3, while 1, 0 or a negative index gives 0.
			int trainPosition = viewModel.getCurrentTrainPositionIndex();

			if (trainPosition > 1)
				trainPosition -= 2;
			else
				trainPosition = 0;

			adapter.setLinearService(viewModel.linearService);
			binding.viLinearServiceCallingPointsList.setSelection(trainPosition);
		}
		else {
			adapter.setLinearService(viewModel.linearService);
		}

		// The flag is cleared after every refresh, so only the refresh that follows a manual one
		// jumps the list. Later trigger changes only refill it.
		viewModel.manuallyRefreshed = false;
	}
}
