/*
 * Backs a favourite stations list screen by pairing a FavouritesAdapter with an observable item
 * count. The adapter gets one FavouritesViewFiller in both of its filler slots, and its reload
 * callback copies the adapter's count into count so bound views update after each reload.
 */
package uk.daldetro.android.fasteroute.views.viewmodels;

import androidx.databinding.ObservableInt;

import uk.daldetro.android.fasteroute.App;
import uk.daldetro.android.fasteroute.db.favourites.FavouritesAdapter;
import uk.daldetro.android.fasteroute.utils.viewfillers.FavouritesViewFiller;
import uk.daldetro.kyf.Kyf;

public class FavouriteBoardsViewModel {

    public final String title;
    public final ObservableInt count; // Number of items
    public final FavouritesAdapter favouritesAdapter;
    private final App app;

    public FavouriteBoardsViewModel(App app) {
        this.app = app;
        title = "Favourite Stations";
        // Starts at -1, a value no real item count takes, and stays there until the adapter first
        // reports a reload.
        count = new ObservableInt(-1);

        FavouritesViewFiller fvf = new FavouritesViewFiller(this.app);
        favouritesAdapter = new FavouritesAdapter(this.app, fvf, fvf);
        favouritesAdapter.setOnFavouritesReloadedCallback(new FavouritesAdapter.OnFavouritesReloaded() {
            @Override
            public void favouritesReloaded() {
                Kyf.v("Favourites Reloaded");
                count.set(favouritesAdapter.getCount());
            }
        });
    }
}
