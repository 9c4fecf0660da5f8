/*
 * Shows the details of one service chosen by intent extras. onCreate gets the injection component
 * from App, creating it if none is held, injects this activity, binds the layout to the view model
 * and passes the extras to the view model. It then builds a tabbed pager whose pages follow the
 * view model's observable list. A ServiceFetcher lifecycle observer delivers fetched data to
 * viewModel.apiDataReceived. Scrolling the collapsing app bar fades the title views, and onResume
 * routes button clicks through view model subjects to launch other activities. Back and Up release
 * the App-held component so the next opening builds a new one.
 */
package uk.daldetro.android.fasteroute.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.navi.NaviLifecycle;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

import kotlin.Unit;

import uk.daldetro.android.fasteroute.App;
import uk.daldetro.android.fasteroute.R;
import uk.daldetro.android.fasteroute.activities.parameters.ServiceParameters;
import uk.daldetro.android.fasteroute.activities.viewmodels.ServiceActivityViewModel;
import uk.daldetro.android.fasteroute.databinding.AcServiceBinding;
import uk.daldetro.android.fasteroute.databinding.VpNreLinearServiceBinding;
import uk.daldetro.android.fasteroute.di.components.ServiceActivityComponent;
import uk.daldetro.android.fasteroute.fetchers.ServiceFetcher;
import uk.daldetro.android.fasteroute.utils.views.SlidingTabLayout;
import uk.daldetro.android.fasteroute.views.viewmodels.NRELinearServiceViewModel;
import uk.daldetro.kyf.Kyf;

