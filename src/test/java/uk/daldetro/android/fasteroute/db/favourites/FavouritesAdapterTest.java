/*
 * Tests the favourites storage from three sides. Swapping two rows in FavouritesAdapter must write
 * their order values back through FavouritesDataSource. Opening a hand-built version 1 database
 * must upgrade it without losing the added time. The home screen's content observer on the
 * favourites URI must be registered on launch and removed on back. Each test works on the app's
 * own database, written directly or through the data source.
 */
package uk.daldetro.android.fasteroute.db.favourites;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import uk.daldetro.android.fasteroute.AppRunner;
import uk.daldetro.android.fasteroute.updater.UpdateWorker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavouritesAdapterTest {

    @Test
    public void swappingTwoRowsExchangesTheirStoredOrderValues() {
        FavouritesDataSource dataSource = new FavouritesDataSource(AppRunner.app());
        // The returned object keeps the order value it had at creation, so the asserts use it as
        // the before-swap reference.
        Favourite euston = dataSource.createFavourite("FSTR0000NRECNRSNCRSEUS", "departures", null);
        dataSource.createFavourite("FSTR0000NRECNRSNCRSRDG", "departures", null);
        Favourite york = dataSource.createFavourite("FSTR0000NRECNRSNCRSYRK", "arrivals", null);
        FavouritesAdapter adapter = new FavouritesAdapter(AppRunner.app(), null, null);

        adapter.swapItems(0, 2);

        // After the swap Euston is at position 0 and York at 2, both in the adapter and in the
        // stored list, and each of the two rows now holds the other's former order value; the
        // middle row is not checked.
        assertEquals(euston.getDbId(), adapter.getItemId(0));
        assertEquals(york.getDbId(), adapter.getItemId(2));
        List<?> stored = dataSource.getAllFavourites();
        assertEquals(euston.getDbId(), ((Favourite) stored.get(0)).getDbId());
        assertEquals(york.getOrder(), ((Favourite) stored.get(0)).getOrder());
        assertEquals(york.getDbId(), ((Favourite) stored.get(2)).getDbId());
        assertEquals(euston.getOrder(), ((Favourite) stored.get(2)).getOrder());
    }

    @Test
    public void upgradingAVersionOneDatabaseKeepsEachFavouritesAddedTime() {
        // A fixed added time, so the upgrade has to carry the stored value over rather than set
        // the current time.
        long added = 1480000000000L;
        File file = AppRunner.app().getDatabasePath("favourites");
        file.getParentFile().mkdirs();
        try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null)) {
            // The table as version 1 laid it out; only fstrid, direction and _added are filled,
            // leaving filterid and _order null.
            db.execSQL("CREATE TABLE favourite (_id INTEGER PRIMARY KEY AUTOINCREMENT, fstrid TEXT, direction TEXT,"
                    + " filterid TEXT, _order INTEGER, _added INTEGER)");
            ContentValues values = new ContentValues();
            values.put("fstrid", "FSTR0000NRECNRSNCRSEUS");
            values.put("direction", "departures");
            values.put("_added", added);
            db.insert("favourite", null, values);
            // Marking the file as version 1 makes the data source open it as the older layout and
            // upgrade it.
            db.setVersion(1);
        }

        List<?> favourites = new FavouritesDataSource(AppRunner.app()).getAllFavourites();

        assertEquals(1, favourites.size());
        assertEquals(added, ((Favourite) favourites.get(0)).getAddedTime());
    }

    @Test
    public void leavingHomeStopsItsFavouritesFromReloading() {
        UpdateWorker.Companion.setCurrentVersion(AppRunner.app(), 10);
        AppRunner runner = new AppRunner();
        runner.launch();
        // Launching home registers exactly one observer on the favourites URI; after back none is
        // left, so the closed screen no longer reloads on changes.
        assertEquals(1, shadowOf(AppRunner.app().getContentResolver())
                .getContentObservers(FavouritesContentProvider.CONTENT_URI).size());

        runner.back();

        assertTrue(shadowOf(AppRunner.app().getContentResolver())
                .getContentObservers(FavouritesContentProvider.CONTENT_URI).isEmpty());
    }
}
