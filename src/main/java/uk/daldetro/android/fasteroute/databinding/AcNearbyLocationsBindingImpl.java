/*
 * Binds the nearby-locations screen to a NearbyLocationsActivityViewModel. The views are looked up
 * once in the constructor. Each rebind then reads the view model's error-bar flag, loading flag
 * and error-message resource id and writes them to the toolbar, the error text and the loading and
 * results layouts. Pending work is kept as bits in mDirtyFlags: the view-model setter and the
 * observable callbacks set bits and request a rebind, and executeBindings clears the bits and
 * updates only the views whose inputs changed. Every read and write of the flags is synchronized
 * on the instance, so marking and clearing them never interleave.
 */
package uk.daldetro.android.fasteroute.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import uk.daldetro.android.fasteroute.BR;
import uk.daldetro.android.fasteroute.R;

public class AcNearbyLocationsBindingImpl extends AcNearbyLocationsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression get slots 5 to 7 of the bindings array. Slots
        // 0 to 4 hold the root and the four bound views, whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mapView, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.listView, 7);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public AcNearbyLocationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-entry array (slots 0 to 7) with the views it finds under root,
        // and the private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AcNearbyLocationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observables this binding can watch at once, as local field ids 0, 1
        // and 2 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ListView) bindings[7]
            , (com.google.android.gms.maps.MapView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Once the views have been located, their tags are set to null so no mapping tag is left
        // on them.
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
        this.viNearbyLocationsErrorText.setTag(null);
        this.viNearbyLocationsLoadingLayout.setTag(null);
        this.viNearbyLocationsResultsLayout.setTag(null);
        setRootTag(root);
        // Runs last so that the first executeBindings recomputes every value and registers all
        // three observables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 4 (0x10) is part of every mask tested in executeBindings (0x1f, 0x19, 0x18,
                // 0x1a, 0x1c), so this one bit forces a full refresh. It replaces the old bits
                // rather than adding to them.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings copies the flags and resets them to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known; any other id returns false so the caller can tell
        // it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((uk.daldetro.android.fasteroute.activities.viewmodels.NearbyLocationsActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable uk.daldetro.android.fasteroute.activities.viewmodels.NearbyLocationsActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 3 (0x8) is in masks 0x19, 0x18, 0x1a and 0x1c, so swapping the model
            // re-registers all three observables from the new model and refreshes every bound
            // view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is showErrorBar, 1 is
        // showLoadingScreen and 2 is errorMessage. A true result tells the base class a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowErrorBar((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelShowLoadingScreen((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelErrorMessage((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowErrorBar(androidx.databinding.ObservableBoolean ViewModelShowErrorBar, int fieldId) {
        // Only a whole-object change (BR._all) marks the flag; any other property id is ignored
        // and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowLoadingScreen(androidx.databinding.ObservableBoolean ViewModelShowLoadingScreen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessage(androidx.databinding.ObservableInt ViewModelErrorMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelShowLoadingScreenViewGONEViewVISIBLE = 0;
        boolean viewModelShowErrorBarGet = false;
        int viewModelShowLoadingScreenViewVISIBLEViewGONE = 0;
        int viewModelShowErrorBarViewVISIBLEViewGONE = 0;
        int viewModelErrorMessageGet = 0;
        boolean viewModelShowLoadingScreenGet = false;
        uk.daldetro.android.fasteroute.activities.viewmodels.NearbyLocationsActivityViewModel viewModel = mViewModel;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelTitle = 0;

        // 0x1f covers flags 0 to 4. Flags 5 and up are only ever added to the local copy below.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is showErrorBar (0x1), viewModel (0x8) and invalidate-all (0x10).
            if ((dirtyFlags & 0x19L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelShowErrorBar = null;
                    if (viewModel != null) {
                        // read viewModel.showErrorBar
                        viewModelShowErrorBar = viewModel.showErrorBar;
                    }
                    // Points slot 0 at the current model's observable, or at none when the model
                    // is null. In that case the value stays false and the error text becomes GONE.
                    updateRegistration(0, viewModelShowErrorBar);
                    if (viewModelShowErrorBar != null) {
                        // read viewModel.showErrorBar.get()
                        viewModelShowErrorBarGet = viewModelShowErrorBar.get();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelShowErrorBarGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read viewModel.showErrorBar.get() ? View.VISIBLE : View.GONE
                    viewModelShowErrorBarViewVISIBLEViewGONE = ((viewModelShowErrorBarGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The title is a fixed string resource, chosen only when a view model is set; with a
            // null model the id stays 0.
            if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModel != null) {
                        androidxDatabindingViewDataBindingSafeUnboxViewModelTitle = R.string.activity_nearby_locations_title;
                    }
            }
            // 0x1a is showLoadingScreen (0x2), viewModel and invalidate-all. Example: with
            // showLoadingScreen true the loading layout gets VISIBLE and the results layout gets
            // GONE, and with false it is the reverse, so only one of the two is shown.
            if ((dirtyFlags & 0x1aL) != 0) {


                    androidx.databinding.ObservableBoolean viewModelShowLoadingScreen = null;
                    if (viewModel != null) {
                        // read viewModel.showLoadingScreen
                        viewModelShowLoadingScreen = viewModel.showLoadingScreen;
                    }
                    updateRegistration(1, viewModelShowLoadingScreen);
                    if (viewModelShowLoadingScreen != null) {
                        // read viewModel.showLoadingScreen.get()
                        viewModelShowLoadingScreenGet = viewModelShowLoadingScreen.get();
                    }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelShowLoadingScreenGet) {
                            dirtyFlags |= 0x500L;
                    }
                    else {
                            dirtyFlags |= 0x280L;
                    }
                }
                    // read viewModel.showLoadingScreen.get() ? View.GONE : View.VISIBLE
                    viewModelShowLoadingScreenViewGONEViewVISIBLE = ((viewModelShowLoadingScreenGet) ? (android.view.View.GONE) : ((android.view.View.VISIBLE)));
                    // read viewModel.showLoadingScreen.get() ? View.VISIBLE : View.GONE
                    viewModelShowLoadingScreenViewVISIBLEViewGONE = ((viewModelShowLoadingScreenGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1c is errorMessage (0x4), viewModel and invalidate-all. The int read here is a
            // string resource id, not text.
            if ((dirtyFlags & 0x1cL) != 0) {


                    androidx.databinding.ObservableInt viewModelErrorMessage = null;
                    if (viewModel != null) {
                        // read viewModel.errorMessage
                        viewModelErrorMessage = viewModel.errorMessage;
                    }
                    updateRegistration(2, viewModelErrorMessage);
                    if (viewModelErrorMessage != null) {
                        // read viewModel.errorMessage.get()
                        viewModelErrorMessageGet = viewModelErrorMessage.get();
                    }
            }
        }
        // Each view write uses the same mask that guarded its value. For example, a change to
        // showErrorBar sets only 0x1, which passes 0x19 but not 0x18, 0x1a or 0x1c, so only the
        // error text's visibility is written again.
        if ((dirtyFlags & 0x18L) != 0) {

            this.toolbar.setTitle(androidxDatabindingViewDataBindingSafeUnboxViewModelTitle);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // setText(int) loads the string resource with this id.
            this.viNearbyLocationsErrorText.setText(viewModelErrorMessageGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.viNearbyLocationsErrorText.setVisibility(viewModelShowErrorBarViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.viNearbyLocationsLoadingLayout.setVisibility(viewModelShowLoadingScreenViewVISIBLEViewGONE);
            // The results layout always gets the opposite visibility to the loading layout.
            this.viNearbyLocationsResultsLayout.setVisibility(viewModelShowLoadingScreenViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showErrorBar
        flag 1 (0x2L): viewModel.showLoadingScreen
        flag 2 (0x4L): viewModel.errorMessage
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): !viewModel.showErrorBar.get()
        flag 6 (0x40L): viewModel.showErrorBar.get()
        flag 7 (0x80L): !viewModel.showLoadingScreen.get()
        flag 8 (0x100L): viewModel.showLoadingScreen.get()
        flag 9 (0x200L): !viewModel.showLoadingScreen.get()
        flag 10 (0x400L): viewModel.showLoadingScreen.get()
    flag mapping end*/
}
