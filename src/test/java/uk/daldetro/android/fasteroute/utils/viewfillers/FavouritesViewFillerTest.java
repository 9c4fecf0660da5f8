/*
 * Checks the details line that FavouritesViewFiller writes into a favourite's row: the direction
 * alone, or the direction with the filter station's name looked up from the locations database.
 */
package uk.daldetro.android.fasteroute.utils.viewfillers;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uk.daldetro.android.fasteroute.AppRunner;
import uk.daldetro.android.fasteroute.R;
import uk.daldetro.android.fasteroute.db.favourites.Favourite;
import uk.daldetro.android.fasteroute.updater.StandInUpdates;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FavouritesViewFillerTest {
    private static final String EUS = "FSTR0000NRECNRSNCRSEUS";
    private static final String MKC = "FSTR0000NRECNRSNCRSMKC";

    private static String details(FavouritesViewFiller filler, String direction, String filterId) {
        Context context = AppRunner.app();
        Favourite favourite = new Favourite(1, MKC, direction, filterId, 0, 1);
        return ((TextView) filler.fillView(favourite, null, context, new FrameLayout(context))
                .findViewById(R.id.it_favourite_details)).getText().toString();
    }

    @Test
    public void detailsLineTellsTheDirectionAndTheFilterStation() {
        // The updates must be applied first so that Euston's name can be found for the filtered
        // lines.
        StandInUpdates.applyAll();
        FavouritesViewFiller filler = new FavouritesViewFiller(AppRunner.app());

        assertEquals("All departures", details(filler, "departures", null));
        assertEquals("All arrivals", details(filler, "arrivals", null));
        // Departures read "to" the filter station, and arrivals read "from" it.
        assertEquals("Departures to London Euston", details(filler, "departures", EUS));
        assertEquals("Arrivals from London Euston", details(filler, "arrivals", EUS));
    }
}
