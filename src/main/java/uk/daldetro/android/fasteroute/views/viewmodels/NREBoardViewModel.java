/*
 * Holds the observable state behind one station's arrivals or departures board and merges each API
 * response into a long-lived list of service items. apiDataReceived is the data path: it sets
 * error or NRCC message state, then removes, updates and adds items by service id, sorts them by
 * scheduled time, and clears the loading and refreshing flags. Nothing here fetches data; refresh
 * only raises the refreshing flag, which apiDataReceived lowers. Filter state and scroll position
 * round-trip through a Bundle, and chosen services are published on servicesActivated.
 */
package uk.daldetro.android.fasteroute.views.viewmodels;

import android.os.Bundle;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import ly.count.android.sdk.Countly;

import uk.daldetro.android.fasteroute.App;
import uk.daldetro.android.fasteroute.R;
import uk.daldetro.android.fasteroute.activities.parameters.ServiceParameters;
import uk.daldetro.android.fasteroute.activities.viewmodels.StopActivityViewModel;
import uk.daldetro.android.fasteroute.adapters.LocationsAdapter;
import uk.daldetro.android.fasteroute.api.ApiResponse;
import uk.daldetro.android.fasteroute.db.locations.Location;
import uk.daldetro.android.fasteroute.db.locations.LocationsDataSource;
import uk.daldetro.android.fasteroute.items.NREDepartureBoardAdapter;
import uk.daldetro.android.fasteroute.items.NREDepartureBoardServiceItem;
import uk.daldetro.android.fasteroute.objects.NREDepartureBoard;
import uk.daldetro.android.fasteroute.objects.NREDepartureBoardService;
import uk.daldetro.android.fasteroute.utils.ListViewPosition;
import uk.daldetro.kyf.Kyf;

public class NREBoardViewModel {

    /**
     * Every Bundle key below is prefixed with StopActivityViewModel's canonical name, so two
     * boards saved into the same Bundle would share keys.
     */
    public static final String BUNDLE_BASE = StopActivityViewModel.class.getCanonicalName();
    public static final String KEY_NRCC_VIEW_EXPANDED = BUNDLE_BASE + ".nrccViewExpanded";
    public static final String KEY_SHOW_FILTER_BAR = BUNDLE_BASE + ".showFilterBar";
    public static final String KEY_FILTER_BAR_TEXT = BUNDLE_BASE + ".filterBarText";
    public static final String KEY_FILTER_LOCATION = BUNDLE_BASE + ".filterLocationId";
    public static final String KEY_SCROLL_POSITION = BUNDLE_BASE + ".listViewScrollPosition";
    public static final String KEY_SCROLL_OFFSET = BUNDLE_BASE + ".listViewScrollOffset";


    public final ObservableBoolean refreshing;
    public final ObservableBoolean showErrorMessage;
    public final ObservableBoolean showNrccMessages;
    public final ObservableField nrccMessages;
    public final ObservableBoolean nrccViewExpanded;
    public final ObservableBoolean showNoServicesScreen;
    public final ObservableBoolean showFilterBar;
    public final ObservableField filterBarText;
    public final ObservableField filterBarTagText;
    public final ObservableField listViewPosition;
    public final ObservableBoolean listViewPositionSetManually;
    public final ObservableField<ListViewPosition> savedListViewPosition;
    public final ObservableBoolean visible;
    public final ObservableField<Location> location;
    public final ObservableField<Location> filterLocation;
    public final String direction; //Can be "departures" or "arrivals"
    public final LocationsAdapter locationsAdapter;
    public final ObservableBoolean showLoadingScreen;
    public final Subject<ServiceParameters> servicesActivated;
    public NREDepartureBoardAdapter servicesAdapter;
    public final ObservableField errorMessage;
    private final App app;
    private ApiResponse lastResponse;
    /**
     * The same list is handed to servicesAdapter in the constructor; apiDataReceived edits it in
     * place and then calls notifyDataSetChanged, so the field is never reassigned.
     */
    private ArrayList serviceItems;
    private LocationsDataSource locationsDataSource;