public class ServiceActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Emits this activity's lifecycle events; bindToLifecycle ends each onResume subscription at
     * the matching onPause, so every resume subscribes again without stacking handlers.
     */
    private final LifecycleProvider<ActivityEvent> provider = NaviLifecycle.createActivityLifecycleProvider(this);
    @Inject
    ServiceActivityViewModel viewModel;
    
    /**
     * Set by injection; onCreate reads the App through getApplication because this field is still
     * empty until inject runs.
     */
    @Inject
    App app;
    AcServiceBinding binding;
    
    /**
     * Fades in from alpha 0 to 1 for VISIBLE and otherwise fades out from 1 to 0; setFillAfter
     * keeps the final alpha, and the view's visibility property itself is never changed.
     */
    public static void startAlphaAnimation(View v, long duration, int visibility) {
        Animation alphaAnimation = (visibility == View.VISIBLE)
                ? new AlphaAnimation(0f, 1f)
                : new AlphaAnimation(1f, 0f);
        
        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        v.startAnimation(alphaAnimation);
    }
    
    /**
     * Bound by ButterKnife.bind, so these stay null until after setContentView in onCreate.
     */
    @BindView(R.id.linearlayout_title) View mTitleContainer;
    @BindView(R.id.linearlayout_title_secondline) View mTitleSecondLine;
    @BindView(R.id.toolbar_title_layout) View mTitle;
    @BindView(R.id.appbar_layout) AppBarLayout mAppBarLayout;
    
    /**
     * These track the current faded state so an animation starts only when the offset crosses the
     * 0.85 threshold, not on every offset callback; the starting values match the hiding done in
     * onCreate.
     */
    private boolean mIsTheTitleVisible          = false;
    private boolean mIsTheTitleContainerVisible = true;
    
    private ViewPagerAdapter viewPagerAdapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Kyf.v("onCreate() Called");
    
        // The component lives in App, so a later ServiceActivity reuses the one already held until
        // it is released on Back or Up.
        App app = (App) getApplication();
        ServiceActivityComponent serviceActivityComponent = app.getServiceActivityComponent();
        if(serviceActivityComponent==null){
            app.createServiceActivityComponent();
            serviceActivityComponent = app.getServiceActivityComponent();
        }
    
        // Must come before setViewModel below, or the binding would receive a null view model.
        serviceActivityComponent.inject(this);
        

        binding = DataBindingUtil.setContentView(this, R.layout.ac_service);
        binding.setViewModel(viewModel);
    
        // Must follow setContentView, because the bound views only exist once the layout is
        // inflated.
        ButterKnife.bind(this);
        
        mAppBarLayout.addOnOffsetChangedListener(this);
        // Clicks are only pushed into the subjects here; the subscriptions made in onResume react
        // to them.
        findViewById(R.id.vp_service_coach_loading_layout).setOnClickListener(v -> viewModel.loadingDetailsActivatedSubject.onNext(v));
        findViewById(R.id.vp_service_calling_points_button).setOnClickListener(v -> viewModel.callingPointsActivatedSubject.onNext(v));
        
        // A duration of 0 hides both title lines at once, which matches mIsTheTitleVisible
        // starting as false.
        startAlphaAnimation(mTitle, 0, View.INVISIBLE);
        startAlphaAnimation(mTitleSecondLine, 0, View.INVISIBLE);
    
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    
        // Restoring runs before the intent extras are applied, so the setters below run after any
        // restored state.
        restoreInstanceState(savedInstanceState);
        Intent intent = getIntent();
        // These keys must match the ones written in launch; a missing string extra yields null and
        // reliabilityFiltered defaults to false.
        String serviceId = intent.getStringExtra("uk.daldetro.android.fasteroute.activities.ServiceActivity.serviceId");
        String direction = intent.getStringExtra("uk.daldetro.android.fasteroute.activities.ServiceActivity.direction");
        String reliability = intent.getStringExtra("uk.daldetro.android.fasteroute.activities.ServiceActivity.reliability");
        String reliabilityLocationId = intent.getStringExtra("uk.daldetro.android.fasteroute.activities.ServiceActivity.reliabilityLocationId");
        boolean reliabilityFiltered = intent.getBooleanExtra("uk.daldetro.android.fasteroute.activities.ServiceActivity.reliabilityFiltered", false);
        
        viewModel.setServiceId(serviceId);
        viewModel.setDirection(direction);
        viewModel.setReliability(reliability, reliabilityLocationId, reliabilityFiltered);

        viewPagerAdapter = new ViewPagerAdapter(this);
        binding.linearServicesViewPager.setAdapter(viewPagerAdapter);
        // setViewPager reads the adapter's count and page titles to build the tab strip, so it is
        // called again whenever the list changes.
        binding.linearServiceTabBar.setViewPager(binding.linearServicesViewPager);
        binding.linearServiceTabBar.setDistributeEvenly(false);
    
        // Every tab gets the same indicator colour, whatever its position.
        binding.linearServiceTabBar.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return ServiceActivity.this.getResources().getColor(R.color.secondary);
            }
        });
    
        binding.linearServicesViewPager.addOnPageChangeListener(viewModel.viewPagerPageChangeListener);
    
        // Every kind of list change gets the same full refresh: the adapter is notified and the
        // tab bar is reattached so its tabs match the new count and titles.
        viewModel.linearServiceViewModels.addOnListChangedCallback(new ObservableList.OnListChangedCallback() {
            @Override public void onChanged(ObservableList sender) {
                viewPagerAdapter.notifyDataSetChanged();
                binding.linearServiceTabBar.setViewPager(binding.linearServicesViewPager);
            }
        
            @Override public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
                viewPagerAdapter.notifyDataSetChanged();
                binding.linearServiceTabBar.setViewPager(binding.linearServicesViewPager);
            }
        
            @Override public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
                viewPagerAdapter.notifyDataSetChanged();
                binding.linearServiceTabBar.setViewPager(binding.linearServicesViewPager);
            }
        
            @Override public void onItemRangeMoved(ObservableList sender, int positionStart, int toPosition, int itemCount) {
                viewPagerAdapter.notifyDataSetChanged();
                binding.linearServiceTabBar.setViewPager(binding.linearServicesViewPager);
            }
        
            @Override public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
                viewPagerAdapter.notifyDataSetChanged();
                binding.linearServiceTabBar.setViewPager(binding.linearServicesViewPager);
            }
        });

        // Must run after setServiceId, because viewModel.serviceId is read here once; the callback
        // returns Unit.INSTANCE to satisfy the Kotlin function type.
        ServiceFetcher serviceFetcher = new ServiceFetcher(getLifecycle(), viewModel.refreshedSubject, viewModel.serviceId, (r) -> {
            viewModel.apiDataReceived(r);
            return Unit.INSTANCE;
        });
        // Registering the fetcher as an observer lets it follow this activity's lifecycle.
        getLifecycle().addObserver(serviceFetcher);
    }
    
    /**
     * On a first launch the bundle is null, so the view model keeps its initial state.
     */
    protected void restoreInstanceState(Bundle savedInstanceState) {
        Kyf.v("restoreInstanceState()");
        if (savedInstanceState == null) {
            Kyf.v("No savedInstanceState");
            return;
        }
    
        viewModel.restoreInstanceState(savedInstanceState);
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Kyf.v("onSaveInstanceState()");
    
        // The view model writes its own state into the bundle that restoreInstanceState later
        // hands back to it.
        viewModel.saveInstanceState(outState);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    
        // Each click pushed in onCreate launches LoadingDetailsActivity with the current serviceId
        // and direction; errors and completion are only logged.
        viewModel.loadingDetailsActivatedSubject
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(provider.bindToLifecycle())
                .subscribe(
                        (ignored) -> {
                            Kyf.v("Loading details button clicked.");
                        
                            LoadingDetailsActivity.launch(
                                    ServiceActivity.this,
                                    viewModel.serviceId,
                                    viewModel.direction
                            );
                        },
                        (Throwable error) -> Kyf.e("Error" + error),
                        () -> Kyf.v("Completed loadingDetailsActivated Watcher")
                );
    
        // Same pattern as above, opening ServiceCallingPointsActivity for the same service and
        // direction.
        viewModel.callingPointsActivatedSubject
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(provider.bindToLifecycle())
                .subscribe(
                        (ignored) -> {
                            Kyf.v("Calling points card clicked.");
                        
                            ServiceCallingPointsActivity.launch(
                                    ServiceActivity.this,
                                    viewModel.serviceId,
                                    viewModel.direction
                            );
                        },
                        (Throwable error) -> Kyf.e(error, "Error" + error),
                        () -> Kyf.v("Completed serviceCallingPointsActivated Watcher")
                );
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Kyf.v("onOptionsItemSelected()");
        
        //Optionally handle UP navigation event
        if(item.getItemId() == android.R.id.home) app.releaseServiceActivityComponent();
    
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public void onBackPressed() {
        Kyf.v("onBackPressed()");
        
        // The component is released before the activity finishes, so the next ServiceActivity
        // creates a new one in onCreate.
        app.releaseServiceActivityComponent();
        super.onBackPressed();
    }
    
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // The offset runs from 0 when fully expanded to minus the scroll range when collapsed;
        // with a range of 400 and an offset of -340 the percentage is 0.85, so the title lines
        // show and the container hides. A range of 0 with offset 0 gives NaN, which fails both >=
        // tests and counts as expanded.
        int maxScroll = appBarLayout.getTotalScrollRange();
        float percentage = (float) Math.abs(offset) / (float) maxScroll;
    
        handleAlphaOnTitle(percentage);
        handleToolbarTitleVisibility(percentage);
    }
    
    /**
     * Fades both title lines in at 0.85 or more and out below it, acting only when the flag shows
     * a change.
     */
    private void handleToolbarTitleVisibility(float percentage) {
        if (percentage >= 0.85f) {
            if (!mIsTheTitleVisible) {
                startAlphaAnimation(mTitle, 200, View.VISIBLE);
                startAlphaAnimation(mTitleSecondLine, 200, View.VISIBLE);
                mIsTheTitleVisible = true;
            }
        } else {
            if (mIsTheTitleVisible) {
                startAlphaAnimation(mTitle, 200, View.INVISIBLE);
                startAlphaAnimation(mTitleSecondLine, 200, View.INVISIBLE);
                mIsTheTitleVisible = false;
            }
        }
    }
    
    /**
     * Works opposite to the toolbar title: the container fades out at 0.85 or more and fades back
     * in below it.
     */
    private void handleAlphaOnTitle(float percentage) {
        if (percentage >= 0.85f) {
            if (mIsTheTitleContainerVisible) {
                startAlphaAnimation(mTitleContainer, 200, View.INVISIBLE);
                mIsTheTitleContainerVisible = false;
            }
        } else {
            if (!mIsTheTitleContainerVisible) {
                startAlphaAnimation(mTitleContainer, 200, View.VISIBLE);
                mIsTheTitleContainerVisible = true;
            }
        }
    }
    
    /**
     * Inner class so every page reads the outer activity's view model list for its count, contents
     * and titles.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        private final Context context;
    
        public ViewPagerAdapter(Context context) {
            this.context = context;
        }
    
        @NonNull @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without attaching so the root can be added to the container explicitly and
            // returned as the page key.
            VpNreLinearServiceBinding binding = VpNreLinearServiceBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), container, false);
            binding.setViewModel((NRELinearServiceViewModel) viewModel.linearServiceViewModels.get(position));
            // WrapContentViewPager finds the current page's view by this tag.
            binding.getRoot().setTag(position);
        
            // The page key is the root view itself, which lets destroyItem and isViewFromObject
            // work on it directly.
            container.addView(binding.getRoot());
            return binding.getRoot();
        }
    
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    
        /**
         * The page count always follows the current size of the view model list.
         */
        @Override public int getCount() {
            return viewModel.linearServiceViewModels.size();
        }
    
        @Override
        public CharSequence getPageTitle(int position) {
            // With more than one previous calling point list, tabs are labelled by origin, such as
            // "from A" and "from B"; otherwise each tab shows "to" plus that page's destination.
            if(viewModel.service.getPreviousCallingPointLists().size() > 1){
                return "from " + ((NRELinearServiceViewModel) viewModel.linearServiceViewModels.get(position)).origin;
            } else {
                return "to " + ((NRELinearServiceViewModel) viewModel.linearServiceViewModels.get(position)).destination;
            }
        }
    
        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Identity comparison works because instantiateItem returns the page's root view as
            // its key.
            return view == object;
        }
    }
    
    /**
     * Writes the same extra keys that onCreate reads back, one for each ServiceParameters field
     * used.
     */
    public static void launch(Activity parentActivity, ServiceParameters serviceParameters) {
        Intent i = new Intent(parentActivity, ServiceActivity.class);
        i.putExtra("uk.daldetro.android.fasteroute.activities.ServiceActivity.serviceId", serviceParameters.serviceId);
        i.putExtra("uk.daldetro.android.fasteroute.activities.ServiceActivity.direction", serviceParameters.direction);
        i.putExtra("uk.daldetro.android.fasteroute.activities.ServiceActivity.reliability", serviceParameters.reliability);
        i.putExtra("uk.daldetro.android.fasteroute.activities.ServiceActivity.reliabilityLocationId", serviceParameters.reliabilityLocationId);
        i.putExtra("uk.daldetro.android.fasteroute.activities.ServiceActivity.reliabilityFiltered", serviceParameters.reliabilityFiltered);
        
        parentActivity.startActivity(i);
    }
}
