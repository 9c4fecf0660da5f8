/*
 * Drives a two-page stop screen, with page 0 showing a departures board and page 1 an arrivals
 * board, each held in its own NREBoardViewModel. The observable page index is the hub. A change to
 * it flips which board is visible, emits the page on currentPageSubject, re-emits that board's
 * filter-bar state and recomputes whether the board's stop, direction and filter match a saved
 * favourite. Filter-bar, location and filter changes from a board are forwarded only while that
 * board is on screen, but refresh changes from either board always emit on refreshedSubject.
 * Incoming API data, filter-bar toggles and favourite toggles act on the current page's board.
 */
package uk.daldetro.android.fasteroute.activities.viewmodels;

import android.os.Bundle;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.viewpager.widget.ViewPager;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import uk.daldetro.android.fasteroute.App;
import uk.daldetro.android.fasteroute.api.ApiResponse;
import uk.daldetro.android.fasteroute.db.favourites.Favourite;
import uk.daldetro.android.fasteroute.db.favourites.FavouritesDataSource;
import uk.daldetro.android.fasteroute.db.locations.Location;
import uk.daldetro.android.fasteroute.views.viewmodels.NREBoardViewModel;
import uk.daldetro.kyf.Kyf;

/**
 * View model for StopActivity.
 */

public class StopActivityViewModel { 

    private final App app;
    private final FavouritesDataSource favouritesDataSource;
    /**
     * Bundle keys are built in the static block from the class's canonical name plus a suffix, for
     * example the canonical name followed by ".page".
     */
    public static final String KEY_PAGE;
    public static final String KEY_DEPARTURES_VIEWMODEL;
    public static final String KEY_ARRIVALS_VIEWMODEL;

    static {
        KEY_PAGE = StopActivityViewModel.class.getCanonicalName() + ".page";
        KEY_DEPARTURES_VIEWMODEL = StopActivityViewModel.class.getCanonicalName() + ".departuresViewModel";
        KEY_ARRIVALS_VIEWMODEL = StopActivityViewModel.class.getCanonicalName() + ".arrivalsViewModel";
    }

    public final ObservableField<String> title = new ObservableField();
    public final NREBoardViewModel arrivalsViewModel;
    public final NREBoardViewModel departuresViewModel;
    public final ObservableField<Location> location;
    public final ObservableField<Location> filterLocation;
    public final ObservableInt page;
    /**
     * These are PublishSubjects, so subscribers receive only values emitted after they subscribe;
     * nothing earlier is replayed.
     */
    public final Subject<Integer> currentPageSubject = PublishSubject.create();
    public final Subject<Object> refreshedSubject = PublishSubject.create();
    public final Subject<Boolean> filterBarEnabledSubject = PublishSubject.create();
    public final Subject<Boolean> favouritedSubject = PublishSubject.create();
    /**
     * Only onPageSelected does anything: it copies the pager's position into page, which runs the
     * page callback registered in the constructor.
     */
    public ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            Kyf.v("page changed selected");

