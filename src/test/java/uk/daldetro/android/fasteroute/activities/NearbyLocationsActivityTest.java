/*
 * Drives the Nearby screen under Robolectric. openNearby plants a last known GPS location, opens
 * Nearby from Home's menu, checks the fine-location request and answers it; the tests then read
 * the screen through its data binding and the GoogleMap taken from the bound map view. They cover
 * the station list and markers following map moves, rows and info windows opening StopActivity
 * boards, a denial closing the screen and dropping the App's component, divider swipes changing
 * layout weights, a location arriving after the screen was covered, and markers being reused from
 * one response to the next.
 */
package uk.daldetro.android.fasteroute.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import uk.daldetro.android.fasteroute.App;
import uk.daldetro.android.fasteroute.AppRunner;
import uk.daldetro.android.fasteroute.R;
import uk.daldetro.android.fasteroute.StandIn;
import uk.daldetro.android.fasteroute.activities.parameters.BoardParameters;
import uk.daldetro.android.fasteroute.api.ApiResponse;
import uk.daldetro.android.fasteroute.api.services.LocationRestService;
import uk.daldetro.android.fasteroute.databinding.AcNearbyLocationsBinding;
import uk.daldetro.android.fasteroute.db.locations.LocationsRawWriter;
import uk.daldetro.android.fasteroute.objects.NearbyLocation;
import uk.daldetro.android.fasteroute.objects.NearbyLocations;
import uk.daldetro.android.fasteroute.objects.RemoteLocation;
import uk.daldetro.android.fasteroute.updater.UpdateWorker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NearbyLocationsActivityTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own runner; tearDown
     * closes it.
     */
    private final AppRunner runner = new AppRunner();

    @After
    public void tearDown() {
        runner.close();
    }

    /** Home's Nearby item; the location request answered as the user would. */
    private NearbyLocationsActivity openNearby(double latitude, double longitude, boolean grant) {
        // Delegates with a covering step that does nothing, so the answer follows the request at
        // once.
        return openNearby(latitude, longitude, grant, () -> { });
    }

    /** As above; before the permission is answered, covering does what covers the screen (the permission dialog on a device). */
    private NearbyLocationsActivity openNearby(double latitude, double longitude, boolean grant, Runnable covering) {
        StandIn.api();
        UpdateWorker.Companion.setCurrentVersion(AppRunner.app(), 10);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        // Seeds the shadow LocationManager with this reading as the last known GPS location before
        // Nearby starts.
        shadowOf((LocationManager) AppRunner.app().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

        Activity home = runner.launch();
        // Going through Home's menu action rather than a direct intent leaves Home under Nearby,
        // which the denial test relies on when it expects Home to be current.
        shadowOf(home).clickMenuItem(R.id.me_home_action_nearby);
        NearbyLocationsActivity nearby = (NearbyLocationsActivity) runner.settle();
        // Nearby must have asked for exactly fine location by the time it settles; the request
        // object is kept so the answer uses its code and permission list.
        ShadowActivity.PermissionsRequest request = shadowOf(nearby).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);
        // covering runs between the request and the answer, so in the covered test another
        // activity is on top when the result arrives.
        covering.run();
        if (grant) {
            // Granting in the shadow application first makes later permission checks pass; the
            // result callback by itself only reports the answer.
            shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // Calls the callback directly, as the system would after the dialog, with one result per
        // requested permission.
        nearby.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // Lets the work started by the answer run before the activity is handed back.
        runner.settle();
        return nearby;
    }

    private static AcNearbyLocationsBinding binding(Activity nearby) {
        // The binding is looked up through the map view, one of the views of the bound layout.
        return DataBindingUtil.findBinding(nearby.findViewById(R.id.mapView));
    }

    private static GoogleMap map(Activity nearby) {
        // A one-element array lets the lambda hand the map back out.
        GoogleMap[] map = new GoogleMap[1];
        binding(nearby).mapView.getMapAsync(m -> map[0] = m);
        // Idling the main looper runs the getMapAsync callback; without it the array would still
        // hold null.
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Lets time pass until the condition holds, then a little more for follow-up work to settle. */
    private void waitUntil(BooleanSupplier condition) {
        // Checks up to 100 times with 100 ms of simulated time between checks, ten seconds at
        // most; the assertion then fails the test if the condition never held.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            runner.waitFor(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
        // The extra 600 ms is outside the ten-second limit and passes even when the condition held
        // at the first check.
        runner.waitFor(Duration.ofMillis(600));
    }

    /** The installed station data of the two boards opened below, written as the updates write it (off the main thread). */
    private static void installYorkAndLeeds() throws InterruptedException {
        // The rows are written on a separate thread that is joined, so both stations are in the
        // database before Nearby opens.
        Thread t = new Thread(() -> {
            LocationsRawWriter w = new LocationsRawWriter(AppRunner.app());
            w.beginTransaction();
            w.rawAdd("FSTR0000NRECNRSNCRSYRK", "CRS", "YRK", "NREC", "NRSN", "York", "YRK", 53.9580, -1.0931, "York", "train", "nr", "york", "yrk");
            w.rawAdd("FSTR0000NRECNRSNCRSLDS", "CRS", "LDS", "NREC", "NRSN", "Leeds", "LDS", 53.7955, -1.5479, "Leeds", "train", "nr", "leeds", "lds");
            w.endTransaction();
        });
        t.start();
        t.join();
    }

    @Test
    public void nearbyFromHomeListsStationsFollowsTheMapAndOpensBoards() throws InterruptedException {
        // York and Leeds are only installed here; they show up later at rows 7 and 8, once the map
        // is over York.
        installYorkAndLeeds();
        NearbyLocationsActivity nearby = openNearby(51.5282, -0.1337, true);
        AcNearbyLocationsBinding binding = binding(nearby);
        ListView list = binding.listView;
        waitUntil(() -> list.getChildCount() > 0);
        assertEquals(View.GONE, binding.viNearbyLocationsLoadingLayout.getVisibility());
        assertEquals(View.VISIBLE, binding.viNearbyLocationsResultsLayout.getVisibility());
        // The first answer fills ten rows, and the map carries one marker per row.
        assertEquals(10, list.getAdapter().getCount());
        GoogleMap map = map(nearby);
        assertEquals(10, map.getMarkers().size());
        // Markers are drawn from a bitmap icon rather than the map's default.
        assertNotNull(map.getMarkers().get(0).getIconBitmap());

        // The map moved (zoomed in) onto York: after the debounce the list holds the stations around its
        // new centre, nearest the user (still at London Euston) first.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds(new LatLng(53.9579, -1.0932), new LatLng(53.9581, -1.0930)), 0));
        // Waits on the first row's name because the list is only refilled after the debounce.
        waitUntil(() -> "Milton Keynes Central".equals(text(list.getChildAt(0), R.id.it_nearby_location_name)));
        // Distances are measured from the user at London Euston, not from the map centre, so the
        // first row reads 44 miles and York 173.
        assertEquals("44 miles away", text(list.getChildAt(0), R.id.it_nearby_location_distance));
        // getView with no view to recycle builds fresh rows for positions 7 and 8, which need not
        // be laid out on screen.
        View leedsRow = list.getAdapter().getView(7, null, list), yorkRow = list.getAdapter().getView(8, null, list);
        assertEquals("Leeds", text(leedsRow, R.id.it_nearby_location_name));
        assertEquals("167 miles away", text(leedsRow, R.id.it_nearby_location_distance));
        assertEquals("York", text(yorkRow, R.id.it_nearby_location_name));
        assertEquals("173 miles away", text(yorkRow, R.id.it_nearby_location_distance));

        // A row opens its station's board.
        shadowOf(list).performItemClick(7);
        Activity board = runner.settle();
        assertTrue(board instanceof StopActivity);
        // The board receives the station's id under BoardActivity's locationId extra.
        assertEquals("FSTR0000NRECNRSNCRSLDS", board.getIntent().getStringExtra("uk.daldetro.android.fasteroute.activities.BoardActivity.locationId"));
        // Going back returns to the same Nearby screen, so the marker step below uses the same map
        // and binding.
        assertTrue(runner.back() instanceof NearbyLocationsActivity);

        // So does a marker's info window.
        Marker york = null;
        for (Marker marker : map.getMarkers()) {
            // York's marker is matched by the exact latitude written in installYorkAndLeeds; if
            // several match, the last one wins, and if none match york stays null.
            if (marker.getPosition().latitude == 53.9580) york = marker;
        }
        map.clickMarker(york);
        // After clickMarker the shown info window is read as the map view's first child.
        View window = binding.mapView.getChildAt(0);
        assertEquals("York", text(window, R.id.marker_label));
        window.performClick();
        board = runner.settle();
        assertTrue(board instanceof StopActivity);
        assertEquals("FSTR0000NRECNRSNCRSYRK", board.getIntent().getStringExtra("uk.daldetro.android.fasteroute.activities.BoardActivity.locationId"));
    }

    @Test
    public void deniedPermissionClosesAndReleasesTheComponent() {
        NearbyLocationsActivity nearby = openNearby(51.5282, -0.1337, false);
        // A denial must finish Nearby, leave Home in front and clear the App's Nearby component.
        assertTrue(nearby.isDestroyed());
        assertTrue(runner.current() instanceof HomeActivity);
        assertNull(((App) AppRunner.app()).getNearbyLocationsActivityComponent());
    }

    private static void swipe(View view, float fromY, float toY) {
        // All four events share the down time t and step their event times by 10 ms.
        long t = SystemClock.uptimeMillis();
        // Down at fromY, two moves through the midpoint to toY, then up at toY, with x fixed at
        // 20.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 20, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 20, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 20, toY, 0));
    }

    private static void assertWeights(AcNearbyLocationsBinding binding, float map, float list) {
        // A delta of 0 requires the weights to match exactly.
        assertEquals(map, ((LinearLayout.LayoutParams) binding.mapView.getLayoutParams()).weight, 0);
        assertEquals(list, ((LinearLayout.LayoutParams) binding.listView.getLayoutParams()).weight, 0);
    }

    @Test
    public void dividerSwipesStepTheSplitAndStopAtBothEnds() {
        StandIn.api();
        // The permission is granted up front and Nearby started with a plain intent, so no request
        // needs answering.
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AcNearbyLocationsBinding binding = binding(runner.start(new Intent(AppRunner.app(), NearbyLocationsActivity.class)));
        View divider = binding.divider;
        assertWeights(binding, 1, 1);
        // Three splits, stepped one per swipe: up from 1:1 gives 4:1 (map to list), a second
        // upward swipe stays at 4:1, and downward swipes go back to 1:1 and then to 1:4, where a
        // further downward swipe stays.
        swipe(divider, 200, 100);
        assertWeights(binding, 4, 1);
        swipe(divider, 200, 100);
        assertWeights(binding, 4, 1);
        swipe(divider, 100, 200);
        assertWeights(binding, 1, 1);
        swipe(divider, 100, 200);
        assertWeights(binding, 1, 4);
        swipe(divider, 100, 200);
        assertWeights(binding, 1, 4);

        // After a rotation the swipes move the new screen's split, and leave the old screen's views alone.
        AcNearbyLocationsBinding rotated = binding(runner.recreate());
        swipe(rotated.divider, 200, 100);
        // One upward swipe leaves the new screen at 1:1 only if it started at 1:4, so the split
        // carries over the recreate.
        assertWeights(rotated, 1, 1);
        assertWeights(binding, 1, 4);
    }

    @Test
    public void aFirstFixWhileCoveredLoadsOnceTheScreenIsBackAndTheNextFixComes() {
        // The permission result and the last known location arrive while another screen covers Nearby.
        NearbyLocationsActivity nearby = openNearby(53.9580, -1.0931, true, () -> runner.start(new Intent(AppRunner.app(), AboutActivity.class)));
        // Going back pops About, so Nearby is in front again before any new location arrives.
        assertTrue(runner.back() instanceof NearbyLocationsActivity);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(53.9580);
        fix.setLongitude(-1.0931);
        fix.setTime(System.currentTimeMillis());
        // Delivers a new reading at York through the shadow LocationManager; the list is expected
        // to load only after this.
        shadowOf((LocationManager) AppRunner.app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        waitUntil(() -> binding(nearby).listView.getChildCount() > 0);
        // With the user at York's coordinates, York is the nearest station and takes the first
        // row.
        assertEquals("York", text(binding(nearby).listView.getChildAt(0), R.id.it_nearby_location_name));
    }

    private static double originLatitude(NearbyLocationsActivity nearby) {
        // NaN stands for no answer yet; NaN equals nothing, so both comparisons in the waits below
        // stay false until a response exists.
        ApiResponse<NearbyLocations> response = nearby.viewModel.latestResponse.get();
        return response == null ? Double.NaN : response.getPayload().getRequest().getOriginLatitude();
    }

    private static Map<String, Marker> markersByPosition(GoogleMap map) {
        Map<String, Marker> markers = new HashMap<>();
        for (Marker marker : map.getMarkers()) {
            // Keys are the latitude and longitude joined by a comma, so the marker keys compare
            // directly with the set listedPositions builds.
            markers.put(marker.getPosition().latitude + "," + marker.getPosition().longitude, marker);
        }
        return markers;
    }

    private static Set<String> listedPositions(NearbyLocationsActivity nearby) {
        Set<String> positions = new HashSet<>();
        // Builds the same key format from the latest response, which must exist by then or get()
        // returns null.
        for (NearbyLocation location : nearby.viewModel.latestResponse.get().getPayload().getLocations()) {
            positions.add(location.getLocation().getLatitude() + "," + location.getLocation().getLongitude());
        }
        return positions;
    }

    @Test
    public void markersAreKeptAddedAndRemovedInStepWithEachResponse() throws InterruptedException {
        NearbyLocationsActivity nearby = openNearby(53.9580, -1.0931, true);
        // The first answer, then the one for the centre of the map fitted to its markers.
        waitUntil(() -> !Double.isNaN(originLatitude(nearby)) && originLatitude(nearby) != 53.9580);
        GoogleMap map = map(nearby);
        Map<String, Marker> before = markersByPosition(map);
        assertEquals(listedPositions(nearby), before.keySet());

        // Onto London Euston: of the ten, only Milton Keynes Central stays. The new centre is taken on the main
        // thread, after the debounce.
        Location origin = nearby.viewModel.originLocation;
        // The box runs from 51.5280 to 51.5282, so its centre latitude is 51.5281, the origin
        // awaited below.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds(new LatLng(51.5280, -0.1339), new LatLng(51.5282, -0.1337)), 0));
        // Idling runs the camera callbacks queued on the main looper; the second after it passes
        // in real time, which runner.waitFor does not advance.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1000);
        assertSame(origin, nearby.viewModel.originLocation);
        waitUntil(() -> originLatitude(nearby) == 51.5281);
        Map<String, Marker> after = markersByPosition(map);
        assertEquals(listedPositions(nearby), after.keySet());
        assertEquals(10, after.size());
        int kept = 0;
        for (Map.Entry<String, Marker> marker : before.entrySet()) {
            if (after.containsKey(marker.getKey())) {
                // A marker for a station in both answers must be the same Marker object, not a new
                // one.
                assertSame(marker.getValue(), after.get(marker.getKey()));
                kept++;
            }
        }
        assertEquals(1, kept);

        // An answer with no locations takes every marker and row away.
        nearby.viewModel.handleApiResponse(LocationRestService.nearby(-0.1337, 51.5282, -0.1337, 51.5282, List.of("LUSN")).blockingFirst());
        runner.settle();
        assertEquals(0, map.getMarkers().size());
        assertEquals(0, binding(nearby).listView.getAdapter().getCount());
    }

    private static RemoteLocation location(String type) {
        // Builds York with the given type in both its id and its type field; longitude comes
        // before latitude here, the reverse of rawAdd's order.
        return new RemoteLocation("FSTR0000NREC" + type + "CRSYRK", "CRS", "YRK", "NREC", type, "York", "YRK", -1.0931, 53.9580, "York", "train", "nr");
    }

    @Test
    public void onlyANationalRailStationOpensItsDeparturesBoard() {
        StandIn.api();
        NearbyLocationsActivity nearby = (NearbyLocationsActivity) runner.start(new Intent(AppRunner.app(), NearbyLocationsActivity.class));
        for (String type : new String[]{"LUSN", "LOSN", "DLSN", "BUSS"}) {
            nearby.onLocationSelected(location(type));
            // None of these four types may start any activity.
            assertNull(shadowOf(AppRunner.app()).getNextStartedActivity());
        }
        nearby.onLocationSelected(location("NRSN"));
        Intent board = shadowOf(AppRunner.app()).getNextStartedActivity();
        assertEquals(StopActivity.class.getName(), board.getComponent().getClassName());
        assertEquals("FSTR0000NRECNRSNCRSYRK", board.getStringExtra("uk.daldetro.android.fasteroute.activities.BoardActivity.locationId"));
        // The board opens on departures, given as the enum's string form under BoardActivity's
        // direction extra.
        assertEquals(BoardParameters.Direction.DEPARTURES.toString(), board.getStringExtra("uk.daldetro.android.fasteroute.activities.BoardActivity.direction"));
    }
}
