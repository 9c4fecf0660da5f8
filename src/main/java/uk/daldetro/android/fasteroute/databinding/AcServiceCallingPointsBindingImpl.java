/*
 * Keeps the service calling-points screen's views in step with ten LiveData values from a
 * ServiceCallingPointsActivityViewModel, redrawing only the views whose inputs changed. Setting
 * the view model, or a change on any observed LiveData, ORs one bit into mDirtyFlags and asks for
 * a rebind. executeBindings then takes the mask and clears it under the object lock. It re-reads
 * each dirty LiveData, re-registers it under its local field id, and writes the values into text
 * views, image views, visibility and the pager page. Bits 0x1 to 0x200 stand for the ten LiveData
 * fields, 0x400 for the view model and 0x800 for invalidate all, and every block also runs when
 * either of the top two bits is set.
 */
package uk.daldetro.android.fasteroute.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import uk.daldetro.android.fasteroute.BR;
import uk.daldetro.android.fasteroute.R;
import uk.daldetro.android.fasteroute.activities.viewmodels.ServiceCallingPointsActivityViewModel;
import uk.daldetro.android.fasteroute.utils.BindingAdapters;
import uk.daldetro.android.fasteroute.utils.views.SlidingTabLayout;

/**
 * The 10 passed to super is the number of LiveData slots watched, one per case in onFieldChange
 * and one per updateLiveDataRegistration call in executeBindings.
 */
