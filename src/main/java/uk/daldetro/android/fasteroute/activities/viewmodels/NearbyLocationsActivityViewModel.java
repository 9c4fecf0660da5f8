package uk.daldetro.android.fasteroute.activities.viewmodels;

import android.location.Location;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import uk.daldetro.android.fasteroute.App;
import uk.daldetro.android.fasteroute.R;
import uk.daldetro.android.fasteroute.api.ApiResponse;
import uk.daldetro.android.fasteroute.objects.NearbyLocations;

public class NearbyLocationsActivityViewModel {

    /**
     * The title of this activity.
     */
    public final int title;
    /**
     * A boolean determining whether a loading screen should be shown.
     */
    public final ObservableBoolean showLoadingScreen;
    /**
     * A boolean determining whether an error message should be shown.
     */
    public final ObservableBoolean showErrorBar;
    /**
     * The error message ID to display.
     */
    public final ObservableInt errorMessage;
    /**
     * The current position of the divider, with 0 being the top, 1 the middle, and 2 the bottom.
     */
    public final ObservableInt dividerPosition;
    /**
     * A field containing the last successful API response.
     */
    public ObservableField<ApiResponse<NearbyLocations>> latestResponse;
    public Location currentLocation;
    public Location originLocation;
    /**
     * Whether the location has been loaded.
     */
    public boolean locationLoaded;
    private final App app;

    public NearbyLocationsActivityViewModel(App app) {
        title = R.string.activity_nearby_locations_title;
        showLoadingScreen = new ObservableBoolean(true);
        showErrorBar = new ObservableBoolean(false);
        // Starts as the network error so errorMessage already holds a valid string resource before
        // any response arrives.
        errorMessage = new ObservableInt(R.string.error_network);
        dividerPosition = new ObservableInt(1);
        latestResponse = new ObservableField();

        this.app = app;
    }

    /**
     * Moves one step per swipe and stops at 2; swipeDividerUp mirrors this and stops at 0. Values
     * outside 0 to 2 are left unchanged by both.
     */
    public void swipeDividerDown() {
        if (dividerPosition.get() == 0) {
            dividerPosition.set(1);
        } else if (dividerPosition.get() == 1) {
            dividerPosition.set(2);
        }
    }

    public void swipeDividerUp() {
        if (dividerPosition.get() == 2) {
            dividerPosition.set(1);
        } else if (dividerPosition.get() == 1) {
            dividerPosition.set(0);
        }
    }

    /**
     * The loading screen is hidden for every outcome. On an error latestResponse keeps the
     * previous successful response, so the last good data stays under the error bar. A response
     * flagged as both errors shows the network message.
     */
    public void handleApiResponse(ApiResponse response) {
        showLoadingScreen.set(false);

        if (response.isNetworkError()) {
            showErrorBar.set(true);
            errorMessage.set(R.string.error_network);
        } else if (response.isDataError()) {
            showErrorBar.set(true);
            errorMessage.set(R.string.error_data);
        } else {
            showErrorBar.set(false);
            latestResponse.set(response);
        }
    }
}
