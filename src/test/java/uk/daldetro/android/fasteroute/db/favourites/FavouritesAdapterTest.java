package uk.daldetro.android.fasteroute.db.favourites;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import uk.daldetro.android.fasteroute.AppRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FavouritesAdapterTest {

    @Test
    public void swappingTwoRowsExchangesTheirStoredOrderValues() {
        FavouritesDataSource dataSource = new FavouritesDataSource(AppRunner.app());
        Favourite euston = dataSource.createFavourite("FSTR0000NRECNRSNCRSEUS", "departures", null);
        dataSource.createFavourite("FSTR0000NRECNRSNCRSRDG", "departures", null);
        Favourite york = dataSource.createFavourite("FSTR0000NRECNRSNCRSYRK", "arrivals", null);
        FavouritesAdapter adapter = new FavouritesAdapter(AppRunner.app(), null, null);

        adapter.swapItems(0, 2);

        assertEquals(euston.getDbId(), adapter.getItemId(0));
        assertEquals(york.getDbId(), adapter.getItemId(2));
        List<?> stored = dataSource.getAllFavourites();
        assertEquals(euston.getDbId(), ((Favourite) stored.get(0)).getDbId());
        assertEquals(york.getOrder(), ((Favourite) stored.get(0)).getOrder());
        assertEquals(york.getDbId(), ((Favourite) stored.get(2)).getDbId());
        assertEquals(euston.getOrder(), ((Favourite) stored.get(2)).getOrder());
    }
}
