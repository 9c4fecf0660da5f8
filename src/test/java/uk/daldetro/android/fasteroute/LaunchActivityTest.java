package uk.daldetro.android.fasteroute;

import android.app.Application;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import androidx.work.WorkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import uk.daldetro.android.fasteroute.activities.HomeActivity;
import uk.daldetro.android.fasteroute.activities.UpdateActivity;
import uk.daldetro.android.fasteroute.updater.UpdateWorker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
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
    public void freshInstallUpdatesTheStationDataThenOpensHome() {
        assertTrue(runner.launch() instanceof UpdateActivity);

        // Polls at most 240 times, 250 ms apart, so the update gets up to 60 seconds; the loop
        // stops as soon as Home is current.
        for (int i = 0; i < 240 && !(runner.current() instanceof HomeActivity); i++) {
            runner.waitFor(Duration.ofMillis(250));
        }
        assertTrue(runner.current() instanceof HomeActivity);
        // The default of 0 means a missing version key fails this check instead of passing by
        // chance.
        assertEquals(10, app.getSharedPreferences("uk.daldetro.android.fasteroute.updater", Context.MODE_PRIVATE)
                .getInt("uk.daldetro.android.fasteroute.updater.currentVersion", 0));
        // Update 1's 14 stations, 7 added and 1 removed by updates 3 to 10.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("locations").getPath(), null,
                SQLiteDatabase.OPEN_READONLY)) {
            assertEquals(20, DatabaseUtils.queryNumEntries(db, "rail_location"));
        }
    }

    @Test
    public void upToDateInstallOpensHomeDirectly() throws Exception {
        // Storing version 10 before launch is what lets the app skip the update screen.
        UpdateWorker.Companion.setCurrentVersion(app, 10);

        assertTrue(runner.launch() instanceof HomeActivity);
        // An empty list for the unique work name shows that the launch enqueued no update work.
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork(UpdateWorker.WORK_NAME).get().isEmpty());
    }
}
