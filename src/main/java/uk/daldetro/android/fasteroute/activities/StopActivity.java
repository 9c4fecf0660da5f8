/*
 * Shows a live train board for one location, with a departures page and an arrivals page. onCreate
 * injects the view model, binds the layout and reads the location, the optional filter location
 * and the direction from the intent. It uses the direction to pick the starting page. Each
 * onResume starts a polling chain that asks the board service about whichever page is visible and
 * passes the results to the view model. It also subscribes to view model subjects that restart
 * polling, swap menu icons and open a service screen. launch writes the same extra keys that
 * onCreate reads.
 */
package uk.daldetro.android.fasteroute.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.navi.NaviLifecycle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import uk.daldetro.android.fasteroute.App;
import uk.daldetro.android.fasteroute.R;
import uk.daldetro.android.fasteroute.activities.parameters.BoardParameters;
import uk.daldetro.android.fasteroute.activities.parameters.ServiceParameters;
import uk.daldetro.android.fasteroute.activities.viewmodels.StopActivityViewModel;
import uk.daldetro.android.fasteroute.api.ApiResponse;
import uk.daldetro.android.fasteroute.api.services.NREBoardRestService;
import uk.daldetro.android.fasteroute.databinding.AcStopBinding;
import uk.daldetro.android.fasteroute.databinding.VpNreBoardBinding;
import uk.daldetro.android.fasteroute.db.locations.Location;
import uk.daldetro.android.fasteroute.db.locations.LocationsDataSource;
import uk.daldetro.android.fasteroute.di.components.StopActivityComponent;
import uk.daldetro.android.fasteroute.utils.views.SlidingTabLayout;
import uk.daldetro.kyf.Kyf;

public class StopActivity extends BaseActivity {

    /**
     * bindToLifecycle ends each chain at the event that mirrors the one it was subscribed in, so
     * everything subscribed in onResume is disposed at onPause.
     */
    private final LifecycleProvider<ActivityEvent> provider = NaviLifecycle.createActivityLifecycleProvider(this);
    // Data binding
    private AcStopBinding binding;
    /**
     * Cached in onCreateOptionsMenu and later changed by the icon subscribers set up in onResume.
     */
    private MenuItem favouriteMenuItem;
    private MenuItem filterMenuItem;
    /**
     * Package-private so that StopActivity_MembersInjector can assign it directly.
     */
    @Inject
    StopActivityViewModel viewModel;
    @Inject
    App app;
    /**
     * Its two fixed pages show the departures and arrivals sub view models.
     */
    private ViewPagerAdapter viewPagerAdapter;
    // Location lookups
    private LocationsDataSource locationsDataSource;
    // API Calls
    private Disposable apiSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Kyf.v("onCreate() Called");

        // This local App shadows the injected field, because injection has not run yet at this
        // point.
        App app = (App) getApplication();

        // Get Dagger
        StopActivityComponent component = app.getStopActivityComponent();
        // The component is created on first use and reused across recreations until onBackPressed
        // or Up navigation releases it.
        if (component == null) {
            app.createStopActivityComponent();
            component = app.getStopActivityComponent();
        }
        // viewModel and app stay null until this call, so it must come before setViewModel and any
        // other use of them.
        component.inject(this);

        binding = DataBindingUtil.setContentView(this, R.layout.ac_stop);
        binding.setViewModel(viewModel);

        // Toolbar
        setSupportActionBar(binding.toolbar);
        // setSupportActionBar on the line above is what makes this getter non-null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // ViewPager
        viewPagerAdapter = new ViewPagerAdapter(this);
        binding.viewPager.setAdapter(viewPagerAdapter);

