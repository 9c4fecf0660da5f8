/*
 * Holds typed references to the service screen's views plus a bindable ServiceActivityViewModel
 * slot. The constructor receives every view in field order and assigns each one once, so the
 * references never change for the life of the binding. The ViewDataBinding base class handles
 * rebinding, and a concrete subclass must implement setViewModel to decide how a new model reaches
 * these views.
 */
package uk.daldetro.android.fasteroute.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import uk.daldetro.android.fasteroute.activities.viewmodels.ServiceActivityViewModel;

/**
 * Abstract, so an instance only exists as a concrete subclass that supplies the views and
 * implements setViewModel.
 */
public abstract class AcServiceBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbarLayout;
    @NonNull
    public final android.widget.LinearLayout destinationLayout;
    @NonNull
    public final android.widget.FrameLayout frameLayoutTitle;
    /**
     * SlidingTabLayout and WrapContentViewPager are the app's own view classes from its
     * utils.views package, not platform widgets.
     */
    @NonNull
    public final uk.daldetro.android.fasteroute.utils.views.SlidingTabLayout linearServiceTabBar;
    @NonNull
    public final uk.daldetro.android.fasteroute.utils.views.WrapContentViewPager linearServicesViewPager;
    @NonNull
    public final android.widget.RelativeLayout linearlayoutTitle;
    @NonNull
    public final android.widget.LinearLayout linearlayoutTitleSecondline;
    @NonNull
    public final android.widget.LinearLayout nreFooter;
    @NonNull
    public final android.widget.RelativeLayout platformIcon;
    @NonNull
    public final android.widget.ImageView statusIcon;
    @NonNull
    public final android.widget.LinearLayout timesLayout;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.LinearLayout toolbarTitleLayout;
    @NonNull
    public final TextView vpServiceDisruptionMessage;
    @NonNull
    public final TextView vpServiceErrorMessage;
    @NonNull
    public final TextView vpServiceFromTo;
    @NonNull
    public final LinearLayout vpServiceLoadingPanel;
    @NonNull
    public final TextView vpServiceLoadingText;
    @NonNull
    public final ImageView vpServiceLogoNre;
    @NonNull
    public final TextView vpServiceOrigin;
    @NonNull
    public final ProgressBar vpServiceProgressBar;
    /**
     * Typed as a plain View, so only View methods such as visibility or background are available
     * on it without a cast.
     */
    @NonNull
    public final View vpServiceReliabilityBar;
    @NonNull
    public final TextView vpServiceReliabilityText;
    @NonNull
    public final LinearLayout vpServiceResultsLayout;
    @NonNull
    public final TextView vpServiceToc;
    // variables
    @Bindable
    protected ServiceActivityViewModel mViewModel;

    /**
     * _localFieldCount goes to the base class and fixes how many observables the subclass can
     * watch. Each view parameter is stored unchanged in the field of the same name.
     */
    protected AcServiceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appbarLayout
        , android.widget.LinearLayout destinationLayout
        , android.widget.FrameLayout frameLayoutTitle
        , uk.daldetro.android.fasteroute.utils.views.SlidingTabLayout linearServiceTabBar
        , uk.daldetro.android.fasteroute.utils.views.WrapContentViewPager linearServicesViewPager
        , android.widget.RelativeLayout linearlayoutTitle
        , android.widget.LinearLayout linearlayoutTitleSecondline
        , android.widget.LinearLayout nreFooter
        , android.widget.RelativeLayout platformIcon
        , android.widget.ImageView statusIcon
        , android.widget.LinearLayout timesLayout
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.LinearLayout toolbarTitleLayout
        , TextView vpServiceDisruptionMessage
        , TextView vpServiceErrorMessage
        , TextView vpServiceFromTo
        , LinearLayout vpServiceLoadingPanel
        , TextView vpServiceLoadingText
        , ImageView vpServiceLogoNre
        , TextView vpServiceOrigin
        , ProgressBar vpServiceProgressBar
        , View vpServiceReliabilityBar
        , TextView vpServiceReliabilityText
        , LinearLayout vpServiceResultsLayout
        , TextView vpServiceToc
    ) {
        // The base constructor has to run before any field is assigned; it ties this binding to
        // _root and the binding component.
        super(_bindingComponent, _root, _localFieldCount);
        this.appbarLayout = appbarLayout;
        this.destinationLayout = destinationLayout;
        this.frameLayoutTitle = frameLayoutTitle;
        this.linearServiceTabBar = linearServiceTabBar;
        this.linearServicesViewPager = linearServicesViewPager;
        this.linearlayoutTitle = linearlayoutTitle;
        this.linearlayoutTitleSecondline = linearlayoutTitleSecondline;
        this.nreFooter = nreFooter;
        this.platformIcon = platformIcon;
        this.statusIcon = statusIcon;
        this.timesLayout = timesLayout;
        this.toolbar = toolbar;
        this.toolbarTitleLayout = toolbarTitleLayout;
        this.vpServiceDisruptionMessage = vpServiceDisruptionMessage;
        this.vpServiceErrorMessage = vpServiceErrorMessage;
        this.vpServiceFromTo = vpServiceFromTo;
        this.vpServiceLoadingPanel = vpServiceLoadingPanel;
        this.vpServiceLoadingText = vpServiceLoadingText;
        this.vpServiceLogoNre = vpServiceLogoNre;
        this.vpServiceOrigin = vpServiceOrigin;
        this.vpServiceProgressBar = vpServiceProgressBar;
        this.vpServiceReliabilityBar = vpServiceReliabilityBar;
        this.vpServiceReliabilityText = vpServiceReliabilityText;
        this.vpServiceResultsLayout = vpServiceResultsLayout;
        this.vpServiceToc = vpServiceToc;
    }
    /**
     * Declared without a matching getter in this class, so callers cannot read mViewModel back
     * through AcServiceBinding itself.
     */
    public abstract void setViewModel(@Nullable uk.daldetro.android.fasteroute.activities.viewmodels.ServiceActivityViewModel ViewModel);
}
