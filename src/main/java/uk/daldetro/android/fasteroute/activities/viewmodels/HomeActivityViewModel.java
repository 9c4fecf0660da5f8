/*
 * Home screen view model that owns child view models for choosing a station and for listing
 * favourite boards. It turns a chosen station or favourite into BoardParameters and publishes them
 * on boardsActivated, which the screen subscribes to in order to open a board. Instances come from
 * Factory, because the constructor needs the App. When the view model is cleared, it unregisters
 * the favourites adapter's content observer.
 */
package uk.daldetro.android.fasteroute.activities.viewmodels;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import uk.daldetro.android.fasteroute.App;
import uk.daldetro.android.fasteroute.R;
import uk.daldetro.android.fasteroute.activities.parameters.BoardParameters;
import uk.daldetro.android.fasteroute.db.favourites.Favourite;
import uk.daldetro.android.fasteroute.db.locations.Location;
import uk.daldetro.android.fasteroute.db.locations.LocationsDataSource;
import uk.daldetro.android.fasteroute.views.viewmodels.FavouriteBoardsViewModel;
import uk.daldetro.android.fasteroute.views.viewmodels.StationChooserViewModel;
import uk.daldetro.kyf.Kyf;

public class HomeActivityViewModel extends AndroidViewModel {
    public final StationChooserViewModel stationChooserViewModel;
    public final FavouriteBoardsViewModel favouriteBoardsViewModel;
    public final int title;
    public final int logo;
    /**
     * A PublishSubject replays nothing, so only subscribers attached at the moment of onNext
     * receive a chosen board; a subscriber that attaches later sees only later choices.
     */
    public final Subject<BoardParameters> boardsActivated;

    private final LocationsDataSource locationsDataSource;

    public HomeActivityViewModel(App application) {
        super(application);

        stationChooserViewModel = new StationChooserViewModel(application);
        favouriteBoardsViewModel = new FavouriteBoardsViewModel(application);

        this.title = R.string.activity_home_title;
        this.logo = R.drawable.logo_large;
        this.boardsActivated = PublishSubject.create();
        this.locationsDataSource = new LocationsDataSource(application);
    }

    public void stationChosen(Location location) {
        Kyf.v("Location chosen: " + location.getName());

        // Only "NRSN" locations emit, always as departures with a null filter. "LOSN", "LUSN" and
        // "DLSN" are accepted without emitting anything, and any other type only reaches Kyf.w. A
        // null location type throws NullPointerException at the first equals call.
        if (location.getLocationType().equals("NRSN")) {
            boardsActivated.onNext(new BoardParameters(location.getId(), null, BoardParameters.Direction.DEPARTURES));
        } else if (!(location.getLocationType().equals("LOSN") || location.getLocationType().equals("LUSN") || location.getLocationType().equals("DLSN"))) {
            Kyf.w("Unrecognised location type: %s for location id: %s.", location.getLocationType(), location.getId());
        }
    }

    public void favouriteChosen(Favourite favourite) {
        Kyf.v("Favourite chosen: %s", favourite.getId());

        // Only the exact string "arrivals" maps to ARRIVALS; anything else, including "Arrivals",
        // maps to DEPARTURES, and a null direction throws NullPointerException.
        BoardParameters.Direction direction =
                favourite.getDirection().equals("arrivals") ? BoardParameters.Direction.ARRIVALS :
                        BoardParameters.Direction.DEPARTURES;

        boardsActivated.onNext(new BoardParameters(favourite.getId(), favourite.getFilterId(), direction));
    }

    @Override
    protected void onCleared() {
        // Releases the favourites adapter's observer registration when the ViewModel framework
        // clears this view model.
        favouriteBoardsViewModel.favouritesAdapter.unregisterContentObserver();
    }

    /**
     * Used to construct a HomeActivityViewModel
     */
    public static class Factory implements ViewModelProvider.Factory {
        private final App app;

        public Factory(App app) {
            this.app = app;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // isAssignableFrom accepts HomeActivityViewModel or any of its supertypes, such as
            // ViewModel, so the unchecked cast holds for every accepted class. Each call builds a
            // new instance; any other class throws IllegalArgumentException.
            if (modelClass.isAssignableFrom(HomeActivityViewModel.class)) {
                return (T) new HomeActivityViewModel(app);
            }
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
