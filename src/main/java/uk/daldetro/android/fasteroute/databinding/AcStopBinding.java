/*
 * Declares the stop screen binding: the views that other code reaches directly as public fields,
 * plus a StopActivityViewModel slot. How values reach those views is left to a subclass, through
 * setViewModel.
 */
package uk.daldetro.android.fasteroute.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import uk.daldetro.android.fasteroute.activities.viewmodels.StopActivityViewModel;
import uk.daldetro.android.fasteroute.utils.views.SlidingTabLayout;

public abstract class AcStopBinding extends ViewDataBinding {
    @NonNull
    public final SlidingTabLayout tabBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final LinearLayout vpStopMainLayout;
    @NonNull
    public final LinearLayout vpStopNreFooter;
    @NonNull
    public final ImageView vpStopNreLogo;
    /**
     * Stored by the subclass's setViewModel and read when bindings run; null until one is set.
     */
    protected StopActivityViewModel mViewModel;

    protected AcStopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SlidingTabLayout tabBar
        , Toolbar toolbar
        , ViewPager viewPager
        , LinearLayout vpStopMainLayout
        , LinearLayout vpStopNreFooter
        , ImageView vpStopNreLogo
        ) {
        // _localFieldCount tells ViewDataBinding how many observable slots to keep for change
        // listeners.
        super(_bindingComponent, _root, _localFieldCount);
        this.tabBar = tabBar;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
        this.vpStopMainLayout = vpStopMainLayout;
        this.vpStopNreFooter = vpStopNreFooter;
        this.vpStopNreLogo = vpStopNreLogo;
    }
    /**
     * Implementations store the model and schedule a rebind; null is accepted.
     */
    public abstract void setViewModel(@Nullable StopActivityViewModel viewModel);
}