public class AcServiceCallingPointsBindingImpl extends AcServiceCallingPointsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids of views that are reached by id but carry no binding expression to slots 12
     * to 15, after slots 0 to 11 for the other views, so the 16-slot array built by mapBindings
     * has one place for each view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.toolbar_title_layout, 13);
        sViewsWithIds.put(R.id.vp_service_progress_bar, 14);
        sViewsWithIds.put(R.id.vp_service_loading_text, 15);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true at once; the constructor's
     * invalidateAll then replaces it with 0x800.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;
    /**
     * Shows viewModel.endLocation as text.
     */
    @NonNull
    private final TextView mboundView1;
    /**
     * Shows the drawable whose resource id comes from viewModel.statusIcon.
     */
    @NonNull
    private final ImageView mboundView2;
    /**
     * Takes its background resource from viewModel.statusBackground.
     */
    @NonNull
    private final LinearLayout mboundView3;
    /**
     * Shows viewModel.scheduledTime; mboundView5 and mboundView6 below show expectedTitle and
     * expectedTime.
     */
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    /**
     * Shows the platform icon, shaded or plain depending on whether the platform text is empty;
     * mboundView8 shows that text itself.
     */
    @NonNull
    private final ImageView mboundView7;
    @NonNull
    private final TextView mboundView8;
    /**
     * Shown or hidden by viewModel.showLoadingScreen.
     */
    @NonNull
    private final LinearLayout mboundView9;

    /**
     * mapBindings walks the inflated tree once and fills a 16-slot array by the slot numbers
     * above, and the private constructor then casts each slot to its view type.
     */
    public AcServiceCallingPointsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private AcServiceCallingPointsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 15 is the TextView and slot 14 the ProgressBar, matching the loading-text and
        // progress-bar ids in sViewsWithIds; the order of these arguments must match the base
        // class constructor.
        super(bindingComponent, root, 10
            , (SlidingTabLayout) bindings[10]
            , (ViewPager) bindings[11]
            , (Toolbar) bindings[12]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[15]
            , (ProgressBar) bindings[14]
            );
        // Clears the tag of each bound view once it has been picked out of the array, so the tag
        // that marked it in the layout does not stay on the view.
        this.linearServiceTabBar.setTag(null);
        this.linearServicesViewPager.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Forces the first executeBindings to fill in every view, since nothing has been marked
        // dirty by a change yet.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x800 alone passes every mask test in
                // executeBindings (each mask contains 0xc00), so every block runs, e.g. 0x800 &
                // 0xc01 is non-zero.
                mDirtyFlags = 0x800L;
        }
        // Only schedules executeBindings; the views are written on the later pass, not here.
        requestRebind();
    }

    /**
     * True from any change until the next executeBindings has swapped the mask back to zero.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel belongs to this layout; any other id returns false so the caller knows the
     * variable was not taken. A value of another type fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ServiceCallingPointsActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x400 alone makes every LiveData block rerun, so a new view model, or null, re-reads all
     * ten values and moves every registration off the old view model's LiveData. With null,
     * strings become null, numbers 0 and flags false.
     */
    public void setViewModel(@Nullable ServiceCallingPointsActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Notifies listeners on this binding itself that the viewModel property changed, apart
        // from the rebind of its own views.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateLiveDataRegistration in executeBindings, so
     * case N here must match slot N there; returning true marks the change as needing a rebind,
     * and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelExpectedTime((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelStatusBackground((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelPlatform((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelExpectedTitle((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelShowLinearServiceTabs((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelLinearServicePage((MutableLiveData<Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelStatusIcon((MutableLiveData<Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelScheduledTime((MutableLiveData<String>) object, fieldId);
            case 8 :
                return onChangeViewModelShowLoadingScreen((MutableLiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelEndLocation((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value notification (BR._all) counts; any other field id is ignored and returns
     * false. Each handler sets the bit that matches its slot, here slot 0 and bit 0x1.
     */
    private boolean onChangeViewModelExpectedTime(MutableLiveData<String> ViewModelExpectedTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2: the status background of mboundView3.
     */
    private boolean onChangeViewModelStatusBackground(MutableLiveData<Integer> ViewModelStatusBackground, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4: both the platform text and the platform icon depend on it.
     */
    private boolean onChangeViewModelPlatform(MutableLiveData<String> ViewModelPlatform, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8: the text of mboundView5.
     */
    private boolean onChangeViewModelExpectedTitle(MutableLiveData<String> ViewModelExpectedTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10: visibility of linearServiceTabBar.
     */
    private boolean onChangeViewModelShowLinearServiceTabs(MutableLiveData<Boolean> ViewModelShowLinearServiceTabs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20: current page of linearServicesViewPager.
     */
    private boolean onChangeViewModelLinearServicePage(MutableLiveData<Integer> ViewModelLinearServicePage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40: the icon in mboundView2.
     */
    private boolean onChangeViewModelStatusIcon(MutableLiveData<Integer> ViewModelStatusIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80: the text of mboundView4.
     */
    private boolean onChangeViewModelScheduledTime(MutableLiveData<String> ViewModelScheduledTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100: visibility of mboundView9.
     */
    private boolean onChangeViewModelShowLoadingScreen(MutableLiveData<Boolean> ViewModelShowLoadingScreen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200: the text of mboundView1.
     */
    private boolean onChangeViewModelEndLocation(MutableLiveData<String> ViewModelEndLocation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the mask inside the lock, so a change arriving while views are being
        // written sets fresh bits and brings another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults (null text, 0 for resource ids and page, GONE from a false flag) are what
        // the views receive when the view model or one of its LiveData is null.
        String viewModelExpectedTimeGetValue = null;
        String viewModelEndLocationGetValue = null;
        int viewModelStatusBackgroundGetValue = 0;
        String viewModelScheduledTimeGetValue = null;
        int viewModelShowLoadingScreenViewVISIBLEViewGONE = 0;
        String viewModelPlatformGetValue = null;
        Drawable viewModelPlatformDrawable = null;
        int viewModelStatusIconGetValue = 0;
        String viewModelExpectedTitleGetValue = null;
        ServiceCallingPointsActivityViewModel viewModel = mViewModel;
        int viewModelShowLinearServiceTabsViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLinearServicePageGetValue = 0;

        // Skips all reads when none of the twelve input bits is set.
        if ((dirtyFlags & 0xfffL) != 0) {


                // 0xc01 is the expectedTime bit 0x1 plus the view model bit 0x400 and the
                // invalidate-all bit 0x800; every later block uses the same pattern with its own
                // low bit.
                if ((dirtyFlags & 0xc01L) != 0) {
                    LiveData<String> viewModelExpectedTime = null;
                    if (viewModel != null) {
                        // read viewModel.expectedTime
                        viewModelExpectedTime = viewModel.getExpectedTime();
                    }
                    // Runs even when the LiveData is null, so a replaced or cleared view model's
                    // old LiveData stops reporting into slot 0.
                    updateLiveDataRegistration(0, viewModelExpectedTime);
                    if (viewModelExpectedTime != null) {
                        // read viewModel.expectedTime.getValue()
                        viewModelExpectedTimeGetValue = viewModelExpectedTime.getValue();
                    }
                }


                if ((dirtyFlags & 0xc02L) != 0) {
                    LiveData<Integer> viewModelStatusBackground = null;
                    if (viewModel != null) {
                        // read viewModel.statusBackground
                        viewModelStatusBackground = viewModel.getStatusBackground();
                    }
                    // safeUnbox turns a null Integer into 0, so a missing background value reaches
                    // setViewBackgroundResource as resource id 0.
                    updateLiveDataRegistration(1, viewModelStatusBackground);

                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.statusBackground.getValue())
                        viewModelStatusBackgroundGetValue = ViewDataBinding.safeUnbox(viewModelStatusBackground != null ? viewModelStatusBackground.getValue() : null);
                }


                // TextUtils.isEmpty treats null and "" alike, so a missing platform gives the
                // ic_platform_shade icon while a value such as "4" gives ic_platform; the drawable
                // is looked up with mboundView7's context.
                if ((dirtyFlags & 0xc04L) != 0) {
                    LiveData<String> viewModelPlatform = null;
                    if (viewModel != null) {
                        // read viewModel.platform
                        viewModelPlatform = viewModel.getPlatform();
                    }
                    updateLiveDataRegistration(2, viewModelPlatform);
                    if (viewModelPlatform != null) {
                        // read viewModel.platform.getValue()
                        viewModelPlatformGetValue = viewModelPlatform.getValue();
                    }

                    // read android.text.TextUtils.isEmpty(viewModel.platform.getValue())
                    boolean viewModelPlatformIsEmpty = TextUtils.isEmpty(viewModelPlatformGetValue);
                if((dirtyFlags & 0xc04L) != 0) {
                    if(viewModelPlatformIsEmpty) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                    // shaded platform icon when no platform is known
                    viewModelPlatformDrawable = AppCompatResources.getDrawable(mboundView7.getContext(),
                            viewModelPlatformIsEmpty ? R.drawable.ic_platform_shade : R.drawable.ic_platform);
                }


                // expectedTitle is passed through as text with no conversion; a null LiveData
                // leaves it null.
                if ((dirtyFlags & 0xc08L) != 0) {
                    LiveData<String> viewModelExpectedTitle = null;
                    if (viewModel != null) {
                        // read viewModel.expectedTitle
                        viewModelExpectedTitle = viewModel.getExpectedTitle();
                    }
                    updateLiveDataRegistration(3, viewModelExpectedTitle);
                    if (viewModelExpectedTitle != null) {
                        // read viewModel.expectedTitle.getValue()
                        viewModelExpectedTitleGetValue = viewModelExpectedTitle.getValue();
                    }
                }


                // A null or false flag unboxes to false and gives GONE, so the tab bar takes no
                // space; only true gives VISIBLE.
                if ((dirtyFlags & 0xc10L) != 0) {
                    LiveData<Boolean> viewModelShowLinearServiceTabs = null;
                    if (viewModel != null) {
                        // read viewModel.showLinearServiceTabs
                        viewModelShowLinearServiceTabs = viewModel.getShowLinearServiceTabs();
                    }
                    updateLiveDataRegistration(4, viewModelShowLinearServiceTabs);

                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showLinearServiceTabs.getValue())
                        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowLinearServiceTabsGetValue = ViewDataBinding.safeUnbox(viewModelShowLinearServiceTabs != null ? viewModelShowLinearServiceTabs.getValue() : null);
                if((dirtyFlags & 0xc10L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowLinearServiceTabsGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showLinearServiceTabs.getValue()) ? View.VISIBLE : View.GONE
                    viewModelShowLinearServiceTabsViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowLinearServiceTabsGetValue) ? (View.VISIBLE) : (View.GONE));
                }


                // A null page value unboxes to 0, so the pager goes to its first page.
                if ((dirtyFlags & 0xc20L) != 0) {
                    LiveData<Integer> viewModelLinearServicePage = null;
                    if (viewModel != null) {
                        // read viewModel.linearServicePage
                        viewModelLinearServicePage = viewModel.getLinearServicePage();
                    }
                    updateLiveDataRegistration(5, viewModelLinearServicePage);

                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.linearServicePage.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelLinearServicePageGetValue = ViewDataBinding.safeUnbox(viewModelLinearServicePage != null ? viewModelLinearServicePage.getValue() : null);
                }


                // A null icon value becomes resource id 0 before it is passed to
                // setImageSrcResource.
                if ((dirtyFlags & 0xc40L) != 0) {
                    LiveData<Integer> viewModelStatusIcon = null;
                    if (viewModel != null) {
                        // read viewModel.statusIcon
                        viewModelStatusIcon = viewModel.getStatusIcon();
                    }
                    updateLiveDataRegistration(6, viewModelStatusIcon);

                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.statusIcon.getValue())
                        viewModelStatusIconGetValue = ViewDataBinding.safeUnbox(viewModelStatusIcon != null ? viewModelStatusIcon.getValue() : null);
                }


                // scheduledTime is passed through as text with no conversion; a null LiveData
                // leaves it null.
                if ((dirtyFlags & 0xc80L) != 0) {
                    LiveData<String> viewModelScheduledTime = null;
                    if (viewModel != null) {
                        // read viewModel.scheduledTime
                        viewModelScheduledTime = viewModel.getScheduledTime();
                    }
                    updateLiveDataRegistration(7, viewModelScheduledTime);
                    if (viewModelScheduledTime != null) {
                        // read viewModel.scheduledTime.getValue()
                        viewModelScheduledTimeGetValue = viewModelScheduledTime.getValue();
                    }
                }


                // 0xd00 is the loading-screen bit 0x100 plus 0x400 and 0x800; null or false hides
                // mboundView9 with GONE.
                if ((dirtyFlags & 0xd00L) != 0) {
                    LiveData<Boolean> viewModelShowLoadingScreen = null;
                    if (viewModel != null) {
                        // read viewModel.showLoadingScreen
                        viewModelShowLoadingScreen = viewModel.getShowLoadingScreen();
                    }
                    updateLiveDataRegistration(8, viewModelShowLoadingScreen);

                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showLoadingScreen.getValue())
                        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowLoadingScreenGetValue = ViewDataBinding.safeUnbox(viewModelShowLoadingScreen != null ? viewModelShowLoadingScreen.getValue() : null);
                if((dirtyFlags & 0xd00L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelShowLoadingScreenGetValue) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showLoadingScreen.getValue()) ? View.VISIBLE : View.GONE
                    viewModelShowLoadingScreenViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelShowLoadingScreenGetValue) ? (View.VISIBLE) : (View.GONE));
                }


                // 0xe00 is the endLocation bit 0x200 plus 0x400 and 0x800.
                if ((dirtyFlags & 0xe00L) != 0) {
                    LiveData<String> viewModelEndLocation = null;
                    if (viewModel != null) {
                        // read viewModel.endLocation
                        viewModelEndLocation = viewModel.getEndLocation();
                    }
                    updateLiveDataRegistration(9, viewModelEndLocation);
                    if (viewModelEndLocation != null) {
                        // read viewModel.endLocation.getValue()
                        viewModelEndLocationGetValue = viewModelEndLocation.getValue();
                    }
                }
        }
        // Each view write uses the same mask as the read that fed it, so a view is touched only
        // when its own input, the view model or invalidate-all changed, and a value left at its
        // default because it was not read is never written.
        if ((dirtyFlags & 0xc04L) != 0) {
            // The icon and the text are updated together because both come from the one platform
            // value.
            ImageViewBindingAdapter.setImageDrawable(this.mboundView7, viewModelPlatformDrawable);
            TextViewBindingAdapter.setText(this.mboundView8, viewModelPlatformGetValue);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            // linearServiceTabBar is a field of the base class, reached through this rather than
            // an mboundView field.
            this.linearServiceTabBar.setVisibility(viewModelShowLinearServiceTabsViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            // Sets the page on each pass where the page bit, view model or invalidate-all is set,
            // even when the value is the same as before.
            this.linearServicesViewPager.setCurrentItem(androidxDatabindingViewDataBindingSafeUnboxViewModelLinearServicePageGetValue);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelScheduledTimeGetValue);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelEndLocationGetValue);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            this.mboundView9.setVisibility(viewModelShowLoadingScreenViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            // The resource id is handed to the app's own adapter in BindingAdapters rather than
            // set on the view directly.
            BindingAdapters.setViewBackgroundResource(this.mboundView3, viewModelStatusBackgroundGetValue);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, viewModelExpectedTitleGetValue);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            // The icon resource id also goes through BindingAdapters, here setImageSrcResource.
            BindingAdapters.setImageSrcResource(this.mboundView2, viewModelStatusIconGetValue);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, viewModelExpectedTimeGetValue);
        }
    }


    /* flag mapping
        flag 0 (0x1L): viewModel.expectedTime
        flag 1 (0x2L): viewModel.statusBackground
        flag 2 (0x4L): viewModel.platform
        flag 3 (0x8L): viewModel.expectedTitle
        flag 4 (0x10L): viewModel.showLinearServiceTabs
        flag 5 (0x20L): viewModel.linearServicePage
        flag 6 (0x40L): viewModel.statusIcon
        flag 7 (0x80L): viewModel.scheduledTime
        flag 8 (0x100L): viewModel.showLoadingScreen
        flag 9 (0x200L): viewModel.endLocation
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): invalidate all
    flag mapping end*/
}