    public NREBoardViewModel(App app, String direction) {
        Kyf.v("Constructing");
        this.refreshing = new ObservableBoolean(false);
        this.showErrorMessage = new ObservableBoolean(false);
        this.showNrccMessages = new ObservableBoolean(false);
        this.nrccMessages = new ObservableField();
        this.nrccViewExpanded = new ObservableBoolean(true); //NRCC View is expanded by default - hence default is true
        this.showNoServicesScreen = new ObservableBoolean(true);
        this.showFilterBar = new ObservableBoolean(false); //Do not show the filter bar at startup.
        this.filterBarText = new ObservableField(""); //Filter Bar's Text Field is empty at startup
        this.filterBarTagText = new ObservableField("");
        this.listViewPosition = new ObservableField(new ListViewPosition(0,0));
        this.listViewPositionSetManually = new ObservableBoolean(false);
        this.savedListViewPosition = new ObservableField();
        this.servicesActivated = PublishSubject.create();
        this.app = app;
        this.visible = new ObservableBoolean(false);
        this.location = new ObservableField(null);
        this.filterLocation = new ObservableField(null);
        this.direction = direction;
        this.showLoadingScreen = new ObservableBoolean(true);
        // Preset to the network error text but hidden, because showErrorMessage starts false.
        this.errorMessage = new ObservableField(app.getResources().getString(R.string.error_network));
        this.serviceItems = new ArrayList<NREDepartureBoardServiceItem>();
        this.servicesAdapter = new NREDepartureBoardAdapter(app, this.serviceItems, direction);
        this.locationsAdapter = new LocationsAdapter(app);
        this.locationsDataSource = new LocationsDataSource(app);
    }

