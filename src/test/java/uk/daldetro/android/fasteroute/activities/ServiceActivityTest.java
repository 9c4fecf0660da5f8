/*
 * Exercises ServiceActivity with both clocks pinned at NOW, so the times in the StandIn.api()
 * answers line up with the device's time. Tests reach the screen from a Stoke departures board or
 * through open(), wait on bound views, and check the header, coach and calling-point rows, the
 * activities it opens, the error display, polling threads across pause and resume, tab titles from
 * injected responses and the header fade on collapse. Its shared statics (NOW, SERVICE, fixTime,
 * restoreTime, waitUntil, texts) are used by the loading-details and calling-points tests, which
 * call fixTime in setUp and restoreTime after closing the runner.
 */
package uk.daldetro.android.fasteroute.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Clock;
import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import uk.daldetro.android.fasteroute.AppRunner;
import uk.daldetro.android.fasteroute.R;
import uk.daldetro.android.fasteroute.StandIn;
import uk.daldetro.android.fasteroute.activities.parameters.BoardParameters;
import uk.daldetro.android.fasteroute.activities.parameters.ServiceParameters;
import uk.daldetro.android.fasteroute.databinding.AcServiceBinding;
import uk.daldetro.android.fasteroute.databinding.VpNreLinearServiceBinding;
import uk.daldetro.android.fasteroute.items.NREDepartureBoardServiceItem;
import uk.daldetro.android.fasteroute.updater.StandInUpdates;
import uk.daldetro.android.fasteroute.updater.UpdateWorker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static uk.daldetro.android.fasteroute.api.ServiceResponses.list;
import static uk.daldetro.android.fasteroute.api.ServiceResponses.lists;
import static uk.daldetro.android.fasteroute.api.ServiceResponses.service;

@RunWith(RobolectricTestRunner.class)
public class ServiceActivityTest {
    /** The stand-in's and the device's time: the 10:00 Euston to Manchester is between Milton Keynes and Stoke. */
    static final ZonedDateTime NOW = ZonedDateTime.of(2026, 12, 1, 11, 0, 0, 0, ZoneId.of("Europe/London"));
    /**
     * The Stoke board location used by open() and by the board test; SERVICE is the service picked
     * from that board.
     */
    static final String STOKE = "FSTR0000NRECNRSNCRSSOT";
    static final String SERVICE = "VT101-20261201-1000-SOT";

    private final AppRunner runner = new AppRunner();

    @Before
    public void setUp() {
        fixTime();
    }

    @After
    public void tearDown() {
        runner.close();
        restoreTime();
    }

    /** Fixes the stand-in's and the device's time at NOW. */
    static void fixTime() {
        StandIn.api().clock = Clock.fixed(NOW.toInstant(), NOW.getZone());
        // Answers at this fixed time stay out of the app's results cache, which outlives the test.
        StandIn.api().hotCacheSeconds = 0;
        // Joda-Time's current time is pinned to the same instant as StandIn.api()'s java.time
        // clock, so the two agree.
        DateTimeUtils.setCurrentMillisFixed(NOW.toInstant().toEpochMilli());
    }

