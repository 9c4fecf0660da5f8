/*
 * An autocomplete station picker that fills its text field's suggestions from the view model's
 * locations adapter. When a suggestion is picked, it clears the text, hides the keyboard and
 * passes the chosen Location to an optional listener. The adapter is set in setViewModel and
 * dropped when the view is detached, so binding the view model again restores the suggestions.
 */
package uk.daldetro.android.fasteroute.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import uk.daldetro.android.fasteroute.databinding.ViStationChooserBinding;
import uk.daldetro.android.fasteroute.db.locations.Location;
import uk.daldetro.android.fasteroute.views.viewmodels.StationChooserViewModel;
import uk.daldetro.kyf.Kyf;

public class StationChooserView extends LinearLayout {
	private ViStationChooserBinding binding;

	private OnStationChosenListener onStationChosen;

	public StationChooserView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(final Context context) {
		Kyf.v("Constructing StationChooserView");
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		binding = ViStationChooserBinding.inflate(inflater, this, true);

		Kyf.v("Inflated Layout");

		binding.stationText.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touching the field reopens the suggestions when the text already meets the
				// threshold. Returning false keeps the field's normal touch handling.
				if (binding.stationText.getText().length() >= binding.stationText.getThreshold()) {
					binding.stationText.showDropDown();
				}

				return false;
			}
		});

		binding.stationText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The text is cleared and the keyboard hidden even when no listener is set.
				binding.stationText.getText().clear();

				InputMethodManager imm = (InputMethodManager) context.getSystemService(
						Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getWindowToken(), 0);

				if(onStationChosen != null) {
					// The position is looked up in the view model's locationsAdapter, the adapter
					// this field uses for its suggestions.
					Location location = (Location) binding.getViewModel().locationsAdapter.getItem(position);
					onStationChosen.onStationChosen(location);
				}
			}
		});
	}

	@Override
	protected void onDetachedFromWindow() {
		// Detaching drops the field's adapter, and setViewModel must run again to restore it.
		binding.stationText.setAdapter(null);
		super.onDetachedFromWindow();
	}

	public void setViewModel(StationChooserViewModel viewModel) {
		binding.setViewModel(viewModel);
		Kyf.v("Bound view to viewModel");

		binding.stationText.setAdapter(viewModel.locationsAdapter);
	}

	public final OnStationChosenListener getOnStationChosen() {
		return onStationChosen;
	}

	public void setOnStationChosen(OnStationChosenListener listener) {
		this.onStationChosen = listener;
	}

	public interface OnStationChosenListener {
		void onStationChosen(Location location);
	}
}
