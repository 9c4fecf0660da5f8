/*
 * Fills the locations table through LocationsRawWriter on a worker thread, then checks two
 * LocationsDataSource reads: the ranked search and the lookup by id. The write helper blocks until
 * the worker's transaction has ended, so each test's reads see every row it wrote.
 */
package uk.daldetro.android.fasteroute.db.locations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LocationsDataSourceTest {

    /** Writes rows (type, name, code) the way UpdateWorker does: through LocationsRawWriter, off the main thread. */
    private static void write(String[]... rows) throws Exception {
        // A single-thread executor keeps the whole transaction on one thread other than the
        // test's, and get() waits for it and rethrows any failure from the worker.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        worker.submit(() -> {
            LocationsRawWriter writer = new LocationsRawWriter(RuntimeEnvironment.getApplication());
            writer.beginTransaction();
            for (String[] r : rows) {
                // Each row's id is ID plus its code, so the lookup below asks for IDRDG. Every row
                // gets the same coordinates, and name and code are also stored lowercased.
                writer.rawAdd("ID" + r[2], "CRS", r[2], "NREC", r[0], r[1], r[2], 51.5, -0.1, r[1], "train", "nr",
                        r[1].toLowerCase(), r[2].toLowerCase());
            }
            writer.endTransaction();
            return null;
        }).get();
        worker.shutdown();
    }

    @Test
    public void searchListsExactCodeThenNamePrefixThenCodePrefixThenNameContainsOnceEachAndStationsOnly() throws Exception {
        write(new String[] {"NRSN", "Crabtree", "CRB"},
                new String[] {"NRSN", "Kirkby", "ABK"},
                new String[] {"NRSN", "Aber", "ABE"},
                new String[] {"NRSN", "Abbey Wood", "ABW"},
                new String[] {"NRSN", "Zabriskie", "AB"},
                new String[] {"LUSN", "Abbey Road", "ABR"},
                new String[] {"NRSN", "Reading", "RDG"});

        List<String> names = new ArrayList<>();
        // Searching for Ab with a limit of 100 ranks the rows in order. Zabriskie's code is
        // exactly AB, Abbey Wood and Aber start with Ab, Kirkby's code ABK starts with it, and
        // Crabtree contains it. Abbey Wood and Aber also match on code, and Zabriskie's name also
        // contains ab, yet each appears once at its first rank. Abbey Road is an LUSN row and is
        // left out, and Reading matches nothing.
        for (Location l : new LocationsDataSource(RuntimeEnvironment.getApplication()).searchLocations("Ab", "100")) {
            names.add(l.getName());
        }

        assertEquals(List.of("Zabriskie", "Abbey Wood", "Aber", "Kirkby", "Crabtree"), names);
    }

    @Test
    public void aLocationNotStoredIsNull() throws Exception {
        write(new String[] {"NRSN", "Reading", "RDG"});

        LocationsDataSource locations = new LocationsDataSource(RuntimeEnvironment.getApplication());
        assertEquals("Reading", locations.getLocationForId("IDRDG").getName());
        // IDOXP was never written, so the lookup gives null rather than failing.
        assertNull(locations.getLocationForId("IDOXP"));
    }
}
