package uk.daldetro.android.fasteroute.activities;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import uk.daldetro.android.fasteroute.AppRunner;
import uk.daldetro.android.fasteroute.R;
import uk.daldetro.android.fasteroute.StandIn;
import uk.daldetro.android.fasteroute.db.favourites.FavouritesDataSource;
import uk.daldetro.android.fasteroute.updater.StandInUpdates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Location ids passed to createFavourite; the deletion test expects the MKC one to reach the
     * API as crs MKC with filter_crs EUS.
     */
    private static final String EUS = "FSTR0000NRECNRSNCRSEUS";
    private static final String MKC = "FSTR0000NRECNRSNCRSMKC";
    private static final String YRK = "FSTR0000NRECNRSNCRSYRK";

    private final AppRunner runner = new AppRunner();

    @After
    public void tearDown() {
        runner.close();
    }

    @Test
    public void pickingASuggestionOpensThatStationsDepartures() {
        StandInUpdates.applyAll();
        Activity home = runner.launch();
        AutoCompleteTextView box = home.findViewById(R.id.station_text);
        box.requestFocus();
        box.setText("Lon-");
        // The box drops the typed hyphen, so "Lon-" is left as "Lon".
        assertEquals("Lon", box.getText().toString());
        // The suggestion count is polled rather than read at once, because the adapter is filled
        // by background work.
        waitUntil(() -> box.getAdapter().getCount() == 3);
        // Under Robolectric the window reports GONE, so the box never opens its dropdown itself: a touch on it does.
        tap(box, 10);
        ListView suggestions = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        assertEquals(List.of("London Euston", "London Kings Cross", "London Paddington"), texts(suggestions, R.id.locationName));

        // Clicks row index 2, the third suggestion, London Paddington; picking it also clears the
        // search box.
        suggestions.performItemClick(suggestions.getChildAt(2), 2, suggestions.getItemIdAtPosition(2));
        assertEquals("", box.getText().toString());
        Activity stop = runner.settle();
        assertTrue(stop instanceof StopActivity);
        assertEquals("London Paddington", ((Toolbar) stop.findViewById(R.id.toolbar)).getTitle().toString());
        // A picked suggestion opens on page 0, while an arrivals favourite in the next test opens
        // on page 1.
        assertEquals(0, ((ViewPager) stop.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void favouritesAreListedAndATapOpensThatBoard() {
        StandInUpdates.applyAll();
        Activity home = runner.launch();
        // With no favourites, the empty-state layout is shown and the list view is hidden.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ac_home_layout_no_favourites).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ac_home_favourite_boards_view).getVisibility());

        FavouritesDataSource favourites = new FavouritesDataSource(home);
        favourites.createFavourite(EUS, "departures", null);
        favourites.createFavourite(MKC, "arrivals", EUS);
        // The favourites were written while Home is already showing, so settling lets Home notice
        // them and swap to the list.
        runner.settle();
        assertEquals(View.GONE, home.findViewById(R.id.ac_home_layout_no_favourites).getVisibility());
        ListView list = home.findViewById(R.id.boardsList);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ac_home_favourite_boards_view).getVisibility());
        // Rows come newest first: EUS was created before MKC, so MKC is listed at the top.
        assertEquals(List.of("Milton Keynes Central", "London Euston"), texts(list, R.id.it_favourite_name));
        // The details line comes from direction and filter: arrivals filtered on EUS reads
        // "Arrivals from London Euston", while departures with a null filter reads "All
        // departures".
        assertEquals(List.of("Arrivals from London Euston", "All departures"), texts(list, R.id.it_favourite_details));

        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        Activity stop = runner.settle();
        assertTrue(stop instanceof StopActivity);
        assertEquals("Milton Keynes Central", ((Toolbar) stop.findViewById(R.id.toolbar)).getTitle().toString());
        ViewPager pager = stop.findViewById(R.id.view_pager);
        // The arrivals favourite opens page 1, and its filter station's name appears in the filter
        // text.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("London Euston", ((TextView) stop.findViewById(R.id.vp_nre_board_filter_on_text_view)).getText().toString());
    }

    @Test
    public void swipingAFavouriteAwayDeletesItAndTellsTheApi() {
        StandInUpdates.applyAll();
        FavouritesDataSource favourites = new FavouritesDataSource(AppRunner.app());
        favourites.createFavourite(EUS, "departures", null);
        favourites.createFavourite(MKC, "arrivals", EUS);
        // The server is static and shared, so deletions recorded by earlier tests are cleared;
        // only this swipe's deletion is then counted.
        StandIn.api().favouriteDeletions.clear();
        Activity home = runner.launch();
        ListView list = home.findViewById(R.id.boardsList);

        // Row 0 is MKC, the newest favourite, which is the one expected in the deletion record
        // below.
        swipe(list, list.getChildAt(0));
        idle(Duration.ofMillis(500));
        assertEquals(List.of("London Euston"), texts(list, R.id.it_favourite_name));
        assertTrue(shows(list, "Favourite removed. Tap to undo."));
        // Half a second after the swipe, the row is gone and the undo message shows, but the API
        // has not yet been told.
        assertTrue(StandIn.api().favouriteDeletions.isEmpty());

        idle(Duration.ofSeconds(3));
        waitUntil(() -> !StandIn.api().favouriteDeletions.isEmpty());
        assertFalse(shows(list, "Favourite removed. Tap to undo."));
        assertEquals(List.of("London Euston"), texts(list, R.id.it_favourite_name));
        assertEquals(List.of(Map.of("crs", "MKC", "direction", "arrivals", "filter_crs", "EUS")), StandIn.api().favouriteDeletions);
        // Only EUS remains in the database, so the deletion was stored, not just hidden.
        assertEquals(1, favourites.getAllFavourites().size());
    }

    @Test
    public void longPressAndDragSwapsTwoFavouritesForGood() {
        StandInUpdates.applyAll();
        FavouritesDataSource favourites = new FavouritesDataSource(AppRunner.app());
        favourites.createFavourite(EUS, "departures", null);
        favourites.createFavourite(MKC, "departures", null);
        favourites.createFavourite(YRK, "departures", null);
        Activity home = runner.launch();
        ListView list = home.findViewById(R.id.boardsList);
        // Created in the order EUS, MKC, YRK, so they are listed as York, MKC, Euston.
        assertEquals(List.of("York", "Milton Keynes Central", "London Euston"), texts(list, R.id.it_favourite_name));

        // Dragging by 1.5 row heights moves the top row's centre past the second row; with 100 px
        // rows that is 150 px, and York and MKC swap.
        drag(list, list.getChildAt(0), list.getChildAt(1).getHeight() * 3 / 2);
        assertEquals(List.of("Milton Keynes Central", "York", "London Euston"), texts(list, R.id.it_favourite_name));
        // Closing and relaunching shows that the new order was saved, not just drawn.
        runner.close();
        home = runner.launch();
        assertEquals(List.of("Milton Keynes Central", "York", "London Euston"), texts(home.findViewById(R.id.boardsList), R.id.it_favourite_name));
    }

    @Test
    public void theMenuOpensAboutAndNearby() {
        StandInUpdates.applyAll();
        Activity home = runner.launch();
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // performIdentifierAction runs the same handler as tapping the About menu item.
        toolbar.getMenu().performIdentifierAction(R.id.me_home_action_about, 0);
        Activity about = runner.settle();
        assertTrue(about instanceof AboutActivity);
        assertTrue(shows(about.getWindow().getDecorView(), "Fasteroute"));
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        // android.R.id.home is the toolbar's up button, which should return to Home.
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(runner.settle() instanceof HomeActivity);

        toolbar.getMenu().performIdentifierAction(R.id.me_home_action_nearby, 0);
        assertTrue(runner.settle() instanceof NearbyLocationsActivity);
    }

    /**
     * Reads only child views that exist, so rows outside the laid-out area are never counted; rows
     * missing the view or hiding it are skipped too.
     */
    private static List<String> texts(ListView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null && t.isShown()) texts.add(t.getText().toString());
        }
        return texts;
    }

    /**
     * True only if a matching view is also shown, so text in a hidden view does not count.
     */
    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (v.isShown()) return true;
        return false;
    }

    /** Lets main-looper time pass (animations, timers) without waiting in real time. */
    private void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
        runner.settle();
    }

    /** Lets real and looper time pass until the app's background work is done. */
    private void waitUntil(BooleanSupplier done) {
        // Polls up to 100 times, 100 ms apart, so about 10 seconds; the final assert fails the
        // test if the condition is still false.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) runner.waitFor(Duration.ofMillis(100));
        assertTrue(done.getAsBoolean());
    }

    /**
     * Sends a down and an up 50 ms apart at the given x and mid-height. The 200 ms of looper time
     * afterwards lets the click handlers run.
     */
    private void tap(View v, float x) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, v.getHeight() / 2f, 0));
        idle(Duration.ofMillis(200));
    }

    /**
     * Moves horizontally along the row's centre line in 8 steps of 10% of the width, 20 ms of
     * looper time apart, and releases at 90%. For a 400 px wide list it starts at 40 px, moves
     * through 80, 120 and so on up to 360 px, and lifts at 360 px.
     */
    private void swipe(ListView list, View row) {
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() / 10f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 8; i++) {
            idle(Duration.ofMillis(20));
            list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + list.getWidth() * 0.1f * i, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + list.getWidth() * 0.8f, y, 0));
    }

    /**
     * Holding for 800 ms of looper time before moving is what turns the press into a long press.
     * The move then goes in 10 steps of dy/10, so dy = 150 gives 15, 30, and so on up to 150. The
     * final 500 ms lets the drop finish.
     */
    private void drag(ListView list, View row, int dy) {
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        idle(Duration.ofMillis(800));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
            idle(Duration.ofMillis(50));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + dy, 0));
        idle(Duration.ofMillis(500));
    }
}