        // Tab Bar
        binding.tabBar.setDistributeEvenly(true);
        binding.tabBar.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // The colour does not depend on position, so every tab gets the same indicator.
                return getResources().getColor(R.color.secondary);
            }
        });
        binding.tabBar.setViewPager(binding.viewPager);
        // Page swipes are reported to the view model through this listener.
        binding.viewPager.addOnPageChangeListener(viewModel.viewPagerPageChangeListener);

        locationsDataSource = new LocationsDataSource(app);

        // Get inputted location
        // The location always needs to be passed in
        // The filter can be null
        Intent i = getIntent();
        // The keys must match the ones written by launch. The filter and direction extras may be
        // absent, giving null.
        String locationId = i.getStringExtra("uk.daldetro.android.fasteroute.activities.BoardActivity.locationId");
        String filterId = i.getStringExtra("uk.daldetro.android.fasteroute.activities.BoardActivity.filterLocationId");
        String direction = i.getStringExtra("uk.daldetro.android.fasteroute.activities.BoardActivity.direction");

        Kyf.d("%s %s %s", locationId, filterId, direction);

        // Get the location objects.
        Location loc = locationsDataSource.getLocationForId(locationId);

        // Look up the filter location, if any.
        Location filter = null;
        // A null filterId leaves filter null, which means the board is unfiltered.
        if (filterId != null) {
            filter = locationsDataSource.getLocationForId(filterId);
        }

        // Pass the locations and starting page to the view model
        viewModel.setLocation(loc);
        viewModel.setFilterLocation(filter);
        // Page indices match ViewPagerAdapter, where 0 is departures and 1 is arrivals. Any
        // direction other than ARRIVALS selects departures.
        if (BoardParameters.Direction.ARRIVALS.equalsName(direction)) {
            viewModel.page.set(1);
        } else {
            viewModel.page.set(0);
        }

        // Restore from savedInstanceState
        restoreInstanceState(savedInstanceState);
    }

    /**
     * Runs last in onCreate, so any state the view model restores is applied over the values taken
     * from the intent.
     */
    protected void restoreInstanceState(Bundle savedInstanceState) {
        Kyf.v("restoreInstanceState()");

        // savedInstanceState is null on a first launch, and the intent values then stand.
        if (savedInstanceState == null) {
            Kyf.v("No savedInstanceState");
            return;
        }

        viewModel.restoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The view model writes its own keys here, and restoreInstanceState hands the same Bundle
        // back to it.
        viewModel.saveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Polling starts again on every resume, because the previous chain was disposed at pause.
        startApiSubscription();

        // Page number changed.
        viewModel.currentPageSubject.subscribeOn(AndroidSchedulers.mainThread())
                .compose(provider.bindToLifecycle())
                .subscribe((page) -> {
                    Kyf.d("Restarting subscription due to page change.");
                    // The running chain is disposed first so that two polls never run together.
                    // The new chain fires at once for the newly visible page.
                    apiSubscription.dispose();
                    startApiSubscription();
                }, error -> Kyf.e("Error", error), () -> Kyf.d("Completed Boolean Watcher"));

        // Filter bar visible
        viewModel.filterBarEnabledSubject.subscribeOn(AndroidSchedulers.mainThread())
                .compose(provider.bindToLifecycle())
                .subscribe((visible) -> {
                    Kyf.d("Filter bar state changed.");
                    // Same icon pair as in onCreateOptionsMenu, driven here by the subject rather
                    // than by reading showFilterBar.
                    if (visible) {
                        filterMenuItem.setIcon(R.drawable.ic_filter_on);
                    } else {
                        filterMenuItem.setIcon(R.drawable.ic_filter_off);
                    }
                });

        // Favourited
        viewModel.favouritedSubject.subscribeOn(AndroidSchedulers.mainThread())
                .compose(provider.bindToLifecycle())
                .subscribe((isFavourited) -> {
                    Kyf.d("Favourited changed state.");
                    if (isFavourited) {
                        favouriteMenuItem.setIcon(R.drawable.ic_star_on);
                    } else {
                        favouriteMenuItem.setIcon(R.drawable.ic_star_off);
                    }
                });

        // Service selected
        Observable.merge(viewModel.departuresViewModel.servicesActivated,
                viewModel.arrivalsViewModel.servicesActivated)
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(provider.bindToLifecycle())
                .subscribe((params) -> ServiceActivity.launch(this, params));
    }

    /**
     * The chain triggers a request immediately, then every 5 seconds (at 5 s, 10 s and so on), and
     * on each refreshedSubject emission. flatMap lets overlapping requests all deliver, and each
     * request is resubscribed up to 3 times after a failure, giving at most 4 attempts. An error
     * that survives the retries ends the whole chain until the next page change or resume.
     */
    private void startApiSubscription() {
        // Network calls run on this executor's thread; results are moved back to the main thread
        // below. The thread is shut down when this chain ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // A new single-thread executor is created on every call, and doFinally shuts it down.
        Scheduler background = Schedulers.from(executor);
        // startWith only makes the first request go out without waiting 5 seconds. The emitted
        // value itself is ignored by flatMap.
        apiSubscription = Observable.merge(Observable.interval(5, TimeUnit.SECONDS).startWith(100L), viewModel.refreshedSubject)
                .flatMap((o) -> {
                    // The visible page is read afresh on each trigger, so polling follows swipes
                    // even between restarts.
                    boolean isArrivals = !viewModel.departuresViewModel.visible.get();

                    // The filter code comes from the visible page's own filter location, or is
                    // null when that page has none.
                    String filter = null;
                    if (!isArrivals) {
                        if (viewModel.departuresViewModel.filterLocation.get() != null) {
                            filter = viewModel.departuresViewModel.filterLocation.get().getUserCode();
                        }
                    } else {
                        if (viewModel.arrivalsViewModel.filterLocation.get() != null) {
                            filter = viewModel.arrivalsViewModel.filterLocation.get().getUserCode();
                        }
                    }

                    // The board's main station code comes from the view model's location, which
                    // onCreate sets from the intent.
                    return NREBoardRestService
                            .get(viewModel.location.get().getUserCode(), isArrivals, filter)
                            .retry(3).subscribeOn(background);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(provider.bindToLifecycle())
                .doFinally(executor::shutdown)
                .subscribe((response) -> {
                    Kyf.i("We have data");
                    viewModel.apiDataReceived(response);
                }, e -> {
                    Kyf.e(e, "ERROR");
                }, () -> {
                    Kyf.i("Completed");
                });
    }

    /**
     * Releasing the component here means the next StopActivity builds a fresh one in onCreate.
     */
    @Override
    public void onBackPressed() {
        // Release this component
        app.releaseStopActivityComponent();

        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) { // Setup the action bar menu
        Kyf.v("onCreateOptionsMenu()");

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.me_stop, menu);

        // Cache the icons
        favouriteMenuItem = menu.findItem(R.id.action_favourite);
        filterMenuItem = menu.findItem(R.id.action_filter);

        // Restore previous state of the icons.
        // Current page
        if (viewModel.page.get() == 0) {
            if (viewModel.departuresViewModel.showFilterBar.get()) {
                filterMenuItem.setIcon(R.drawable.ic_filter_on);
            } else {
                filterMenuItem.setIcon(R.drawable.ic_filter_off);
            }
        } else if (viewModel.page.get() == 1) {
            if (viewModel.arrivalsViewModel.showFilterBar.get()) {
                filterMenuItem.setIcon(R.drawable.ic_filter_on);
            } else {
                filterMenuItem.setIcon(R.drawable.ic_filter_off);
            }
        }

        // Favourite
        if (viewModel.favourite != null) {
            favouriteMenuItem.setIcon(R.drawable.ic_star_on);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Kyf.v("onOptionsItemSelected()");

        // Filter and favourite are consumed here. Home releases both components and then breaks to
        // the superclass, which performs the Up navigation.
        switch (item.getItemId()) {
            case R.id.action_filter:
                viewModel.filterBarToggled();
                return true;

            // Up navigation
            case android.R.id.home:
                // Release the Components
                app.releaseStopActivityComponent();
                app.releaseNearbyLocationsActivityComponent();

                break;

            // Store this location as a favourite
            case R.id.action_favourite:
                viewModel.toggleFavourite();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Direction is stored with toString and matched in onCreate with equalsName.
     */
    public static void launch(Activity from, BoardParameters params) {
        Intent i = new Intent(from, StopActivity.class);
        i.putExtra("uk.daldetro.android.fasteroute.activities.BoardActivity.locationId", params.getLocationId());
        i.putExtra("uk.daldetro.android.fasteroute.activities.BoardActivity.filterLocationId", params.getFilterId());
        i.putExtra("uk.daldetro.android.fasteroute.activities.BoardActivity.direction", params.getDirection().toString());
        from.startActivity(i);
    }

    /**
     * Always exactly two pages, each using the same layout but bound to a different sub view
     * model.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        private Context context;

        public ViewPagerAdapter(Context context) {
            this.context = context;
        }


        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The view is inflated without being attached to collection and is added explicitly
            // below. The root view itself serves as the page's key object.
            VpNreBoardBinding pageBinding = VpNreBoardBinding.inflate(inflater, collection, false);
            if (position == 0) {
                pageBinding.setViewModel(viewModel.departuresViewModel);
            } else {
                pageBinding.setViewModel(viewModel.arrivalsViewModel);
            }

            collection.addView(pageBinding.getRoot());

            return pageBinding.getRoot();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Works because instantiateItem returns the page's root view as its key.
            return view == o;
        }

        @Override
        public int getCount() {
            return 2;
        }

        // Tab text
        @Override
        public CharSequence getPageTitle(int position) {
            // Every position other than 0 is titled Arrivals, matching the binding choice in
            // instantiateItem.
            if (position == 0) {
                return "Departures";
            } else {
                return "Arrivals";
            }
        }
    }

}
