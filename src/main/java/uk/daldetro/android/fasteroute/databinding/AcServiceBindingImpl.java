/*
 * Keeps the service screen's views in step with a ServiceActivityViewModel. Each observable the
 * view model exposes is registered under a numbered slot. When one of them reports a change,
 * onFieldChange sets that slot's bit in mDirtyFlags and a rebind is requested. executeBindings
 * later takes and clears those bits under the object lock, re-reads and re-registers only the
 * flagged observables, turns their values into text, drawables and visibilities, and writes them
 * to the views. Replacing the view model or calling invalidateAll sets a high bit that makes the
 * next pass redo every slot, while the views themselves are fixed once at construction from the
 * array filled by mapBindings.
 */
package uk.daldetro.android.fasteroute.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uk.daldetro.android.fasteroute.BR;
import uk.daldetro.android.fasteroute.R;

/**
 * Binds a ServiceActivityViewModel to the service screen. mDirtyFlags uses one bit per observable
 * slot 0..18 (0x1 to 0x40000), one bit (0x2000000000) for the coach loading slots 19..31, one
 * (0x4000000000) for the long platform slot 32, 0x80000 for "view model replaced" and 0x100000
 * for "invalidate everything". Every block in executeBindings tests its own slot bit together with
 * 0x180000, so either of the two high bits re-reads every slot. mDirtyFlags starts as -1L and is then
 * overwritten by the invalidateAll call in the constructor.
 */
public class AcServiceBindingImpl extends AcServiceBinding  {

    /**
     * Views with no binding expression that the base class still needs, found by their layout id
     * rather than by a binding tag; each id maps to its index in the bindings array, here 29 to
     * 39. The map is static, so every instance shares it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These indices must not overlap the ones the constructor reads for tagged views (0 to 28
        // and 40 to 53), or two views would land in the same array entry and one of the casts
        // would fail.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 29);
        sViewsWithIds.put(R.id.frame_layout_title, 30);
        sViewsWithIds.put(R.id.destinationLayout, 31);
        sViewsWithIds.put(R.id.toolbar, 32);
        sViewsWithIds.put(R.id.toolbar_title_layout, 33);
        sViewsWithIds.put(R.id.platformIcon, 34);
        sViewsWithIds.put(R.id.linearlayout_title_secondline, 35);
        sViewsWithIds.put(R.id.vp_service_progress_bar, 36);
        sViewsWithIds.put(R.id.vp_service_loading_text, 37);
        sViewsWithIds.put(R.id.nre_footer, 38);
        sViewsWithIds.put(R.id.vp_service_logo_nre, 39);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Shows the platform icon: ic_platform_shade when the platform text is null or empty,
     * ic_platform otherwise. Like every mboundView field, the number in its name is its index in
     * the bindings array, so this one is bindings[10].
     */
    @NonNull
    private final android.widget.ImageView mboundView10;
    /**
     * Shows the platform text, the same value that mboundView15 shows.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * One of three image views, with mboundView5 and statusIcon, that all receive the statusIcon
     * resource id.
     */
    @NonNull
    private final android.widget.ImageView mboundView12;
    /**
     * Shows the statusText value.
     */
    @NonNull
    private final android.widget.TextView mboundView13;
    /**
     * Only its visibility is bound: GONE when the platform text is null or empty, VISIBLE
     * otherwise.
     */
    @NonNull
    private final android.widget.TextView mboundView14;
    /**
     * Second view that shows the platform text.
     */
    @NonNull
    private final android.widget.TextView mboundView15;
    /**
     * Row that is GONE only while serviceMessages holds null; its message text goes to
     * vpServiceDisruptionMessage.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    /**
     * Shows endLocation, the same value that mboundView4 shows.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Row that is GONE only while reliabilityMessage holds null; its text goes to
     * vpServiceReliabilityText.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    /**
     * Second view that shows endLocation.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Another target of the statusIcon resource id.
     */
    @NonNull
    private final android.widget.ImageView mboundView5;
    /**
     * Shows scheduledTime.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Shows expectedTitle.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Shows expectedTime.
     */
    @NonNull
    private final android.widget.TextView mboundView9;
    // The coach loading row (40), then each coach's frame, icon and number (41 to 52), then
    // the long platform (53).
    @NonNull
    private final android.widget.LinearLayout mboundView40;
    /**
     * Index i holds coach i + 1, and frame i comes from bindings[41 + 3 * i]; for example, coach 3
     * (i = 2) is bindings[47]. Each frame's visibility follows that coach's visible flag.
     */
    @NonNull
    private final android.widget.FrameLayout[] mboundViewCoachFrames = new android.widget.FrameLayout[4];
    /**
     * Icon i comes from bindings[42 + 3 * i] and gets that coach's icon resource id, or 0 when the
     * view model or the observable is missing.
     */
    @NonNull
    private final android.widget.ImageView[] mboundViewCoachIcons = new android.widget.ImageView[4];
    /**
     * Number i comes from bindings[43 + 3 * i] and shows that coach's number text.
     */
    @NonNull
    private final android.widget.TextView[] mboundViewCoachNumbers = new android.widget.TextView[4];
    /**
     * Shows longPlatform and is GONE whenever that value is null.
     */
    @NonNull
    private final android.widget.TextView mboundView53;