    /**
     * The filter location is stored only by its id, with null when no filter is set. The scroll
     * position is split into two ints.
     */
    public void saveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_NRCC_VIEW_EXPANDED, nrccViewExpanded.get());
        outState.putBoolean(KEY_SHOW_FILTER_BAR, showFilterBar.get());
        outState.putString(KEY_FILTER_BAR_TEXT, (String) filterBarText.get());
        if (filterLocation.get() != null) {
            outState.putString(KEY_FILTER_LOCATION, filterLocation.get().getId());
        } else {
            outState.putString(KEY_FILTER_LOCATION, null);
        }

        // The cast is needed because listViewPosition is a raw ObservableField. It cannot be null
        // here: the constructor seeds it and setListViewPosition reads its argument's fields
        // before storing it.
        outState.putInt(KEY_SCROLL_POSITION, ((ListViewPosition) listViewPosition.get()).position);
        outState.putInt(KEY_SCROLL_OFFSET, ((ListViewPosition) listViewPosition.get()).offset);
    }

    /**
     * showFilterBar is restored directly rather than through setFilterLocation, so a saved open
     * bar with no location stays open.
     */
    public void restoreInstanceState(Bundle savedInstanceState) {
        nrccViewExpanded.set(savedInstanceState.getBoolean(KEY_NRCC_VIEW_EXPANDED));
        showFilterBar.set(savedInstanceState.getBoolean(KEY_SHOW_FILTER_BAR));
        filterBarText.set(savedInstanceState.getString(KEY_FILTER_BAR_TEXT));
        String savedFilterLocation = savedInstanceState.getString(KEY_FILTER_LOCATION);
        if (savedFilterLocation != null) {
            // The id is looked up again through locationsDataSource; if no location matches,
            // filterLocation becomes null and the tag text is left as it was.
            filterLocation.set(locationsDataSource.getLocationForId(savedFilterLocation));
            if (filterLocation.get() != null) {
                filterBarTagText.set(filterLocation.get().getName());
            }
        } else {
            filterLocation.set(null);
            filterBarTagText.set(null);
        }
        ListViewPosition _listViewPosition = new ListViewPosition(0,0);
        _listViewPosition.position = savedInstanceState.getInt(KEY_SCROLL_POSITION);
        _listViewPosition.offset = savedInstanceState.getInt(KEY_SCROLL_OFFSET);
        // The restored position goes into savedListViewPosition, not listViewPosition, so the
        // current position stays at its default until the view sets it.
        savedListViewPosition.set(_listViewPosition);
    }

    //This is the method that adapts the data from our model into
    //the format that our views expect
    public void apiDataReceived(ApiResponse response) {
        Kyf.d("Handling Data Manager Query Result");
        // On either error branch the existing service list and lastResponse are kept, so the last
        // good board stays on screen under the error message.
        if (response.isNetworkError()) {
            Kyf.v("Network Error.");
            showErrorMessage.set(true);
            errorMessage.set(app.getResources().getString(R.string.error_network));
            refreshing.set(false);
            return;
        } else if (response.isDataError() || response.getPayload() == null) { //Unexpected error
            Kyf.e("Data Error.");
            showErrorMessage.set(true);
            errorMessage.set(app.getResources().getString(R.string.error_data)); //error message if DataError
            refreshing.set(false);
            return;
        }

        //If we have reached this line, then we have new data
        lastResponse = response;
        errorMessage.set(null);
        showErrorMessage.set(false);

        // The cast assumes every successful payload for this view model is an NREDepartureBoard.
        NREDepartureBoard departureBoard = (NREDepartureBoard) response.getPayload();

        //Show/Hide and update the NRCC Message View
        if (departureBoard.getNrccMessages().size() > 0) {
            nrccMessages.set(departureBoard.getNrccText());
            showNrccMessages.set(true);
        } else {
            nrccMessages.set(null);
            showNrccMessages.set(false);
        }

        //First, remove all local services that no longer exist
        Iterator itr = serviceItems.iterator();
        while (itr.hasNext()) {
            Boolean serviceFound = false;
            NREDepartureBoardServiceItem serviceItem = (NREDepartureBoardServiceItem) itr.next();
            for (NREDepartureBoardService apiService : departureBoard.getServices()) {
                if (serviceItem.getService().getId().equals(apiService.getId())) {
                    serviceFound = true;
                    break;
                }
            }
            if (!serviceFound) itr.remove();
        }

        //Then, update and collect all the services that don't yet exist
        ArrayList newServices = new ArrayList<NREDepartureBoardService>();
        for (NREDepartureBoardService apiService : departureBoard.getServices()) {
            Boolean existingServiceFound = false;
            for (NREDepartureBoardServiceItem serviceItem : (ArrayList<NREDepartureBoardServiceItem>) serviceItems) {
                if (apiService.getId().equals(serviceItem.getService().getId())) {
                    serviceItem.setService(apiService);
                    existingServiceFound = true;
                    break;
                }
            }
            if (!existingServiceFound) newServices.add(apiService);
        }

        //Lastly, add in all those newly collected services
        for (NREDepartureBoardService newService : (ArrayList<NREDepartureBoardService>) newServices) {
            this.serviceItems.add(new NREDepartureBoardServiceItem(newService));
        }

        //Sort the services; times before 03:00 are treated as after midnight of the same board
        if (direction.equals("arrivals"))
            Collections.sort(this.serviceItems, new Comparator() {
                public int compare(Object first, Object second) {
                    // Millis of day divided by 1000 gives seconds since midnight. Times under
                    // 10800 (03:00) get 86400 (one day) added. For example, 23:50 is 85800 and
                    // 00:15 becomes 900 + 86400 = 87300, so 00:15 sorts after 23:50. Shifted
                    // values stay below 97200, so the difference fits in an int.
                    long firstTime = ((NREDepartureBoardServiceItem) first).getService().getScheduledArrivalTime().getMillisOfDay() / 1000;
                    long secondTime = ((NREDepartureBoardServiceItem) second).getService().getScheduledArrivalTime().getMillisOfDay() / 1000;
                    if (firstTime < 10800) firstTime += 86400;
                    if (secondTime < 10800) secondTime += 86400;
                    return (int) (firstTime - secondTime);
                }
            });
        else
            Collections.sort(this.serviceItems, new Comparator() {
                public int compare(Object first, Object second) {
                    long firstTime = ((NREDepartureBoardServiceItem) first).getService().getScheduledDepartureTime().getMillisOfDay() / 1000;
                    long secondTime = ((NREDepartureBoardServiceItem) second).getService().getScheduledDepartureTime().getMillisOfDay() / 1000;
                    if (firstTime < 10800) firstTime += 86400;
                    if (secondTime < 10800) secondTime += 86400;
                    return (int) (firstTime - secondTime);
                }
            });

        //Finally, notify the adapter
        servicesAdapter.notifyDataSetChanged();

        //Hide the loading Overlay
        showLoadingScreen.set(false);

        //Toggle the No Services View
        if (servicesAdapter.getCount() == 0) showNoServicesScreen.set(true);
        else showNoServicesScreen.set(false);

        //Flip listViewPositionSetManually, to trigger the OnPropertyChange()
        //event, which will rebuild the position in the UI Fragment
        listViewPositionSetManually.set(!listViewPositionSetManually.get());

        //Finally, call it quits on the refresh
        refreshing.set(false);
    }

    /**
     * Records a Countly event, then refreshes. An IllegalStateException from recording is logged
     * and swallowed, so the refresh still runs.
     */
    public void refreshBySwipe() {
        try {
            Countly.sharedInstance().recordEvent("SwipeRefreshed NRE Board");
        } catch (IllegalStateException ex) {
            Kyf.i("Cannot track Countly events on Debug builds.");
        }
        refresh();
    }

    /**
     * This only sets the flag, and a second call while it is set does nothing. The flag is cleared
     * when apiDataReceived handles the next response, successful or not.
     */
    public void refresh() {
        if (refreshing.get()) return; //If already refreshing, don't refresh
        refreshing.set(true);
    }

    public void toggleNrccMessages() {
        nrccViewExpanded.set(!nrccViewExpanded.get());
    }

    /**
     * The filter bar is shown whenever a location is set and hidden when it is cleared, and the
     * tag text follows the location's name.
     */
    public void setFilterLocation(Location filterLocation) {
        this.filterLocation.set(filterLocation);

        if (this.filterLocation.get() == null) {
            showFilterBar.set(false);
            filterBarTagText.set(null);   //Reset the Tag

        } else {
            showFilterBar.set(true);
            filterBarTagText.set(this.filterLocation.get().getName());
        }
    }

    /**
     * setFilterLocation(null) hides the bar, so passing false reopens it with an empty filter,
     * while true leaves it closed.
     */
    public void clearFilter(boolean doNotShowFilterBar) {
        setFilterLocation(null);  //Remove Location Filter
        filterBarText.set(null);  //Reset String Filter
        // This only raises the refreshing flag; it does nothing if a refresh is already pending.
        refresh();                 //Refresh Screen
        if (!doNotShowFilterBar) showFilterBar.set(true);
    }

    /**
     * Closing the bar also drops any location and text filter. Opening it leaves the current
     * filter values untouched.
     */
    public void toggleFilterBar() {
        if (showFilterBar.get()) clearFilter(true);
        else showFilterBar.set(true);
    }

    /**
     * Builds ServiceParameters for the tapped service and emits them on servicesActivated.
     */
    public void serviceChosen(String id, String reliability) {
        Kyf.i("Service Chosen: %s, %s", id, reliability);

        String locationId = null;
        boolean isFiltered = false;

        // The filter location only replaces the board's own location for departures. Otherwise
        // location must already be set, or get() returns null and getId throws.
        if (filterLocation.get() != null && direction.equals("departures")) {
            locationId = filterLocation.get().getId();
            isFiltered = true;
        } else {
            locationId = location.get().getId();
        }

        // isFiltered is true only when the filter location replaced the board's location.
        ServiceParameters serviceParameters = new ServiceParameters(id, direction, reliability, locationId, isFiltered);
        // A PublishSubject delivers only to observers subscribed at this moment; with none, the
        // selection is dropped.
        servicesActivated.onNext(serviceParameters);
    }

    /**
     * Stores the new position only when its position or offset differs, so observers are not
     * notified for an unchanged scroll. The argument object itself is stored.
     */
    public void setListViewPosition(ListViewPosition listViewPosition) {
        if (((ListViewPosition) this.listViewPosition.get()).offset != listViewPosition.offset || ((ListViewPosition) this.listViewPosition.get()).position != listViewPosition.position) {
            this.listViewPosition.set(listViewPosition);
        }
    }
}