            if (page.get() != position) {
                page.set(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    /**
     * Holds the stored favourite that matches the current board's stop, direction and filter, or
     * null when there is none. updateFavouriteState refreshes it, and toggleFavourite reads it to
     * choose between creating and deleting.
     */
    public Favourite favourite;

    public StopActivityViewModel(App app) {
        Kyf.v("Constructing");

        this.app = app;
        this.favouritesDataSource = new FavouritesDataSource(app);


        // The direction strings match the literals that toggleFavourite passes to createFavourite,
        // and departures is page 0 while arrivals is page 1.
        departuresViewModel = new NREBoardViewModel(app, "departures");
        arrivalsViewModel = new NREBoardViewModel(app, "arrivals");

        // Visibility is set here to match the initial page 0, because the page callback runs only
        // on later changes.
        arrivalsViewModel.visible.set(false);
        departuresViewModel.visible.set(true);


        location = new ObservableField<>(null);
        filterLocation = new ObservableField<>(null);
        page = new ObservableInt(0);

        page.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                Kyf.v("Page Changed");
                int pos = page.get();
                switch (pos) {
                    case 0:

                        arrivalsViewModel.visible.set(false);
                        departuresViewModel.visible.set(true);
                        break;
                    case 1:

                        arrivalsViewModel.visible.set(true);
                        departuresViewModel.visible.set(false);
                        break;

                    // Any position other than 0 or 1 is logged, and the callback returns before
                    // emitting, so visibility, subjects and the favourite stay unchanged.
                    default:
                        Kyf.wtf("Got a non-existant view pager page: %s", pos);
                        return;
                }

                currentPageSubject.onNext(new Integer(page.get()));

                // The newly shown board's filter-bar state is pushed, because the showFilterBar
                // callbacks below ignore the board that is off screen.
                if (pos == 0) {
                    filterBarEnabledSubject.onNext(departuresViewModel.showFilterBar.get());
                } else {
                    filterBarEnabledSubject.onNext(arrivalsViewModel.showFilterBar.get());
                }

                // Each board has its own location and filter, so the favourite match must be
                // rechecked for the board now shown.
                updateFavouriteState();
            }
        });

