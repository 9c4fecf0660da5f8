/*
 * Checks StopActivityViewModel against the API server installed by StopActivityTest and the app's
 * real locations and favourites stores. Each test builds a view model for Euston through euston(),
 * then drives its departures and arrivals board models and its page index. It then reads back the
 * favourite lookup, the favourite star stream or the restored state. setUp must run before
 * euston(), since the helper needs the app and the locations source, and tearDown uninstalls the
 * server afterwards.
 */
package uk.daldetro.android.fasteroute.activities.viewmodels;

import android.os.Bundle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.observers.TestObserver;

import apistub.ApiServer;
import uk.daldetro.android.fasteroute.App;
import uk.daldetro.android.fasteroute.AppRunner;
import uk.daldetro.android.fasteroute.db.favourites.FavouritesDataSource;
import uk.daldetro.android.fasteroute.db.locations.LocationsDataSource;
import uk.daldetro.android.fasteroute.utils.ListViewPosition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static uk.daldetro.android.fasteroute.activities.StopActivityTest.BHM;
import static uk.daldetro.android.fasteroute.activities.StopActivityTest.EUS;
import static uk.daldetro.android.fasteroute.activities.StopActivityTest.MKC;
import static uk.daldetro.android.fasteroute.activities.StopActivityTest.install;
import static uk.daldetro.android.fasteroute.activities.StopActivityTest.uninstall;

@RunWith(RobolectricTestRunner.class)
public class StopActivityViewModelTest {
    private ApiServer api;
    private App app;
    private LocationsDataSource locations;

    @Before
    public void setUp() throws Exception {
        api = install();
        app = (App) AppRunner.app();
        locations = new LocationsDataSource(app);
    }

    @After
    public void tearDown() {
        uninstall(api);
    }

    /**
     * Each call yields a separate view model for the same stop, so one can save state and another
     * can restore it.
     */
    private StopActivityViewModel euston() {
        StopActivityViewModel vm = new StopActivityViewModel(app);
        vm.setLocation(locations.getLocationForId(EUS));
        return vm;
    }

    @Test
    public void favouriteIsLookedUpForTheShownBoardsDirectionAndFilter() {
        FavouritesDataSource favourites = new FavouritesDataSource(app);
        // The two favourites for this stop differ by direction and filter: departures with no
        // filter, arrivals filtered by BHM.
        favourites.createFavourite(EUS, "departures", null);
        favourites.createFavourite(EUS, "arrivals", BHM);
        StopActivityViewModel vm = euston();
        // The star stream is subscribed only after the location is set, and its recorded values
        // are checked in bulk further down rather than after each change.
        TestObserver<Boolean> star = vm.favouritedSubject.test();
        // Page 0 shows departures with no filter, which matches the first favourite.
        assertEquals("departures", vm.favourite.getDirection());

        vm.departuresViewModel.setFilterLocation(locations.getLocationForId(BHM));
        // Moving to page 1 switches the lookup to the arrivals board, so from here only the
        // arrivals filter counts.
        vm.page.set(1);
        vm.arrivalsViewModel.setFilterLocation(locations.getLocationForId(BHM));
        assertEquals(BHM, vm.favourite.getFilterId());
        // Arrivals with no filter matches neither stored favourite, so the lookup yields null.
        vm.arrivalsViewModel.setFilterLocation(null);
        assertNull(vm.favourite);
        star.assertValues(false, false, true, false);

        // With nothing matched, toggling stores a new favourite for the shown board (arrivals, no
        // filter), and toggling again deletes it; each toggle adds one value to the star stream.
        vm.toggleFavourite();
        assertEquals("arrivals", favourites.getFavourite(EUS, "arrivals", null).getDirection());
        vm.toggleFavourite();
        assertNull(favourites.getFavourite(EUS, "arrivals", null));
        star.assertValues(false, false, true, false, true, false);
    }

    @Test
    public void stateSavedByOneBoardPairIsRestoredIntoANewOne() {
        StopActivityViewModel vm = euston();
        // State is spread over both boards so the bundle must carry per-board values: the page,
        // the departures filter bar, and the arrivals filter, NRCC panel and list position.
        vm.page.set(1);
        vm.departuresViewModel.toggleFilterBar();
        vm.arrivalsViewModel.setFilterLocation(locations.getLocationForId(MKC));
        vm.arrivalsViewModel.toggleNrccMessages();
        vm.arrivalsViewModel.setListViewPosition(new ListViewPosition(3, -20));
        Bundle saved = new Bundle();
        vm.saveInstanceState(saved);

        // A fresh view model starts from default state, so every asserted value below has to come
        // from the bundle.
        StopActivityViewModel restored = euston();
        restored.restoreInstanceState(saved);
        assertEquals(1, restored.page.get());
        // Restoring page 1 makes the arrivals board the visible one.
        assertTrue(restored.arrivalsViewModel.visible.get());
        assertEquals(MKC, restored.arrivalsViewModel.filterLocation.get().getId());
        // The tag text is rebuilt from the restored location's name, not only its id.
        assertEquals("Milton Keynes Central", restored.arrivalsViewModel.filterBarTagText.get());
        // Arrivals never had its bar toggled, yet the bar shows, so setting a filter location is
        // expected to bring the bar with it.
        assertTrue(restored.arrivalsViewModel.showFilterBar.get());
        // One toggle collapsed the arrivals NRCC panel, while the untouched departures panel below
        // stays expanded.
        assertFalse(restored.arrivalsViewModel.nrccViewExpanded.get());
        assertEquals(3, restored.arrivalsViewModel.savedListViewPosition.get().position);
        assertEquals(-20, restored.arrivalsViewModel.savedListViewPosition.get().offset);
        assertTrue(restored.departuresViewModel.showFilterBar.get());
        assertNull(restored.departuresViewModel.filterLocation.get());
        assertTrue(restored.departuresViewModel.nrccViewExpanded.get());
    }
}
