/*
 * Holds the bound state for a station picker: a fixed label and placeholder, an empty text field
 * and a LocationsAdapter built from the app.
 */
package uk.daldetro.android.fasteroute.views.viewmodels;

import androidx.databinding.ObservableField;

import uk.daldetro.android.fasteroute.App;
import uk.daldetro.android.fasteroute.adapters.LocationsAdapter;

public class StationChooserViewModel {

    public final String label;
    public final String placeholder;
    public final ObservableField text;
    public final LocationsAdapter locationsAdapter;
    private final App app;

    public StationChooserViewModel(App app) {
        this.app = app;
        label = "From:";
        placeholder = "e.g. London Euston";
        // Starts with a null value until the bound input sets it.
        text = new ObservableField();
        this.locationsAdapter = new LocationsAdapter(app);
    }
}