    /**
     * Public entry for an already inflated root: mapBindings walks the view tree once and collects
     * the bound views into the array that the private constructor unpacks.
     */
    public AcServiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 54 is the length of the bindings array, which holds indices 0 to 53. It must stay above
        // the highest index used here, which is 53.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, null, sViewsWithIds));
    }
    /**
     * Splits the bindings array: entries passed to super become the base class's named views, and
     * the others are stored in this class's fields. Each cast assumes the layout puts a view of
     * that class at that index, so a layout change that moves or retypes a view throws
     * ClassCastException here.
     */
    private AcServiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 33 is the number of observable slots. It must equal the number of localFieldId cases in
        // onFieldChange and the ids passed to updateRegistration (0 to 32). The views below are
        // passed by position, so their order must follow the base class constructor parameters.
        super(bindingComponent, root, 33
            , (com.google.android.material.appbar.AppBarLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.FrameLayout) bindings[30]
            , (uk.daldetro.android.fasteroute.utils.views.SlidingTabLayout) bindings[27]
            , (uk.daldetro.android.fasteroute.utils.views.WrapContentViewPager) bindings[28]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[32]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[37]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ProgressBar) bindings[36]
            , (android.view.View) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[26]
            );
        // Each view found through a binding tag has that tag cleared once it has been collected,
        // so the tag no longer holds the binding marker. The views found by id through
        // sViewsWithIds are left as they are.
        this.linearServiceTabBar.setTag(null);
        this.linearServicesViewPager.setTag(null);
        this.linearlayoutTitle.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView40 = (android.widget.LinearLayout) bindings[40];
        this.mboundView40.setTag(null);
        // Unpacks the four coach triples in layout order. For example, i = 1 reads frame
        // bindings[44], icon bindings[45] and number bindings[46].
        for (int i = 0; i < 4; i++) {
            this.mboundViewCoachFrames[i] = (android.widget.FrameLayout) bindings[41 + 3 * i];
            this.mboundViewCoachFrames[i].setTag(null);
            this.mboundViewCoachIcons[i] = (android.widget.ImageView) bindings[42 + 3 * i];
            this.mboundViewCoachIcons[i].setTag(null);
            this.mboundViewCoachNumbers[i] = (android.widget.TextView) bindings[43 + 3 * i];
            this.mboundViewCoachNumbers[i].setTag(null);
        }
        this.mboundView53 = (android.widget.TextView) bindings[53];
        this.mboundView53.setTag(null);
        this.statusIcon.setTag(null);
        this.timesLayout.setTag(null);
        this.vpServiceDisruptionMessage.setTag(null);
        this.vpServiceErrorMessage.setTag(null);
        this.vpServiceFromTo.setTag(null);
        this.vpServiceLoadingPanel.setTag(null);
        this.vpServiceOrigin.setTag(null);
        this.vpServiceReliabilityBar.setTag(null);
        this.vpServiceReliabilityText.setTag(null);
        this.vpServiceResultsLayout.setTag(null);
        this.vpServiceToc.setTag(null);
        // Stores this binding on the root view, so lookups of the binding from that view return
        // this object.
        setRootTag(root);
        // Replaces the -1L start value with the single full-rebind bit and schedules the first
        // pass. Every view is therefore written once even before a view model is set. With no view
        // model, texts become null, the flag-driven rows become GONE, and the results layout
        // becomes VISIBLE.
        invalidateAll();
    }

    /**
     * Assigns instead of ORing, because the 0x100000 bit already forces every block in
     * executeBindings, the coach and long platform blocks included, so any pending slot bits would
     * add nothing. requestRebind then schedules the pass that ends in executeBindings.
     */
    @Override
    public void invalidateAll() {
        // After construction, mDirtyFlags is read and written only while holding this object's
        // lock, because the change handlers, setViewModel, invalidateAll, hasPendingBindings and
        // executeBindings all share it.
        synchronized(this) {
                mDirtyFlags = 0x100000L;
        }
        requestRebind();
    }

    /**
     * Returns true from any change, setViewModel or invalidateAll until executeBindings clears the
     * flags. The whole word is tested, so the coach and long platform bits count as well.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id changes nothing and returns false, so a generic
     * caller can tell that this layout has no such variable. A null value passes the cast and
     * clears the view model; a value of another type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((uk.daldetro.android.fasteroute.activities.viewmodels.ServiceActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference first, then sets 0x80000, which every block tests. The next pass then
     * re-reads all observables from the new model and moves each slot's registration over to it. A
     * null model drops every registration and resets the views to their defaults, and
     * notifyPropertyChanged tells observers of this binding that viewModel changed.
     */
    @Override
    public void setViewModel(@Nullable uk.daldetro.android.fasteroute.activities.viewmodels.ServiceActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number that updateRegistration attached to the observable. Each
     * case casts the object back to the type registered for that slot and sets the matching dirty
     * bit. A true result makes the base class request a rebind, and an unknown slot returns false
     * so nothing is redrawn. Slots 19 to 32 ignore the object and look only at fieldId.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOtherEndLocation((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelShowErrorMessage((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelStatusText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelFromTo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelPlatform((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelExpectedTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelShowLinearServiceTabs((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelLinearServicePage((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeViewModelScheduledTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelShowLoadingScreen((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewModelEndLocation((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelServiceMessages((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelExpectedTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelTocName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelStatusBackground((androidx.databinding.ObservableInt) object, fieldId);
            case 15 :
                return onChangeViewModelReliabilityMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelReliabilityColor((androidx.databinding.ObservableInt) object, fieldId);
            case 17 :
                return onChangeViewModelStatusIcon((androidx.databinding.ObservableInt) object, fieldId);
            case 18 :
                return onChangeViewModelErrorMessage((androidx.databinding.ObservableInt) object, fieldId);
            // Slots 19 to 31 are the coach loading fields: coachLoadingVisible, then the four
            // coaches' visibility (20 to 23), icon (24 to 27) and number (28 to 31).
            case 19 : case 20 : case 21 : case 22 : case 23 : case 24 : case 25 :
            case 26 : case 27 : case 28 : case 29 : case 30 : case 31 :
                return onChangeViewModelCoachLoading(fieldId);
            case 32 :
                return onChangeViewModelLongPlatform(fieldId);
        }
        return false;
    }
    /**
     * Pattern shared by every handler below: only a change reported as BR._all marks the slot, and
     * any other fieldId is ignored and returns false. BR._all is how ObservableField,
     * ObservableBoolean and ObservableInt report set(). Slot 0 drives the text of vpServiceOrigin.
     */
    private boolean onChangeViewModelOtherEndLocation(androidx.databinding.ObservableField<java.lang.String> ViewModelOtherEndLocation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives only the visibility of vpServiceErrorMessage; its text is on slot 18.
     */
    private boolean onChangeViewModelShowErrorMessage(androidx.databinding.ObservableBoolean ViewModelShowErrorMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives the text of mboundView13.
     */
    private boolean onChangeViewModelStatusText(androidx.databinding.ObservableField<java.lang.String> ViewModelStatusText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives the text of vpServiceFromTo.
     */
    private boolean onChangeViewModelFromTo(androidx.databinding.ObservableField<java.lang.String> ViewModelFromTo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives four views from one value: the icon and hidden state derived from emptiness,
     * and two texts.
     */
    private boolean onChangeViewModelPlatform(androidx.databinding.ObservableField<java.lang.String> ViewModelPlatform, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives the text of mboundView8.
     */
    private boolean onChangeViewModelExpectedTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelExpectedTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives the visibility of linearServiceTabBar.
     */
    private boolean onChangeViewModelShowLinearServiceTabs(androidx.databinding.ObservableBoolean ViewModelShowLinearServiceTabs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives the current page of linearServicesViewPager.
     */
    private boolean onChangeViewModelLinearServicePage(androidx.databinding.ObservableInt ViewModelLinearServicePage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 drives the text of mboundView7.
     */
    private boolean onChangeViewModelScheduledTime(androidx.databinding.ObservableField<java.lang.String> ViewModelScheduledTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 drives the loading panel and the results layout, which always take opposite
     * visibilities.
     */
    private boolean onChangeViewModelShowLoadingScreen(androidx.databinding.ObservableBoolean ViewModelShowLoadingScreen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 drives the text of both mboundView2 and mboundView4.
     */
    private boolean onChangeViewModelEndLocation(androidx.databinding.ObservableField<java.lang.String> ViewModelEndLocation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 drives mboundView19's visibility and the text of vpServiceDisruptionMessage.
     */
    private boolean onChangeViewModelServiceMessages(androidx.databinding.ObservableField<java.lang.String> ViewModelServiceMessages, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 drives the text of mboundView9.
     */
    private boolean onChangeViewModelExpectedTime(androidx.databinding.ObservableField<java.lang.String> ViewModelExpectedTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 drives the text of vpServiceToc.
     */
    private boolean onChangeViewModelTocName(androidx.databinding.ObservableField<java.lang.String> ViewModelTocName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 drives the background resource of both linearlayoutTitle and timesLayout.
     */
    private boolean onChangeViewModelStatusBackground(androidx.databinding.ObservableInt ViewModelStatusBackground, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 drives mboundView21's visibility and the text of vpServiceReliabilityText.
     */
    private boolean onChangeViewModelReliabilityMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelReliabilityMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 drives the background resource of vpServiceReliabilityBar.
     */
    private boolean onChangeViewModelReliabilityColor(androidx.databinding.ObservableInt ViewModelReliabilityColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000 drives the image of mboundView12, mboundView5 and statusIcon.
     */
    private boolean onChangeViewModelStatusIcon(androidx.databinding.ObservableInt ViewModelStatusIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Thirteen slots share this one bit, so a change to any single coach field, for example coach
     * 2's number on slot 29, re-reads and redraws the loading row and all four coaches together.
     */
    private boolean onChangeViewModelCoachLoading(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 32's bit makes the next pass re-read longPlatform, setting both the text of
     * mboundView53 and whether it is shown.
     */
    private boolean onChangeViewModelLongPlatform(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18, bit 0x40000: the error text, kept apart from the showErrorMessage visibility on
     * slot 1, so either can change alone.
     */
    private boolean onChangeViewModelErrorMessage(androidx.databinding.ObservableInt ViewModelErrorMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * All reads come first and all view writes after. Each write block repeats the mask of its
     * read block, so a view is written only in a pass that also computed its value.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them in one locked step means that a change arriving while
        // views are being written sets a fresh bit and gets its own pass, instead of being wiped
        // by a later clear.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so the whole pass works on one model even if
        // setViewModel swaps it partway through.
        uk.daldetro.android.fasteroute.activities.viewmodels.ServiceActivityViewModel viewModel = mViewModel;
        // These defaults (null, 0, false) are what reach the views when the view model or an
        // observable is null. For example, a missing showErrorMessage stays false and so hides the
        // error message.
        java.lang.String viewModelPlatformGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelOtherEndLocation = null;
        androidx.databinding.ObservableInt viewModelLinearServicePage = null;
        int viewModelLinearServicePageGet = 0;
        int viewModelShowLoadingScreenViewVISIBLEViewGONE = 0;
        java.lang.String viewModelEndLocationGet = null;
        java.lang.String viewModelOtherEndLocationGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelExpectedTime = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelFromTo = null;
        java.lang.String viewModelExpectedTimeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelScheduledTime = null;
        java.lang.String viewModelFromToGet = null;
        androidx.databinding.ObservableInt viewModelErrorMessage = null;
        int viewModelErrorMessageGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelReliabilityMessage = null;
        int viewModelStatusIconGet = 0;
        androidx.databinding.ObservableInt viewModelStatusIcon = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPlatform = null;
        java.lang.String viewModelStatusTextGet = null;
        java.lang.String viewModelServiceMessagesGet = null;
        int viewModelShowLinearServiceTabsViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableInt viewModelReliabilityColor = null;
        java.lang.String viewModelTocNameGet = null;
        boolean textUtilsIsEmptyViewModelPlatformGet = false;
        int textUtilsIsEmptyViewModelPlatformGetViewGONEViewVISIBLE = 0;
        boolean viewModelShowErrorMessageGet = false;
        int viewModelShowErrorMessageViewVISIBLEViewGONE = 0;
        int viewModelReliabilityColorGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelServiceMessages = null;
        androidx.databinding.ObservableInt viewModelStatusBackground = null;
        boolean viewModelServiceMessagesGetJavaLangStringNull = false;
        int viewModelServiceMessagesGetJavaLangStringNullViewGONEViewVISIBLE = 0;
        int viewModelShowLoadingScreenViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean viewModelShowErrorMessage = null;
        int viewModelStatusBackgroundGet = 0;
        android.graphics.drawable.Drawable viewModelPlatformDrawable = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTocName = null;
        java.lang.String viewModelScheduledTimeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStatusText = null;
        androidx.databinding.ObservableBoolean viewModelShowLoadingScreen = null;
        boolean viewModelShowLoadingScreenGet = false;
        java.lang.String viewModelExpectedTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEndLocation = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelExpectedTitle = null;
        androidx.databinding.ObservableBoolean viewModelShowLinearServiceTabs = null;
        boolean viewModelShowLinearServiceTabsGet = false;
        java.lang.String viewModelReliabilityMessageGet = null;
        boolean viewModelReliabilityMessageGetJavaLangStringNull = false;
        int viewModelReliabilityMessageGetJavaLangStringNullViewGONEViewVISIBLE = 0;

        // Pattern of every read block: take the observable from the view model and hand it to
        // updateRegistration under its slot, so its future set() calls reach onFieldChange; a null
        // observable drops that slot's listener. Then read the current value. This block is slot
        // 0, otherEndLocation.
        if ((dirtyFlags & 0x180001L) != 0) {


                if (viewModel != null) {
                    // read viewModel.otherEndLocation
                    viewModelOtherEndLocation = viewModel.otherEndLocation;
                }
                updateRegistration(0, viewModelOtherEndLocation);


                if (viewModelOtherEndLocation != null) {
                    // read viewModel.otherEndLocation.get()
                    viewModelOtherEndLocationGet = viewModelOtherEndLocation.get();
                }
        }
        // Slot 1: true makes the error message VISIBLE; false or a missing observable makes it
        // GONE.
        if ((dirtyFlags & 0x180002L) != 0) {


                if (viewModel != null) {
                    // read viewModel.showErrorMessage
                    viewModelShowErrorMessage = viewModel.showErrorMessage;
                }
                updateRegistration(1, viewModelShowErrorMessage);


                if (viewModelShowErrorMessage != null) {
                    // read viewModel.showErrorMessage.get()
                    viewModelShowErrorMessageGet = viewModelShowErrorMessage.get();
                }
            if((dirtyFlags & 0x180002L) != 0) {
                if(viewModelShowErrorMessageGet) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }

                // read viewModel.showErrorMessage.get() ? View.VISIBLE : View.GONE
                viewModelShowErrorMessageViewVISIBLEViewGONE = ((viewModelShowErrorMessageGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Slot 2, statusText; it stays null when the view model is absent.
        if ((dirtyFlags & 0x180004L) != 0) {


                if (viewModel != null) {
                    // read viewModel.statusText
                    viewModelStatusText = viewModel.statusText;
                }
                updateRegistration(2, viewModelStatusText);


                if (viewModelStatusText != null) {
                    // read viewModel.statusText.get()
                    viewModelStatusTextGet = viewModelStatusText.get();
                }
        }
        // Slot 3, fromTo.
        if ((dirtyFlags & 0x180008L) != 0) {


                if (viewModel != null) {
                    // read viewModel.fromTo
                    viewModelFromTo = viewModel.fromTo;
                }
                updateRegistration(3, viewModelFromTo);


                if (viewModelFromTo != null) {
                    // read viewModel.fromTo.get()
                    viewModelFromToGet = viewModelFromTo.get();
                }
        }
        // Slot 4. TextUtils.isEmpty treats null and "" alike, so either gives ic_platform_shade
        // and hides mboundView14, while a value such as "9" gives ic_platform and VISIBLE. The
        // drawable is loaded through mboundView10's context.
        if ((dirtyFlags & 0x180010L) != 0) {


                if (viewModel != null) {
                    // read viewModel.platform
                    viewModelPlatform = viewModel.platform;
                }
                updateRegistration(4, viewModelPlatform);


                if (viewModelPlatform != null) {
                    // read viewModel.platform.get()
                    viewModelPlatformGet = viewModelPlatform.get();
                }


                // read TextUtils.isEmpty(viewModel.platform.get())
                textUtilsIsEmptyViewModelPlatformGet = android.text.TextUtils.isEmpty(viewModelPlatformGet);
            if((dirtyFlags & 0x180010L) != 0) {
                if(textUtilsIsEmptyViewModelPlatformGet) {
                        dirtyFlags |= 0x10400000L;
                }
                else {
                        dirtyFlags |= 0x8200000L;
                }
            }

                // read TextUtils.isEmpty(viewModel.platform.get()) ? @drawable/ic_platform_shade : @drawable/ic_platform
                viewModelPlatformDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView10.getContext(), textUtilsIsEmptyViewModelPlatformGet ? R.drawable.ic_platform_shade : R.drawable.ic_platform);

                // read TextUtils.isEmpty(viewModel.platform.get()) ? View.GONE : View.VISIBLE
                textUtilsIsEmptyViewModelPlatformGetViewGONEViewVISIBLE = ((textUtilsIsEmptyViewModelPlatformGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Slot 5, expectedTitle.
        if ((dirtyFlags & 0x180020L) != 0) {


                if (viewModel != null) {
                    // read viewModel.expectedTitle
                    viewModelExpectedTitle = viewModel.expectedTitle;
                }
                updateRegistration(5, viewModelExpectedTitle);


                if (viewModelExpectedTitle != null) {
                    // read viewModel.expectedTitle.get()
                    viewModelExpectedTitleGet = viewModelExpectedTitle.get();
                }
        }
        // Slot 6: true makes the tab bar VISIBLE; false or a missing observable makes it GONE.
        if ((dirtyFlags & 0x180040L) != 0) {


                if (viewModel != null) {
                    // read viewModel.showLinearServiceTabs
                    viewModelShowLinearServiceTabs = viewModel.showLinearServiceTabs;
                }
                updateRegistration(6, viewModelShowLinearServiceTabs);


                if (viewModelShowLinearServiceTabs != null) {
                    // read viewModel.showLinearServiceTabs.get()
                    viewModelShowLinearServiceTabsGet = viewModelShowLinearServiceTabs.get();
                }
            if((dirtyFlags & 0x180040L) != 0) {
                if(viewModelShowLinearServiceTabsGet) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }

                // read viewModel.showLinearServiceTabs.get() ? View.VISIBLE : View.GONE
                viewModelShowLinearServiceTabsViewVISIBLEViewGONE = ((viewModelShowLinearServiceTabsGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Slot 7: a missing observable gives page 0.
        if ((dirtyFlags & 0x180080L) != 0) {


                if (viewModel != null) {
                    // read viewModel.linearServicePage
                    viewModelLinearServicePage = viewModel.linearServicePage;
                }
                updateRegistration(7, viewModelLinearServicePage);


                if (viewModelLinearServicePage != null) {
                    // read viewModel.linearServicePage.get()
                    viewModelLinearServicePageGet = viewModelLinearServicePage.get();
                }
        }
        // Slot 8, scheduledTime.
        if ((dirtyFlags & 0x180100L) != 0) {


                if (viewModel != null) {
                    // read viewModel.scheduledTime
                    viewModelScheduledTime = viewModel.scheduledTime;
                }
                updateRegistration(8, viewModelScheduledTime);


                if (viewModelScheduledTime != null) {
                    // read viewModel.scheduledTime.get()
                    viewModelScheduledTimeGet = viewModelScheduledTime.get();
                }
        }
        // Slot 9 yields two opposite visibilities from one boolean. True shows the loading panel
        // and hides the results; false, including a missing observable, does the reverse.
        if ((dirtyFlags & 0x180200L) != 0) {


                if (viewModel != null) {
                    // read viewModel.showLoadingScreen
                    viewModelShowLoadingScreen = viewModel.showLoadingScreen;
                }
                updateRegistration(9, viewModelShowLoadingScreen);


                if (viewModelShowLoadingScreen != null) {
                    // read viewModel.showLoadingScreen.get()
                    viewModelShowLoadingScreenGet = viewModelShowLoadingScreen.get();
                }
            if((dirtyFlags & 0x180200L) != 0) {
                if(viewModelShowLoadingScreenGet) {
                        dirtyFlags |= 0x1400000000L;
                }
                else {
                        dirtyFlags |= 0xa00000000L;
                }
            }

                // read viewModel.showLoadingScreen.get() ? View.VISIBLE : View.GONE
                viewModelShowLoadingScreenViewVISIBLEViewGONE = ((viewModelShowLoadingScreenGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read viewModel.showLoadingScreen.get() ? View.GONE : View.VISIBLE
                viewModelShowLoadingScreenViewGONEViewVISIBLE = ((viewModelShowLoadingScreenGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Slot 10, endLocation.
        if ((dirtyFlags & 0x180400L) != 0) {


                if (viewModel != null) {
                    // read viewModel.endLocation
                    viewModelEndLocation = viewModel.endLocation;
                }
                updateRegistration(10, viewModelEndLocation);


                if (viewModelEndLocation != null) {
                    // read viewModel.endLocation.get()
                    viewModelEndLocationGet = viewModelEndLocation.get();
                }
        }
        // Slot 11: only null hides the message row. Unlike the platform check, an empty string
        // still leaves it VISIBLE.
        if ((dirtyFlags & 0x180800L) != 0) {


                if (viewModel != null) {
                    // read viewModel.serviceMessages
                    viewModelServiceMessages = viewModel.serviceMessages;
                }
                updateRegistration(11, viewModelServiceMessages);


                if (viewModelServiceMessages != null) {
                    // read viewModel.serviceMessages.get()
                    viewModelServiceMessagesGet = viewModelServiceMessages.get();
                }


                // read viewModel.serviceMessages.get() == null
                viewModelServiceMessagesGetJavaLangStringNull = (viewModelServiceMessagesGet) == (null);
            if((dirtyFlags & 0x180800L) != 0) {
                if(viewModelServiceMessagesGetJavaLangStringNull) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }

                // read viewModel.serviceMessages.get() == null ? View.GONE : View.VISIBLE
                viewModelServiceMessagesGetJavaLangStringNullViewGONEViewVISIBLE = ((viewModelServiceMessagesGetJavaLangStringNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Slot 12, expectedTime.
        if ((dirtyFlags & 0x181000L) != 0) {


                if (viewModel != null) {
                    // read viewModel.expectedTime
                    viewModelExpectedTime = viewModel.expectedTime;
                }
                updateRegistration(12, viewModelExpectedTime);


                if (viewModelExpectedTime != null) {
                    // read viewModel.expectedTime.get()
                    viewModelExpectedTimeGet = viewModelExpectedTime.get();
                }
        }
        // Slot 13, tocName.
        if ((dirtyFlags & 0x182000L) != 0) {


                if (viewModel != null) {
                    // read viewModel.tocName
                    viewModelTocName = viewModel.tocName;
                }
                updateRegistration(13, viewModelTocName);


                if (viewModelTocName != null) {
                    // read viewModel.tocName.get()
                    viewModelTocNameGet = viewModelTocName.get();
                }
        }
        // Slot 14: the int is passed on as a background resource id, and a missing observable
        // gives 0.
        if ((dirtyFlags & 0x184000L) != 0) {


                if (viewModel != null) {
                    // read viewModel.statusBackground
                    viewModelStatusBackground = viewModel.statusBackground;
                }
                updateRegistration(14, viewModelStatusBackground);


                if (viewModelStatusBackground != null) {
                    // read viewModel.statusBackground.get()
                    viewModelStatusBackgroundGet = viewModelStatusBackground.get();
                }
        }
        // Slot 15 follows the same rule as serviceMessages: only null hides the reliability row.
        if ((dirtyFlags & 0x188000L) != 0) {


                if (viewModel != null) {
                    // read viewModel.reliabilityMessage
                    viewModelReliabilityMessage = viewModel.reliabilityMessage;
                }
                updateRegistration(15, viewModelReliabilityMessage);


                if (viewModelReliabilityMessage != null) {
                    // read viewModel.reliabilityMessage.get()
                    viewModelReliabilityMessageGet = viewModelReliabilityMessage.get();
                }


                // read viewModel.reliabilityMessage.get() == null
                viewModelReliabilityMessageGetJavaLangStringNull = (viewModelReliabilityMessageGet) == (null);
            if((dirtyFlags & 0x188000L) != 0) {
                if(viewModelReliabilityMessageGetJavaLangStringNull) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }

                // read viewModel.reliabilityMessage.get() == null ? View.GONE : View.VISIBLE
                viewModelReliabilityMessageGetJavaLangStringNullViewGONEViewVISIBLE = ((viewModelReliabilityMessageGetJavaLangStringNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Slot 16: the reliability bar's background resource id, 0 when missing.
        if ((dirtyFlags & 0x190000L) != 0) {


                if (viewModel != null) {
                    // read viewModel.reliabilityColor
                    viewModelReliabilityColor = viewModel.reliabilityColor;
                }
                updateRegistration(16, viewModelReliabilityColor);


                if (viewModelReliabilityColor != null) {
                    // read viewModel.reliabilityColor.get()
                    viewModelReliabilityColorGet = viewModelReliabilityColor.get();
                }
        }
        // Slot 17: the status image resource id, 0 when missing.
        if ((dirtyFlags & 0x1a0000L) != 0) {


                if (viewModel != null) {
                    // read viewModel.statusIcon
                    viewModelStatusIcon = viewModel.statusIcon;
                }
                updateRegistration(17, viewModelStatusIcon);


                if (viewModelStatusIcon != null) {
                    // read viewModel.statusIcon.get()
                    viewModelStatusIconGet = viewModelStatusIcon.get();
                }
        }
        // Slot 18, errorMessage.
        if ((dirtyFlags & 0x1c0000L) != 0) {


                if (viewModel != null) {
                    // read viewModel.errorMessage
                    viewModelErrorMessage = viewModel.errorMessage;
                }
                updateRegistration(18, viewModelErrorMessage);


                if (viewModelErrorMessage != null) {
                    // read viewModel.errorMessage.get()
                    viewModelErrorMessageGet = viewModelErrorMessage.get();
                }
        }
        // Write phase. Because setCurrentItem runs on every pass that flags slot 7, including a
        // full rebind, the pager is moved back to the view model's page whenever that happens.
        if ((dirtyFlags & 0x180080L) != 0) {

            this.linearServicesViewPager.setCurrentItem(viewModelLinearServicePageGet);
        }
        if ((dirtyFlags & 0x180040L) != 0) {

            // Applies the VISIBLE or GONE value computed for slot 6.
            this.linearServiceTabBar.setVisibility(viewModelShowLinearServiceTabsViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x184000L) != 0) {

            // One background value is applied to two layouts, so they always match.
            uk.daldetro.android.fasteroute.utils.BindingAdapters.setViewBackgroundResource(this.linearlayoutTitle, viewModelStatusBackgroundGet);
            uk.daldetro.android.fasteroute.utils.BindingAdapters.setViewBackgroundResource(this.timesLayout, viewModelStatusBackgroundGet);
        }
        // Writes the four views fed by the platform value in one step, so the icon, the hidden
        // state and both texts always agree.
        if ((dirtyFlags & 0x180010L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView10, viewModelPlatformDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelPlatformGet);
            this.mboundView14.setVisibility(textUtilsIsEmptyViewModelPlatformGetViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, viewModelPlatformGet);
        }
        if ((dirtyFlags & 0x1a0000L) != 0) {

            // One resource id goes to three image views, so they always show the same status icon.
            uk.daldetro.android.fasteroute.utils.BindingAdapters.setImageSrcResource(this.mboundView12, viewModelStatusIconGet);
            uk.daldetro.android.fasteroute.utils.BindingAdapters.setImageSrcResource(this.mboundView5, viewModelStatusIconGet);
            uk.daldetro.android.fasteroute.utils.BindingAdapters.setImageSrcResource(this.statusIcon, viewModelStatusIconGet);
        }
        if ((dirtyFlags & 0x180004L) != 0) {

            // Applies statusText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelStatusTextGet);
        }
        if ((dirtyFlags & 0x180800L) != 0) {

            // The row's visibility and its message text come from the same read, so a shown row
            // never holds a stale message.
            this.mboundView19.setVisibility(viewModelServiceMessagesGetJavaLangStringNullViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vpServiceDisruptionMessage, viewModelServiceMessagesGet);
        }
        if ((dirtyFlags & 0x180400L) != 0) {

            // The same endLocation text goes to two views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelEndLocationGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelEndLocationGet);
        }
        if ((dirtyFlags & 0x188000L) != 0) {

            // The reliability row's visibility and its text come from one read.
            this.mboundView21.setVisibility(viewModelReliabilityMessageGetJavaLangStringNullViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vpServiceReliabilityText, viewModelReliabilityMessageGet);
        }
        if ((dirtyFlags & 0x180100L) != 0) {

            // Applies scheduledTime.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelScheduledTimeGet);
        }
        if ((dirtyFlags & 0x180020L) != 0) {

            // Applies expectedTitle.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelExpectedTitleGet);
        }
        if ((dirtyFlags & 0x181000L) != 0) {

            // Applies expectedTime.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelExpectedTimeGet);
        }
        // The text comes from slot 18 and the visibility below from slot 1, so either can update
        // without the other.
        if ((dirtyFlags & 0x1c0000L) != 0) {

            // errorMessage holds a string resource id
            this.vpServiceErrorMessage.setText(viewModelErrorMessageGet);
        }
        // Applies the VISIBLE or GONE value computed for slot 1.
        if ((dirtyFlags & 0x180002L) != 0) {

            this.vpServiceErrorMessage.setVisibility(viewModelShowErrorMessageViewVISIBLEViewGONE);
        }
        // Applies fromTo.
        if ((dirtyFlags & 0x180008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vpServiceFromTo, viewModelFromToGet);
        }
        // Exactly one of the loading panel and the results layout is visible after this block.
        if ((dirtyFlags & 0x180200L) != 0) {

            this.vpServiceLoadingPanel.setVisibility(viewModelShowLoadingScreenViewVISIBLEViewGONE);
            this.vpServiceResultsLayout.setVisibility(viewModelShowLoadingScreenViewGONEViewVISIBLE);
        }
        // vpServiceOrigin receives otherEndLocation, the slot 0 value.
        if ((dirtyFlags & 0x180001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vpServiceOrigin, viewModelOtherEndLocationGet);
        }
        // Applies the reliability bar's background resource.
        if ((dirtyFlags & 0x190000L) != 0) {

            uk.daldetro.android.fasteroute.utils.BindingAdapters.setViewBackgroundResource(this.vpServiceReliabilityBar, viewModelReliabilityColorGet);
        }
        // Applies tocName.
        if ((dirtyFlags & 0x182000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.vpServiceToc, viewModelTocNameGet);
        }
        // All coach loading slots share bit 37 (0x2000000000), so any of them re-reads the row.
        if ((dirtyFlags & 0x2000180000L) != 0) {

            // Unlike the blocks above, this one reads, registers and writes in one place. A null
            // view model yields a null observable, which drops slot 19's listener and hides the
            // row.
            androidx.databinding.ObservableBoolean viewModelCoachLoadingVisible = viewModel != null ? viewModel.coachLoadingVisible : null;
            updateRegistration(19, viewModelCoachLoadingVisible);
            this.mboundView40.setVisibility(viewModelCoachLoadingVisible != null && viewModelCoachLoadingVisible.get() ? android.view.View.VISIBLE : android.view.View.GONE);
            // The arrays are rebuilt on each pass in fixed coach order. With no view model they
            // hold four nulls, so the loop still runs and drops every coach registration.
            androidx.databinding.ObservableBoolean[] viewModelCoachIconVisible = viewModel == null ? new androidx.databinding.ObservableBoolean[4] : new androidx.databinding.ObservableBoolean[] {viewModel.coachIcon1Visible, viewModel.coachIcon2Visible, viewModel.coachIcon3Visible, viewModel.coachIcon4Visible};
            // Holds the icon resource observables, in the same coach order as the visible flags.
            androidx.databinding.ObservableInt[] viewModelCoachIconResource = viewModel == null ? new androidx.databinding.ObservableInt[4] : new androidx.databinding.ObservableInt[] {viewModel.coachIcon1Resource, viewModel.coachIcon2Resource, viewModel.coachIcon3Resource, viewModel.coachIcon4Resource};
            // Holds the number observables, again in coach order. The raw ObservableField type
            // means each value is cast to String when it is read.
            androidx.databinding.ObservableField[] viewModelCoachIconNumber = viewModel == null ? new androidx.databinding.ObservableField[4] : new androidx.databinding.ObservableField[] {viewModel.coachIcon1Number, viewModel.coachIcon2Number, viewModel.coachIcon3Number, viewModel.coachIcon4Number};
            // Coach i uses slots 20 + i, 24 + i and 28 + i. For example, i = 3 uses slots 23, 27
            // and 31 and writes views bindings[50], bindings[51] and bindings[52].
            for (int i = 0; i < 4; i++) {
                updateRegistration(20 + i, viewModelCoachIconVisible[i]);
                updateRegistration(24 + i, viewModelCoachIconResource[i]);
                updateRegistration(28 + i, viewModelCoachIconNumber[i]);
                // A coach frame is VISIBLE only when its flag exists and is true; otherwise it is
                // GONE.
                this.mboundViewCoachFrames[i].setVisibility(viewModelCoachIconVisible[i] != null && viewModelCoachIconVisible[i].get() ? android.view.View.VISIBLE : android.view.View.GONE);
                // A missing resource observable passes 0 to setImageSrcResource.
                uk.daldetro.android.fasteroute.utils.BindingAdapters.setImageSrcResource(this.mboundViewCoachIcons[i], viewModelCoachIconResource[i] != null ? viewModelCoachIconResource[i].get() : 0);
                // A value that is not a String throws ClassCastException at this cast.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundViewCoachNumbers[i], viewModelCoachIconNumber[i] != null ? (java.lang.String) viewModelCoachIconNumber[i].get() : null);
            }
        }
        // Slot 32, bit 38 (0x4000000000): the long platform, hidden when null.
        if ((dirtyFlags & 0x4000180000L) != 0) {

            // Slot 32: read and registered in the same step, and null when there is no view model.
            androidx.databinding.ObservableField viewModelLongPlatform = viewModel != null ? viewModel.longPlatform : null;
            updateRegistration(32, viewModelLongPlatform);
            // The raw ObservableField value is cast to String, so any other type throws
            // ClassCastException.
            java.lang.String viewModelLongPlatformGet = viewModelLongPlatform != null ? (java.lang.String) viewModelLongPlatform.get() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView53, viewModelLongPlatformGet);
            // The text is set first and then hidden when null, so mboundView53 never shows an
            // empty label for a missing long platform.
            this.mboundView53.setVisibility(viewModelLongPlatformGet == null ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
