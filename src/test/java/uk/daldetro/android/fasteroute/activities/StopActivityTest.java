/*
 * Robolectric tests of the stop screen that drive the real app through AppRunner against the
 * ApiServer from StandIn.api(). Each test starts from install(), which fixes the server's clock at
 * 22:30, turns its hot cache off, clears the cached API client and writes the locations from
 * update 1 into the database. tearDown closes the runner and sets the server's clock and cache
 * again. A test opens a board by typing a station into home's search box and taking the first
 * suggestion. It then reads the departures and arrivals pages back through their data bindings and
 * list adapters, and polls in 100 ms steps so that asynchronous filtering and polling can land
 * before the asserts.
 */
package uk.daldetro.android.fasteroute.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;
import uk.daldetro.android.fasteroute.AppRunner;
import uk.daldetro.android.fasteroute.R;
import uk.daldetro.android.fasteroute.StandIn;
import uk.daldetro.android.fasteroute.api.ApiClient;
import uk.daldetro.android.fasteroute.databinding.ViNreBoardBinding;
import uk.daldetro.android.fasteroute.db.favourites.FavouritesDataSource;
import uk.daldetro.android.fasteroute.db.locations.Location;
import uk.daldetro.android.fasteroute.db.locations.LocationsRawWriter;
import uk.daldetro.android.fasteroute.items.NREDepartureBoardServiceItem;
import uk.daldetro.android.fasteroute.updater.UpdateWorker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StopActivityTest {
    /**
     * Location ids that the favourites checks expect for the board opened as London Euston and for
     * the Birmingham filter; public and static, so other test classes can reach them.
     */
    public static final String EUS = "FSTR0000NRECNRSNCRSEUS", BHM = "FSTR0000NRECNRSNCRSBHM", MKC = "FSTR0000NRECNRSNCRSMKC";
    /**
     * Zone for every clock given to the server, both the fixed ones and the live one.
     */
    private static final ZoneId LONDON = ZoneId.of("Europe/London");
    /**
     * Launches, settles, waits on and recreates activities for every test; closed in tearDown.
     */
    private final AppRunner runner = new AppRunner();

    /**
     * An installed app at the latest data version, its locations written from the stand-in's update 1 the way
     * UpdateWorker writes them (so Oxford Parkway, which the API no longer knows after update 6, is still there),
     * with no API client left from an earlier test; the stand-in's clock at 22:30 and no hot cache.
     */
    public static ApiServer install() throws Exception {
        ApiServer api = StandIn.api();
        at(api, 22, 30);
        api.hotCacheSeconds = 0;
        // The static field named instance is found by name and set to null through reflection, and
        // setAccessible lets that write pass the access checks.
        Field client = ApiClient.class.getDeclaredField("instance");
        client.setAccessible(true);
        client.set(null, null);
        // Marks the app as already at data version 10 before the locations are written by hand
        // below.
        UpdateWorker.Companion.setCurrentVersion(AppRunner.app(), 10);
        String json;
        // The base URL comes from the fasteroute.api.url system property, which must be set and
        // must end in a slash, because update/1 is appended with no separator; the whole body is
        // read as UTF-8 before any row is written.
        try (InputStream in = new URL(System.getProperty("fasteroute.api.url") + "update/1").openStream()) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The rows are written on a separate thread, and join() blocks until that thread finishes,
        // so install returns only after the writing is done.
        Thread t = new Thread(() -> {
            LocationsRawWriter w = new LocationsRawWriter(AppRunner.app());
            // One transaction wraps all the rows. Each JSON object must carry all fourteen fields
            // as non-null values, because a missing key gives null and getAsString or getAsDouble
            // on it throws.
            w.beginTransaction();
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                w.rawAdd(o.get("id").getAsString(), o.get("original_id_type").getAsString(), o.get("original_id").getAsString(),
                        o.get("source").getAsString(), o.get("location_type").getAsString(), o.get("name").getAsString(),
                        o.get("user_code").getAsString(), o.get("latitude").getAsDouble(), o.get("longitude").getAsDouble(),
                        o.get("display").getAsString(), o.get("mode").getAsString(), o.get("icon").getAsString(),
                        o.get("search_name").getAsString(), o.get("search_user_code").getAsString());
            }
            w.endTransaction();
        });
        t.start();
        t.join();
        return api;
    }

    /**
     * Fixes the server's clock at hour:minute London time on one set day so that board times stay
     * stable; at(api, 22, 50) moves it twenty minutes past install's 22:30.
     */
    public static void at(ApiServer api, int hour, int minute) {
        api.clock = Clock.fixed(ZonedDateTime.of(2025, 3, 12, hour, minute, 0, 0, LONDON).toInstant(), LONDON);
    }

    /**
     * Sets the two server settings that install changed: the live London clock and a 10-second hot
     * cache.
     */
    public static void uninstall(ApiServer api) {
        api.clock = Clock.system(LONDON);
        api.hotCacheSeconds = 10;
    }

    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = install();
    }

    @After
    public void tearDown() {
        // The runner is closed first, so its activities end while the fixed clock and disabled
        // cache still hold.
        runner.close();
        uninstall(api);
    }

    /** Home's station search: the board it opens. */
    private Activity openFromHome(String name) throws InterruptedException {
        // Launches home, picks the station in its station_text box and returns whatever activity
        // is current afterwards, which the tests treat as the stop board.
        pick(runner.launch().findViewById(R.id.station_text), name);
        return runner.current();
    }

    /** Types into a station box (its own filter runs off the main thread, as on a device) and taps the first suggestion. */
    private void pick(AutoCompleteTextView box, String text) throws InterruptedException {
        ((Filterable) box.getAdapter()).getFilter().filter(text);
        // Waits up to three seconds for a first suggestion whose name contains the typed text; on
        // timeout it returns quietly and the steps below still run.
        waitUntil(() -> box.getAdapter().getCount() > 0 && ((Location) box.getAdapter().getItem(0)).getName().contains(text));
        // Shows the list, selects row 0 and completes, settling after each step so the main
        // thread's queued work runs before the next step.
        box.showDropDown();
        runner.settle();
        box.setListSelection(0);
        runner.settle();
        box.performCompletion();
        runner.settle();
    }

    private void waitUntil(BooleanSupplier done) {
        waitUntil(3, done);
    }

    private void waitUntil(int seconds, BooleanSupplier done) {
        // Checks the condition, then waits 100 ms, at most seconds * 10 times, so three seconds
        // gives up to 30 waits. It never fails by itself, and a timeout shows up in the caller's
        // next assert.
        for (int i = 0; i < seconds * 10 && !done.getAsBoolean(); i++) runner.waitFor(Duration.ofMillis(100));
    }

    private static ViNreBoardBinding board(Activity stop, String direction) {
        // The page is matched by its view model's direction, not by child index. Each pager child
        // wraps the bound board view as its first child, and an AssertionError is thrown when no
        // page matches.
        ViewPager pager = stop.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            ViNreBoardBinding b = DataBindingUtil.getBinding(((ViewGroup) pager.getChildAt(i)).getChildAt(0));
            if (b.getViewModel().direction.equals(direction)) return b;
        }
        throw new AssertionError("no " + direction + " page");
    }

    /** The service rows as the list draws them: time, destination or origin | status | platform. */
    private static List<String> rows(Activity stop, String direction) {
        ListView list = board(stop, direction).servicesList;
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // List items of any other type are skipped, so only service rows are read.
            if (!(list.getItemAtPosition(i) instanceof NREDepartureBoardServiceItem)) continue;
            // Each row is drawn fresh from the adapter and read back as text, for example "23:00
            // Manchester Piccadilly | On Time | Platform 14".
            View r = row(list, i);
            rows.add(text(r, R.id.scheduledDepartureTimeTextView) + " " + text(r, R.id.destinationTextView) + " | "
                    + text(r, R.id.estimatedDepartureTimeTextView) + " | " + text(r, R.id.platformTextView));
        }
        return rows;
    }

    private static String first(ViNreBoardBinding b) {
        // Assumes position 0 holds a service item and returns its raw scheduled departure time,
        // such as "22:50".
        return ((NREDepartureBoardServiceItem) b.servicesList.getItemAtPosition(0)).getService().getRawScheduledDepartureTime();
    }

    private static View row(ListView list, int i) {
        // A null convert view asks the adapter for a new row rather than a recycled one, so
        // positions that are not on screen can be read too.
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static List<String> times(List<String> rows) {
        List<String> t = new ArrayList<>();
        // The first five characters are the HH:MM time, so "22:43 ... | ... | ..." gives "22:43".
        for (String r : rows) t.add(r.substring(0, 5));
        return t;
    }

    private static Toolbar toolbar(Activity a) {
        return a.findViewById(R.id.toolbar);
    }

    private void menu(Activity a, int id) {
        // Runs the menu item's action as a tap would, then settles the runner so its effects are
        // visible.
        toolbar(a).getMenu().performIdentifierAction(id, 0);
        runner.settle();
    }

    private static int icon(Activity a, int id) {
        // Robolectric's shadow gives the resource id the drawable was created from, which the
        // tests compare with R.drawable ids.
        return shadowOf(toolbar(a).getMenu().findItem(id).getIcon()).getCreatedFromResId();
    }

    private static ViewGroup tabs(Activity stop) {
        // The first child of tabBar holds one view per tab in page order: 0 is departures and 1 is
        // arrivals.
        return (ViewGroup) ((ViewGroup) stop.findViewById(R.id.tabBar)).getChildAt(0);
    }

    private void tab(Activity stop, int position) {
        tabs(stop).getChildAt(position).performClick();
        runner.settle();
    }

    @Test
    public void showsDeparturesAndArrivalsSortedAcrossMidnightAndPollsWhileShown() throws Exception {
        Activity stop = openFromHome("London Euston");
        waitUntil(() -> !rows(stop, "departures").isEmpty());

        assertEquals("London Euston", toolbar(stop).getTitle().toString());
        assertEquals("Departures", ((TextView) tabs(stop).getChildAt(0)).getText().toString());
        assertEquals("Arrivals", ((TextView) tabs(stop).getChildAt(1)).getText().toString());
        List<String> departures = rows(stop, "departures");
        // Times after midnight come last, so 00:00 and 00:24 follow 23:43 rather than sorting
        // first as clock strings would.
        assertEquals(Arrays.asList("22:43", "23:00", "23:24", "23:43", "00:00", "00:24"), times(departures));
        assertEquals("23:00 Manchester Piccadilly | On Time | Platform 14", departures.get(1));
        ListView list = board(stop, "departures").servicesList;
        // Row 1 is the 23:00 service, and its train icon must be toc_vt.
        assertEquals(R.drawable.toc_vt, shadowOf(((ImageView) row(list, 1).findViewById(R.id.trainIconImageView)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, board(stop, "departures").vpNreBoardLoadingPanel.getVisibility());

        tab(stop, 1);
        waitUntil(() -> !rows(stop, "arrivals").isEmpty());
        assertEquals(Arrays.asList("22:44 Manchester Piccadilly | On Time | Platform 14", "23:12 Birmingham New Street | On Time | Platform 15",
                "23:44 Manchester Piccadilly | On Time | Platform 14", "00:12 Birmingham New Street | On Time | Platform 15"), rows(stop, "arrivals"));

        // Each page change starts polling again, and the thread of the polling it ends ends too.
        Set<Thread> idle = ServiceActivityTest.idleExecutorThreads();
        for (int page : new int[]{0, 1, 0, 1}) tab(stop, page);
        // Half a second lets the threads of the ended pollings finish before the second snapshot
        // is taken.
        runner.waitFor(Duration.ofMillis(500));
        Set<Thread> added = ServiceActivityTest.idleExecutorThreads();
        added.removeAll(idle);
        // At most the thread of the polling now running.
        assertTrue(added.size() <= 1);

        // With the clock at 22:50 the 22:44 arrival has passed, so within eight seconds a poll
        // must bring 23:12 to the top with no user action.
        at(api, 22, 50);
        waitUntil(8, () -> rows(stop, "arrivals").get(0).startsWith("23:12"));
        assertEquals("23:12", times(rows(stop, "arrivals")).get(0));
    }

    @Test
    public void showsBusesPullsToRefreshAndCollapsesMessages() throws Exception {
        Activity stop = openFromHome("Oxford");
        waitUntil(() -> !rows(stop, "departures").isEmpty());
        ViNreBoardBinding b = board(stop, "departures");
        // Oxford's departures include a replacement bus whose platform column reads Bus Service,
        // whose icon is ic_bus, and which comes with a message above the list.
        assertEquals("22:50 Didcot Parkway | On Time | Bus Service", rows(stop, "departures").get(1));
        assertEquals(R.drawable.ic_bus, shadowOf(((ImageView) row(b.servicesList, 1).findViewById(R.id.trainIconImageView)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, b.nrccLayout.getVisibility());
        assertEquals("Buses replace some trains between Oxford and Didcot Parkway.", b.nrccTextView.getText().toString());

        // At 22:40 polling must make 22:50 the first row. The clock then moves to 22:55, and the
        // refresh below must bring 23:02 to the top.
        at(api, 22, 40);
        waitUntil(8, () -> first(b).equals("22:50"));
        at(api, 22, 55);
        // Robolectric draws no frames, so the pull's spinner animation, at whose end SwipeRefreshLayout calls its
        // refresh listener, never ends: the end of the pull is played by calling that listener.
        Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pulled.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pulled.get(b.swipeRefreshLayout)).onRefresh();
        waitUntil(1, () -> first(b).equals("23:02"));
        assertEquals("23:02", first(b));

        // The first tap collapses the message to one line, and the second opens it to any number
        // of lines.
        b.nrccLayout.performClick();
        runner.settle();
        assertEquals(1, b.nrccTextView.getMaxLines());
        b.nrccLayout.performClick();
        runner.settle();
        assertEquals(Integer.MAX_VALUE, b.nrccTextView.getMaxLines());
    }

    @Test
    public void aBoardThatFailsShowsTheErrorOverTheLoadingPanel() throws Exception {
        // The board for Oxford Parkway fails to load, and the error text sits on the still-visible
        // loading panel while the results stay hidden.
        Activity stop = openFromHome("Oxford Parkway");
        ViNreBoardBinding b = board(stop, "departures");
        waitUntil(() -> b.vpNreBoardErrorMessage.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, b.vpNreBoardErrorMessage.getVisibility());
        assertEquals(stop.getString(R.string.error_data), b.vpNreBoardErrorMessage.getText().toString());
        assertEquals(View.VISIBLE, b.vpNreBoardLoadingPanel.getVisibility());
        assertEquals(View.GONE, b.vpNreBoardResultsLayout.getVisibility());
    }

    @Test
    public void filterBarFiltersByAStationShowsItsTagAndClears() throws Exception {
        Activity stop = openFromHome("London Euston");
        waitUntil(() -> !rows(stop, "departures").isEmpty());
        ViNreBoardBinding b = board(stop, "departures");
        assertEquals(View.GONE, b.vpNreBoardFilterLayout.getVisibility());

        // The filter action shows the bar and switches the icon to ic_filter_on before any station
        // is chosen.
        menu(stop, R.id.action_filter);
        assertEquals(View.VISIBLE, b.vpNreBoardFilterLayout.getVisibility());
        assertEquals(R.drawable.ic_filter_on, icon(stop, R.id.action_filter));
        pick(b.vpNreBoardFilterTextView, "Birmingham");
        // Filtering by Birmingham keeps four of the six departures (22:43, 23:24, 23:43 and
        // 00:24), and the search box gives way to a tag naming the station.
        waitUntil(() -> rows(stop, "departures").size() == 4);
        assertEquals("Birmingham New Street", b.vpNreBoardFilterOnTextView.getText().toString());
        assertEquals(View.GONE, b.vpNreBoardFilterTextView.getVisibility());
        assertEquals(Arrays.asList("22:43", "23:24", "23:43", "00:24"), times(rows(stop, "departures")));

        // Clearing the tag brings back all six rows but leaves the bar open with its search box
        // visible again.
        b.vpNreBoardFilterOnClear.performClick();
        waitUntil(() -> rows(stop, "departures").size() == 6);
        assertEquals(6, rows(stop, "departures").size());
        assertEquals(View.VISIBLE, b.vpNreBoardFilterLayout.getVisibility());
        assertEquals(View.VISIBLE, b.vpNreBoardFilterTextView.getVisibility());

        // York matches no departure, so the list is empty and the no-departures text shows.
        // Turning the filter off from the menu then brings back six rows, hides the bar and sets
        // the icon back to ic_filter_off.
        pick(b.vpNreBoardFilterTextView, "York");
        waitUntil(() -> rows(stop, "departures").isEmpty());
        assertEquals(View.VISIBLE, b.vpNreBoardNoDeparturesText.getVisibility());
        menu(stop, R.id.action_filter);
        waitUntil(() -> rows(stop, "departures").size() == 6);
        assertEquals(6, rows(stop, "departures").size());
        assertEquals(View.GONE, b.vpNreBoardFilterLayout.getVisibility());
        assertEquals(R.drawable.ic_filter_off, icon(stop, R.id.action_filter));
    }

    @Test
    public void starAddsAndRemovesTheFavouriteForDirectionAndFilter() throws Exception {
        Activity stop = openFromHome("London Euston");
        FavouritesDataSource favourites = new FavouritesDataSource(AppRunner.app());
        assertEquals(R.drawable.ic_star_off, icon(stop, R.id.action_favourite));

        // A favourite is keyed by location, direction and filter station, so starring departures
        // stores (EUS, departures, no filter).
        menu(stop, R.id.action_favourite);
        assertEquals(R.drawable.ic_star_on, icon(stop, R.id.action_favourite));
        assertNotNull(favourites.getFavourite(EUS, "departures", null));

        // The arrivals page has its own star state, which is off until starred; with the
        // Birmingham filter set, starring stores (EUS, arrivals, BHM).
        tab(stop, 1);
        assertEquals(R.drawable.ic_star_off, icon(stop, R.id.action_favourite));
        menu(stop, R.id.action_filter);
        pick(board(stop, "arrivals").vpNreBoardFilterTextView, "Birmingham");
        menu(stop, R.id.action_favourite);
        assertEquals(R.drawable.ic_star_on, icon(stop, R.id.action_favourite));
        assertNotNull(favourites.getFavourite(EUS, "arrivals", BHM));

        // Back on departures the star is still on. Removing it deletes only that favourite and
        // leaves the arrivals one as the sole entry.
        tab(stop, 0);
        assertEquals(R.drawable.ic_star_on, icon(stop, R.id.action_favourite));
        menu(stop, R.id.action_favourite);
        assertEquals(R.drawable.ic_star_off, icon(stop, R.id.action_favourite));
        assertNull(favourites.getFavourite(EUS, "departures", null));
        assertEquals(1, favourites.getAllFavourites().size());
    }

    @Test
    public void tappingAServiceOpensItsDetails() throws Exception {
        Activity stop = openFromHome("London Euston");
        waitUntil(() -> !rows(stop, "departures").isEmpty());
        ListView list = board(stop, "departures").servicesList;
        // Taps row 1, the 23:00 service, then runs the main looper so that the activity start is
        // recorded.
        list.performItemClick(row(list, 1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        // The Intent carries the service id, direction and reliability as extras whose keys begin
        // with ServiceActivity's class name.
        Intent opened = shadowOf(AppRunner.app()).getNextStartedActivity();
        assertEquals(ServiceActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("VT101-20250312-2300-EUS", opened.getStringExtra("uk.daldetro.android.fasteroute.activities.ServiceActivity.serviceId"));
        assertEquals("departures", opened.getStringExtra("uk.daldetro.android.fasteroute.activities.ServiceActivity.direction"));
        assertEquals("mediocre", opened.getStringExtra("uk.daldetro.android.fasteroute.activities.ServiceActivity.reliability"));
    }

    @Test
    public void keepsPageFilterMessagesAndScrollAcrossRotation() throws Exception {
        // Oxford arrivals filtered by Reading give four rows. The message is collapsed and the
        // list is scrolled to position 1 before the activity is recreated.
        Activity stop = openFromHome("Oxford");
        tab(stop, 1);
        menu(stop, R.id.action_filter);
        pick(board(stop, "arrivals").vpNreBoardFilterTextView, "Reading");
        waitUntil(() -> rows(stop, "arrivals").size() == 4);
        board(stop, "arrivals").nrccLayout.performClick();
        runner.settle();
        board(stop, "arrivals").servicesList.setSelection(1);
        runner.settle();
        assertEquals(1, board(stop, "arrivals").servicesList.getFirstVisiblePosition());

        // recreate returns a new activity instance, and its list gets up to eight seconds to
        // return to position 1.
        Activity turned = runner.recreate();
        ViNreBoardBinding b = board(turned, "arrivals");
        waitUntil(8, () -> b.servicesList.getFirstVisiblePosition() == 1);
        assertNotSame(stop, turned);
        assertEquals(1, ((ViewPager) turned.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(View.VISIBLE, b.vpNreBoardFilterLayout.getVisibility());
        assertEquals("Reading", b.vpNreBoardFilterOnTextView.getText().toString());
        assertEquals(4, rows(turned, "arrivals").size());
        assertEquals(1, b.nrccTextView.getMaxLines());
        assertEquals(1, b.servicesList.getFirstVisiblePosition());
    }
}