        // Each change of a board's refreshing flag emits a bare Object as a signal, whichever page
        // is shown. This covers both the start and the end of a refresh.
        departuresViewModel.refreshing.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                refreshedSubject.onNext(new Object());
            }
        });
        arrivalsViewModel.refreshing.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                refreshedSubject.onNext(new Object());
            }
        });

        // A board's filter-bar change reaches filterBarEnabledSubject only while that board is on
        // screen. The hidden board's state is sent when the page switches.
        departuresViewModel.showFilterBar.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (page.get() == 0)
                    filterBarEnabledSubject.onNext(departuresViewModel.showFilterBar.get());
            }
        });
        arrivalsViewModel.showFilterBar.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (page.get() == 1)
                    filterBarEnabledSubject.onNext(arrivalsViewModel.showFilterBar.get());
            }
        });

        // Location and filter changes on the hidden board are ignored here, because the page
        // callback calls updateFavouriteState when that board is shown.
        departuresViewModel.location.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (page.get() == 0)
                    updateFavouriteState();
            }
        });
        arrivalsViewModel.location.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (page.get() == 1)
                    updateFavouriteState();
            }
        });

        departuresViewModel.filterLocation.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (page.get() == 0)
                    updateFavouriteState();
            }
        });
        arrivalsViewModel.filterLocation.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                if (page.get() == 1)
                    updateFavouriteState();
            }
        });

    }

    /**
     * Each board saves into its own nested Bundle, stored under a separate key, next to the page
     * index.
     */
    public void saveInstanceState(Bundle outState) {
        outState.putInt(KEY_PAGE, page.get());
        Bundle departuresBundle = new Bundle();
        departuresViewModel.saveInstanceState(departuresBundle);
        outState.putBundle(KEY_DEPARTURES_VIEWMODEL, departuresBundle);
        Bundle arrivalsBundle = new Bundle();
        arrivalsViewModel.saveInstanceState(arrivalsBundle);
        outState.putBundle(KEY_ARRIVALS_VIEWMODEL, arrivalsBundle);
    }

    /**
     * The Bundle must come from saveInstanceState, and getInt gives 0 when the page is absent. The
     * page is set before the boards are restored. A restored page of 1 therefore runs the page
     * callback, which reads the arrivals board's location, so that location must already be set.
     */
    public void restoreInstanceState(Bundle savedInstanceState) {
        page.set(savedInstanceState.getInt(KEY_PAGE));
        departuresViewModel.restoreInstanceState(savedInstanceState.getBundle(KEY_DEPARTURES_VIEWMODEL));
        arrivalsViewModel.restoreInstanceState(savedInstanceState.getBundle(KEY_ARRIVALS_VIEWMODEL));
    }


    /**
     * Both boards get the same stop, so switching pages keeps it. Each board's location callback
     * fires, but only the one on screen recomputes the favourite. The location must be non-null
     * because its name becomes the title.
     */
    public void setLocation(Location location) {
        this.location.set(location);
        arrivalsViewModel.location.set(location);
        departuresViewModel.location.set(location);

        title.set(location.getName());


    }

    /**
     * The same filter is handed to both boards through their own setFilterLocation, so switching
     * pages keeps it.
     */
    public void setFilterLocation(Location location) {
        this.filterLocation.set(location);
        arrivalsViewModel.setFilterLocation(location);
        departuresViewModel.setFilterLocation(location);



    }

    /**
     * Data goes only to the board on the current page, and it is dropped when the page is neither
     * 0 nor 1.
     */
    public void apiDataReceived(ApiResponse apiResponse) {
        if (page.get() == 0) {
            departuresViewModel.apiDataReceived(apiResponse);
        } else if (page.get() == 1) {
            arrivalsViewModel.apiDataReceived(apiResponse);
        }
    }

    /**
     * Every page other than 0 is treated as the arrivals board.
     */
    public void filterBarToggled() {
        if (page.get() == 0) {
            departuresViewModel.toggleFilterBar();
        } else {
            arrivalsViewModel.toggleFilterBar();
        }
    }

    /**
     * Queries the store with the board's stop id, its direction and the filter location's id, or
     * null when no filter is set. It caches the result in favourite and emits whether one exists.
     * The board's location must be set. On any other page it does nothing and leaves favourite as
     * it was.
     */
    public void updateFavouriteState() {
        if (page.get() == 0) {
            String filterId = null;
            if (departuresViewModel.filterLocation.get() != null) filterId = departuresViewModel.filterLocation.get().getId();
            favourite = favouritesDataSource.getFavourite(
                    departuresViewModel.location.get().getId(),
                    departuresViewModel.direction,
                    filterId);

            if (favourite == null) {
                favouritedSubject.onNext(false);
            } else {
                favouritedSubject.onNext(true);
            }
        } else if (page.get() == 1) {
            String filterId = null;
            if (arrivalsViewModel.filterLocation.get() != null) filterId = arrivalsViewModel.filterLocation.get().getId();
            favourite = favouritesDataSource.getFavourite(
                    arrivalsViewModel.location.get().getId(),
                    arrivalsViewModel.direction,
                    filterId);

            if (favourite == null) {
                favouritedSubject.onNext(false);
            } else {
                favouritedSubject.onNext(true);
            }
        }
    }

    /**
     * With no cached favourite, this creates one from the current board. Otherwise it deletes the
     * cached one. The final updateFavouriteState re-queries the store, so favourite picks up the
     * new record and subscribers get the new state. For example, on page 0 with no filter,
     * favourite is null, so createFavourite(stopId, "departures", null) runs, then the lookup
     * finds the new record and true is emitted.
     */
    public void toggleFavourite() {
        if (this.favourite == null) {
            if (page.get() == 0) {
                String filterId = null;
                if (departuresViewModel.filterLocation.get() != null) filterId = departuresViewModel.filterLocation.get().getId();
                favouritesDataSource.createFavourite(departuresViewModel.location.get().getId(),
                        "departures",
                        filterId);
            } else if (page.get() == 1) {
                String filterId = null;
                if (arrivalsViewModel.filterLocation.get() != null) filterId = arrivalsViewModel.filterLocation.get().getId();
                favouritesDataSource.createFavourite(arrivalsViewModel.location.get().getId(),
                        "arrivals",
                        filterId);
            }
        } else {
            favouritesDataSource.deleteFavourite(favourite);
            favourite = null;
        }

        updateFavouriteState();
    }
}
