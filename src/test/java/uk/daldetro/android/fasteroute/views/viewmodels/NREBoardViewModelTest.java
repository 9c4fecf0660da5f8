/*
 * Feeds NREBoardViewModel boards fetched through NREBoardRestService at chosen times of day. It
 * then checks the adapter's items and the view model's observable fields for refresh merging, time
 * ordering across midnight, error handling and the filter bar. setUp gets the ApiServer from
 * StopActivityTest.install, and tearDown passes it back to uninstall.
 */
package uk.daldetro.android.fasteroute.views.viewmodels;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apistub.ApiServer;
import uk.daldetro.android.fasteroute.App;
import uk.daldetro.android.fasteroute.AppRunner;
import uk.daldetro.android.fasteroute.R;
import uk.daldetro.android.fasteroute.activities.StopActivityTest;
import uk.daldetro.android.fasteroute.api.ApiResponse;
import uk.daldetro.android.fasteroute.api.services.NREBoardRestService;
import uk.daldetro.android.fasteroute.db.locations.LocationsDataSource;
import uk.daldetro.android.fasteroute.items.NREDepartureBoardServiceItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NREBoardViewModelTest {
    private ApiServer api;
    private App app;

    @Before
    public void setUp() throws Exception {
        api = StopActivityTest.install();
        app = (App) AppRunner.app();
    }

    @After
    public void tearDown() {
        StopActivityTest.uninstall(api);
    }

    /** The board the app gets from the stand-in at that time. */
    private ApiResponse board(String crs, boolean arrivals, String filter, int hour, int minute) {
        // The hour and minute go to StopActivityTest.at before the fetch, and blockingFirst waits
        // for the first response.
        StopActivityTest.at(api, hour, minute);
        return NREBoardRestService.get(crs, arrivals, filter).blockingFirst();
    }

    private static List<NREDepartureBoardServiceItem> items(NREBoardViewModel vm) {
        List<NREDepartureBoardServiceItem> items = new ArrayList<>();
        // Items are read in adapter order, so comparisons check both content and position.
        for (int i = 0; i < vm.servicesAdapter.getCount(); i++) items.add(vm.servicesAdapter.getItem(i));
        return items;
    }

    private static List<String> times(NREBoardViewModel vm) {
        List<String> times = new ArrayList<>();
        // Arrivals boards are compared by scheduled arrival time and all others by scheduled
        // departure time, both as raw HH:mm text.
        for (NREDepartureBoardServiceItem i : items(vm))
            times.add(vm.direction.equals("arrivals") ? i.getService().getRawScheduledArrivalTime() : i.getService().getRawScheduledDepartureTime());
        return times;
    }

    @Test
    public void refreshKeepsItemsStillRunningDropsVanishedOnesAndAddsNewOnes() {
        NREBoardViewModel vm = new NREBoardViewModel(app, "departures");
        vm.apiDataReceived(board("EUS", false, null, 22, 30));
        assertEquals(Arrays.asList("22:43", "23:00", "23:24", "23:43", "00:00", "00:24"), times(vm));
        List<NREDepartureBoardServiceItem> before = items(vm);

        vm.apiDataReceived(board("EUS", false, null, 23, 10));
        assertEquals(Arrays.asList("23:24", "23:43", "00:00", "00:24", "00:43", "01:00"), times(vm));
        // The four services still running at 23:10 sat at positions 2 to 5 before. assertSame
        // shows the view model kept those same instances rather than rebuilding them.
        for (int i = 0; i < 4; i++) assertSame(before.get(i + 2), items(vm).get(i));
    }

    @Test
    public void servicesSortByTimeWithTimesBefore0300AfterMidnight() {
        NREBoardViewModel departures = new NREBoardViewModel(app, "departures");
        departures.apiDataReceived(board("OXF", false, null, 22, 30));
        // Plain string order would put 00:02 first. The expected list places times after midnight
        // after 23:50 instead.
        assertEquals(Arrays.asList("22:32", "22:50", "23:02", "23:08", "23:32", "23:50", "00:02", "00:08"), times(departures));

        NREBoardViewModel arrivals = new NREBoardViewModel(app, "arrivals");
        arrivals.apiDataReceived(board("DID", true, null, 22, 30));
        // 22:30 equals the requested time and is still listed.
        assertEquals(Arrays.asList("22:30", "22:49", "23:00", "23:19", "23:25", "23:30", "23:49", "00:00", "00:19", "00:25", "00:30"), times(arrivals));
    }

    @Test
    public void errorResponsesShowTheirMessageAndKeepTheLastList() throws Exception {
        NREBoardViewModel vm = new NREBoardViewModel(app, "departures");
        vm.apiDataReceived(board("EUS", false, null, 22, 30));
        List<NREDepartureBoardServiceItem> shown = items(vm);

        vm.refresh();
        // This filtered request is expected to come back as an API error, which should show
        // error_data, clear refreshing and leave the earlier list in place.
        vm.apiDataReceived(board("EUS", false, "OXP", 23, 10));
        assertFalse(vm.refreshing.get());
        assertTrue(vm.showErrorMessage.get());
        assertEquals(app.getString(R.string.error_data), vm.errorMessage.get());
        assertEquals(shown, items(vm));

        // The private constructor builds a response with null data and the second flag set. The
        // test expects this to be treated as a network failure with error_network.
        Constructor<ApiResponse> failed = ApiResponse.class.getDeclaredConstructor(Object.class, boolean.class, boolean.class);
        failed.setAccessible(true);
        vm.refresh();
        vm.apiDataReceived(failed.newInstance(null, true, false));
        assertFalse(vm.refreshing.get());
        assertEquals(app.getString(R.string.error_network), vm.errorMessage.get());
        assertEquals(shown, items(vm));

        // A successful board afterwards hides the error message again.
        vm.apiDataReceived(board("EUS", false, null, 23, 10));
        assertFalse(vm.showErrorMessage.get());
    }

    @Test
    public void filterBarTogglesAndItsClearButtonKeepsItOpen() {
        NREBoardViewModel vm = new NREBoardViewModel(app, "departures");
        vm.toggleFilterBar();
        assertTrue(vm.showFilterBar.get());
        vm.setFilterLocation(new LocationsDataSource(app).getLocationForId(StopActivityTest.BHM));
        assertEquals("Birmingham New Street", vm.filterBarTagText.get());

        // Passing false leaves the filter bar open. Clearing the filter still removes the tag text
        // and sets refreshing.
        vm.clearFilter(false);
        assertNull(vm.filterLocation.get());
        assertNull(vm.filterBarTagText.get());
        assertTrue(vm.showFilterBar.get());
        assertTrue(vm.refreshing.get());

        vm.setFilterLocation(new LocationsDataSource(app).getLocationForId(StopActivityTest.BHM));
        // Closing the bar while a filter is set also drops that filter.
        vm.toggleFilterBar();
        assertFalse(vm.showFilterBar.get());
        assertNull(vm.filterLocation.get());
    }
}