    static void restoreTime() {
        // Undoes fixTime: a system clock in the same zone, a 10-second cache and Joda's system
        // time.
        StandIn.api().clock = Clock.system(NOW.getZone());
        StandIn.api().hotCacheSeconds = 10;
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void serviceTappedOnABoardShowsItsDetailsAndOpensItsLoadingAndCallingPoints() throws Exception {
        StandInUpdates.applyAll();
        Activity home = runner.launch();
        StopActivity.launch(home, new BoardParameters(STOKE, null, BoardParameters.Direction.DEPARTURES));
        runner.settle();
        ListView board = (ListView) runner.current().findViewById(R.id.servicesList);
        // row returns -1 until the board has loaded the service, so the wait holds out for a real
        // position.
        waitUntil(() -> row(board, SERVICE) >= 0);
        // Only the found position matters here; the clicked view is null and the id 0.
        board.performItemClick(null, row(board, SERVICE), 0);
        Activity a = runner.settle();
        assertTrue(a instanceof ServiceActivity);
        AcServiceBinding binding = DataBindingUtil.findBinding(a.findViewById(R.id.toolbar));
        waitUntil(() -> binding.vpServiceResultsLayout.getVisibility() == View.VISIBLE);

        List<String> texts = texts(binding.linearlayoutTitle);
        // texts keeps only shown, non-empty text views, in the order they appear in the header.
        assertEquals(List.of("Manchester Piccadilly", "11:28", "expected", "11:35", "1"), texts);
        assertEquals("From:", binding.vpServiceFromTo.getText().toString());
        assertEquals("London Euston", binding.vpServiceOrigin.getText().toString());
        assertEquals("Avanti West Coast", binding.vpServiceToc.getText().toString());
        assertEquals("This train has been delayed by a signalling problem", binding.vpServiceDisruptionMessage.getText().toString());
        assertEquals("This train often departs slightly late from Stoke-on-Trent.", binding.vpServiceReliabilityText.getText().toString());
        assertEquals(List.of("Coach loading", "1", "2", "3", "4"), texts(a.findViewById(R.id.vp_service_coach_loading_layout)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.vp_service_coach_icon_4).getVisibility());
        // A service with a single list of calling points shows no tab bar.
        assertEquals(View.GONE, binding.linearServiceTabBar.getVisibility());

        // The calling points, with the train between Milton Keynes Central and Stoke-on-Trent.
        ListView points = a.findViewById(R.id.vi_linear_service_calling_points_list);
        assertEquals(5, points.getCount());
        assertEquals("Milton Keynes Central", rowText(points, 1, R.id.item_nre_service_calling_point_location));
        // The top-half train image on row 1 and the bottom-half image on row 2 draw the train
        // between those two stops.
        assertEquals(View.VISIBLE, points.getChildAt(1).findViewById(R.id.item_nre_service_calling_point_train_top_half_image).getVisibility());
        assertEquals("Stoke-on-Trent", rowText(points, 2, R.id.item_nre_service_calling_point_location));
        assertEquals(View.VISIBLE, points.getChildAt(2).findViewById(R.id.item_nre_service_calling_point_train_bottom_half_image).getVisibility());
        // Row 4 is Manchester Piccadilly, the last of the five.
        assertEquals("Due 7 minutes late", rowText(points, 4, R.id.item_nre_service_calling_point_time_details));

        a.findViewById(R.id.vp_service_coach_loading_layout).performClick();
        Activity loading = runner.settle();
        assertTrue(loading instanceof LoadingDetailsActivity);
        // The loading screen receives the service id and direction under ServiceActivity's extra
        // keys.
        assertEquals(SERVICE, loading.getIntent().getStringExtra("uk.daldetro.android.fasteroute.activities.ServiceActivity.serviceId"));
        assertEquals("departures", loading.getIntent().getStringExtra("uk.daldetro.android.fasteroute.activities.ServiceActivity.direction"));
        // Going back returns to the same ServiceActivity so its calling-points button can be
        // tapped.
        assertTrue(runner.back() instanceof ServiceActivity);
        a.findViewById(R.id.vp_service_calling_points_button).performClick();
        Activity callingPoints = runner.settle();
        assertTrue(callingPoints instanceof ServiceCallingPointsActivity);
        assertEquals(SERVICE, callingPoints.getIntent().getStringExtra("uk.daldetro.android.fasteroute.activities.ServiceActivity.serviceId"));
    }

    @Test
    public void anUnknownServiceShowsTheDataErrorOverTheLoadingPanel() {
        ServiceActivity a = open("VT101-20261201-1001-SOT");
        AcServiceBinding binding = a.binding;
        waitUntil(() -> binding.vpServiceErrorMessage.getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.error_data), binding.vpServiceErrorMessage.getText().toString());
        // The loading panel stays visible under the error message while the results stay hidden.
        assertEquals(View.VISIBLE, binding.vpServiceLoadingPanel.getVisibility());
        assertEquals(View.GONE, binding.vpServiceResultsLayout.getVisibility());
    }

