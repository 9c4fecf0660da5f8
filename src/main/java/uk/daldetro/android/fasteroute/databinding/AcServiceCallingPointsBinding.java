/*
 * Holds typed references to the calling-points screen's views: a tab bar, a ViewPager, the toolbar
 * with its title layout, and loading text with a progress bar. A bindable
 * ServiceCallingPointsActivityViewModel is assigned through the abstract setViewModel and read
 * back through getViewModel.
 */
package uk.daldetro.android.fasteroute.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import uk.daldetro.android.fasteroute.activities.viewmodels.ServiceCallingPointsActivityViewModel;
import uk.daldetro.android.fasteroute.utils.views.SlidingTabLayout;

public abstract class AcServiceCallingPointsBinding extends ViewDataBinding {
    // views
    @NonNull
    public final SlidingTabLayout linearServiceTabBar;
    @NonNull
    public final ViewPager linearServicesViewPager;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final LinearLayout toolbarTitleLayout;
    @NonNull
    public final TextView vpServiceLoadingText;
    @NonNull
    public final ProgressBar vpServiceProgressBar;
    // variables
    @Bindable
    protected ServiceCallingPointsActivityViewModel mViewModel;

    /**
     * Each view is stored unchanged in its final field, and _localFieldCount goes to the base
     * class.
     */
    protected AcServiceCallingPointsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SlidingTabLayout linearServiceTabBar
        , ViewPager linearServicesViewPager
        , Toolbar toolbar
        , LinearLayout toolbarTitleLayout
        , TextView vpServiceLoadingText
        , ProgressBar vpServiceProgressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearServiceTabBar = linearServiceTabBar;
        this.linearServicesViewPager = linearServicesViewPager;
        this.toolbar = toolbar;
        this.toolbarTitleLayout = toolbarTitleLayout;
        this.vpServiceLoadingText = vpServiceLoadingText;
        this.vpServiceProgressBar = vpServiceProgressBar;
    }
    public abstract void setViewModel(@Nullable uk.daldetro.android.fasteroute.activities.viewmodels.ServiceCallingPointsActivityViewModel ViewModel);

    @Nullable
    public ServiceCallingPointsActivityViewModel getViewModel() {
        // Returns mViewModel as the subclass left it; it is null until assigned.
        return mViewModel;
    }
}
