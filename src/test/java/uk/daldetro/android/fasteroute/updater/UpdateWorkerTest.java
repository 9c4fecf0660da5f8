/*
 * Robolectric tests that drive UpdateWorker in three ways: scheduled through WorkManager as
 * runUpdate does, started by a launch that lands on UpdateActivity, and by calling handleResponse
 * directly with a hand-written payload. setUp starts the API through StandIn.api() and boots the
 * process, and tearDown closes the shared AppRunner. Outcomes are read back through
 * LocationsDataSource, FavouritesDataSource, a raw read-only query of the locations database and
 * the shared preference that holds the current update version.
 */
package uk.daldetro.android.fasteroute.updater;

import android.app.Application;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import uk.daldetro.android.fasteroute.AppRunner;
import uk.daldetro.android.fasteroute.StandIn;
import uk.daldetro.android.fasteroute.activities.UpdateActivity;
import uk.daldetro.android.fasteroute.api.ApiClient;
import uk.daldetro.android.fasteroute.api.ApiResponse;
import uk.daldetro.android.fasteroute.db.favourites.Favourite;
import uk.daldetro.android.fasteroute.db.favourites.FavouritesDataSource;
import uk.daldetro.android.fasteroute.db.locations.LocationsDataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UpdateWorkerTest {
    private static final String EUS = "FSTR0000NRECNRSNCRSEUS";
    /**
     * OXP is the station the later updates are expected to remove, so favourites that name it are
     * expected to disappear.
     */
    private static final String OXP = "FSTR0000NRECNRSNCRSOXP";

    private final AppRunner runner = new AppRunner();
    private final Application app = AppRunner.app();

    @Before
    public void setUp() {
        StandIn.api();
        AppRunner.bootProcess();
    }

    @After
    public void tearDown() {
        runner.close();
    }

    @Test
    public void updatesLoadEveryStationThenAddReplaceAndRemoveDroppingTheRemovedStationsFavourites() {
        // Update 1 is expected to leave 14 rows in rail_location.
        LocationsDataSource locations = new LocationsDataSource(app);
        FavouritesDataSource favourites = new FavouritesDataSource(app);

        assertEquals(WorkInfo.State.SUCCEEDED, runUpdate(1));
        assertEquals(14, locationCount());
        favourites.createFavourite(OXP, "departures", null);
        // This favourite names OXP only as its filter, yet it must still be dropped when OXP is
        // removed.
        favourites.createFavourite(EUS, "departures", OXP);
        favourites.createFavourite(EUS, "arrivals", null);

        // Each version must succeed before the next is scheduled, because runUpdate waits for the
        // work to finish. After the loop, COV is added, KGX is renamed and OXP is removed, leaving
        // only the Euston arrivals favourite. The stored version ends as 6, the last one applied.
        for (int version : new int[]{3, 4, 6}) {
            assertEquals(WorkInfo.State.SUCCEEDED, runUpdate(version));
        }
        assertNotNull(locations.getLocationForId("FSTR0000NRECNRSNCRSCOV"));
        assertEquals("London Kings Cross", locations.getLocationForId("FSTR0000NRECNRSNCRSKGX").getName());
        assertNull(locations.getLocationForId(OXP));
        List<String> left = new ArrayList<>();
        for (Object favourite : favourites.getAllFavourites()) {
            left.add(((Favourite) favourite).getId() + " " + ((Favourite) favourite).getDirection());
        }
        assertEquals(List.of(EUS + " arrivals"), left);
        assertEquals(6, storedVersion());
    }

    @Test
    public void failedDownloadLeavesTheVersionAndTheUserOnTheUpdateScreen() throws Exception {
        // With version 5 stored, the launch is expected to open UpdateActivity and start the
        // unique work named WORK_NAME.
        UpdateWorker.Companion.setCurrentVersion(app, 5);
        String url = System.getProperty("fasteroute.api.url");
        Object client = ReflectionHelpers.getStaticField(ApiClient.class, "instance");
        try {
            System.setProperty("fasteroute.api.url", "http://127.0.0.1:" + closedPort() + "/v1/");
            // The cached ApiClient instance is cleared so the worker does not reuse a client built
            // before the url changed. Both the url and the client are restored in finally so that
            // later tests reach the working API.
            ReflectionHelpers.setStaticField(ApiClient.class, "instance", null);

            assertTrue(runner.launch() instanceof UpdateActivity);
            List<WorkInfo> work = List.of();
            // The loop polls up to 120 times at 250 ms intervals, about 30 seconds, until the
            // unique work exists and has reached a finished state.
            for (int i = 0; i < 120 && (work.isEmpty() || !work.get(0).getState().isFinished()); i++) {
                runner.waitFor(Duration.ofMillis(250));
                work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(UpdateWorker.WORK_NAME).get();
            }
        } finally {
            System.setProperty("fasteroute.api.url", url);
            ReflectionHelpers.setStaticField(ApiClient.class, "instance", client);
        }
        assertEquals(WorkInfo.State.FAILED,
                WorkManager.getInstance(app).getWorkInfosForUniqueWork(UpdateWorker.WORK_NAME).get().get(0).getState());
        // One more second is allowed to pass to show that the failure does not move the app away
        // from UpdateActivity.
        assertTrue(runner.waitFor(Duration.ofSeconds(1)) instanceof UpdateActivity);
        assertEquals(5, storedVersion());
    }

    @Test
    public void anUpdateEntryLackingItsFieldsFailsAndRollsTheWholeUpdateBack() throws Exception {
        LocationsDataSource locations = new LocationsDataSource(app);
        FavouritesDataSource favourites = new FavouritesDataSource(app);
        assertEquals(WorkInfo.State.SUCCEEDED, runUpdate(1));
        favourites.createFavourite(OXP, "departures", null);
        // Oxford Parkway's removal, then an add that carries nothing but its id.
        String payload = "[{\"transaction_type\": \"remove\", \"id\": \"" + OXP + "\"},"
                + " {\"transaction_type\": \"add\", \"id\": \"FSTR0000NRECNRSNCRSCOV\"}]";
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(),
                new Data.Builder().putInt(UpdateWorker.KEY, 3).build(), Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null);
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            // handleResponse is called directly on a separate thread, so no download takes place.
            // Any exception it throws is wrapped by Future.get into the ExecutionException that
            // the next line expects.
            Future<?> update = worker.submit(() -> new UpdateWorker(app, params).handleResponse(new ApiResponse<>(payload, false, false)));
            assertThrows(ExecutionException.class, update::get);
        } finally {
            worker.shutdown();
        }

        // The removal of OXP came first in the payload, so finding OXP still present shows that
        // the whole batch was undone, not only the failing add. Its favourite and stored version 1
        // confirm this.
        assertNotNull(locations.getLocationForId(OXP));
        assertEquals(1, favourites.getAllFavourites().size());
        assertEquals(1, storedVersion());
        // The databases are not left locked: the next update applies.
        assertEquals(WorkInfo.State.SUCCEEDED, runUpdate(3));
        assertNotNull(locations.getLocationForId("FSTR0000NRECNRSNCRSCOV"));
    }

    /** Runs update N through WorkManager as UpdateActivity schedules it; returns how the work ended. */
    private WorkInfo.State runUpdate(int version) {
        // LiveData from WorkManager refreshes only while it has an observer. The empty observer
        // keeps it active, so getValue follows the work's state.
        LiveData<WorkInfo> work = UpdateWorker.Companion.scheduleWork(WorkManager.getInstance(app), version);
        work.observeForever(info -> { });
        // The loop waits at most 120 × 250 ms, about 30 seconds. If no WorkInfo ever arrives, the
        // method returns null.
        for (int i = 0; i < 120 && (work.getValue() == null || !work.getValue().getState().isFinished()); i++) {
            runner.waitFor(Duration.ofMillis(250));
        }
        return work.getValue() == null ? null : work.getValue().getState();
    }

    private int storedVersion() {
        // The method returns 0 when no version has been stored yet.
        return app.getSharedPreferences("uk.daldetro.android.fasteroute.updater", Context.MODE_PRIVATE)
                .getInt("uk.daldetro.android.fasteroute.updater.currentVersion", 0);
    }

    private long locationCount() {
        // The database file is opened read-only, and try-with-resources closes it after the count.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("locations").getPath(), null,
                SQLiteDatabase.OPEN_READONLY)) {
            return DatabaseUtils.queryNumEntries(db, "rail_location");
        }
    }

    private static int closedPort() throws IOException {
        // This binds a free loopback port and then closes it, so the returned port most likely has
        // no listener and connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }
}