    @Test
    public void pollingThreadsDoNotPileUpAsTheScreenPausesAndResumes() {
        ServiceActivity a = open(SERVICE);
        waitUntil(() -> a.binding.vpServiceResultsLayout.getVisibility() == View.VISIBLE);
        // Snapshot of the idle pool threads once the first load is shown.
        Set<Thread> idle = idleExecutorThreads();
        for (int i = 0; i < 3; i++) {
            // Starting About pauses the service screen and going back resumes it; each of the
            // three rounds then allows 500 ms for polling to start again.
            runner.start(new Intent(a, AboutActivity.class));
            assertTrue(runner.back() instanceof ServiceActivity);
            runner.waitFor(Duration.ofMillis(500));
        }
        Set<Thread> added = idleExecutorThreads();
        // Only idle pool threads that appeared since the snapshot are left to count.
        added.removeAll(idle);
        // At most the thread of the polling now running.
        assertTrue(added.size() <= 1);
    }

    @Test
    public void tabsAreTitledByDestinationUnlessThereAreSeveralOrigins() {
        // The stand-in answers this id with a data error at each poll, which leaves the injected service in place.
        ServiceActivity a = open("VT101-20261201-1001-SOT");
        // Two subsequent calling-point lists give two tabs, each titled to the first stop of its
        // list.
        a.viewModel.apiDataReceived(service("subsequent_calling_point_lists",
                lists(list("MAN 12:09 Manchester Piccadilly"), list("BHM 11:22 Birmingham New Street"))));
        runner.settle();
        assertEquals(View.VISIBLE, a.binding.linearServiceTabBar.getVisibility());
        assertEquals(List.of("to Manchester Piccadilly", "to Birmingham New Street"), texts(a.binding.linearServiceTabBar));

        // Three previous lists give "from" tabs named by each list's first stop: the list of
        // Edinburgh then Carlisle is titled from Edinburgh.
        a.viewModel.apiDataReceived(service("previous_calling_point_lists",
                lists(list("GLC 07:00 Glasgow Central"), list("EDB 07:10 Edinburgh", "CAR 08:20 Carlisle"),
                        list("PRE 08:00 Preston", "WGN 08:12 Wigan North Western", "WBQ 08:24 Warrington Bank Quay"))));
        runner.settle();
        assertEquals(List.of("from Glasgow Central", "from Edinburgh", "from Preston"), texts(a.binding.linearServiceTabBar));

        // The pager is as tall as the page shown, also once the first page has gone as the third is shown.
        ViewPager pager = a.binding.linearServicesViewPager;
        // Pages are switched without animation, with a short wait after each so the pager can lay
        // out.
        pager.setCurrentItem(1, false);
        runner.waitFor(Duration.ofMillis(100));
        pager.setCurrentItem(2, false);
        runner.waitFor(Duration.ofMillis(100));
        View third = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            VpNreLinearServiceBinding page = DataBindingUtil.getBinding(pager.getChildAt(i));
            // The third page is found by comparing each page binding's view model with the third
            // linear view model.
            if (page.getViewModel() == a.viewModel.linearServiceViewModels.get(2)) third = page.getRoot();
        }
        // Measuring the page at the pager's exact width with no height limit gives its own height
        // to compare with the pager's.
        third.measure(View.MeasureSpec.makeMeasureSpec(pager.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(third.getMeasuredHeight(), pager.getHeight());

        // A service with no calling-point lists hides the tab bar again.
        a.viewModel.apiDataReceived(service());
        runner.settle();
        assertEquals(View.GONE, a.binding.linearServiceTabBar.getVisibility());
    }

    @Test
    public void collapsingTheHeaderFadesTheToolbarTitleInAndTheHeaderTitleOut() {
        ServiceActivity a = open(SERVICE);
        // With no offset change yet, the toolbar title's fade ends at alpha 0.
        assertEquals(0f, endAlpha(a.mTitle), 0);

        // A negative offset of at least 85% of the total scroll range, rounded up: a range of 200
        // gives -170.
        a.onOffsetChanged(a.mAppBarLayout, -(int) Math.ceil(a.mAppBarLayout.getTotalScrollRange() * 0.85));
        assertEquals(1f, endAlpha(a.mTitle), 0);
        assertEquals(1f, endAlpha(a.mTitleSecondLine), 0);
        assertEquals(0f, endAlpha(a.mTitleContainer), 0);

        // An offset of 0 is the fully expanded header, which fades the toolbar title out and the
        // header title back in.
        a.onOffsetChanged(a.mAppBarLayout, 0);
        assertEquals(0f, endAlpha(a.mTitle), 0);
        assertEquals(1f, endAlpha(a.mTitleContainer), 0);
    }

    /** Opens the service the way a board does, from Home on an up-to-date install. */
    private ServiceActivity open(String id) {
        // Records the install's current version before Home launches.
        UpdateWorker.Companion.setCurrentVersion(AppRunner.app(), 10);
        Activity home = runner.launch();
        ServiceActivity.launch(home, new ServiceParameters(id, "departures", "none", STOKE, false));
        return (ServiceActivity) runner.settle();
    }

    private void waitUntil(BooleanSupplier condition) {
        waitUntil(runner, condition);
    }

    /** Lets up to ten seconds pass until the condition holds. */
    static void waitUntil(AppRunner runner, BooleanSupplier condition) {
        // Same loop as the Nearby test's wait, but with no time allowed after the condition holds.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) runner.waitFor(Duration.ofMillis(100));
        assertTrue(condition.getAsBoolean());
    }

    /** Threads of plain executors (single-thread and fixed pools) waiting for work. */
    static Set<Thread> idleExecutorThreads() {
        // pool- is the name prefix of threads made by the default thread factory in Executors; a
        // thread counts as idle when its stack is inside LinkedBlockingQueue.take, which is where
        // such pools wait for work.
        return Thread.getAllStackTraces().entrySet().stream().filter(e -> e.getKey().getName().startsWith("pool-")
                && Arrays.stream(e.getValue()).anyMatch(f -> f.getClassName().equals(LinkedBlockingQueue.class.getName())
                        && f.getMethodName().equals("take"))).map(Map.Entry::getKey).collect(Collectors.toSet());
    }

    private static int row(ListView board, String serviceId) {
        for (int i = 0; i < board.getCount(); i++) {
            Object item = board.getItemAtPosition(i);
            // Items of other types are skipped; only departure service items are matched by id.
            if (item instanceof NREDepartureBoardServiceItem && ((NREDepartureBoardServiceItem) item).getService().getId().equals(serviceId)) return i;
        }
        return -1;
    }

    private static String rowText(ListView list, int row, int id) {
        // Reads the laid-out child, so the row must be on screen.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** The texts of the shown text views under v, in order. */
    static List<String> texts(View v) {
        List<String> texts = new ArrayList<>();
        // A view that is invisible or gone drops its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return texts;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        // Walks depth first, so texts come back in layout order.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return texts;
    }

    /** The alpha a view's fade leaves it at. */
    private static float endAlpha(View v) {
        Animation fade = v.getAnimation();
        Transformation t = new Transformation();
        // With a start time of 0, asking for the state one millisecond past the duration gives the
        // alpha at the fade's end.
        fade.setStartTime(0);
        fade.getTransformation(fade.getDuration() + 1, t);
        return t.getAlpha();
    }
}
