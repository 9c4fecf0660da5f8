/*
 * Ties the home layout to a HomeActivityViewModel. The favourites count decides whether the
 * favourites list or the empty-state layout shows. The binding also passes sub-models and the
 * toolbar title to the views, and sends station and favourite picks back to the model. Pending
 * work is recorded as bits in mDirtyFlags. setViewModel, invalidateAll and count changes set bits
 * and ask for a rebind. executeBindings then takes the bits and runs only the view updates those
 * bits cover.
 */
package uk.daldetro.android.fasteroute.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uk.daldetro.android.fasteroute.BR;

public class AcHomeBindingImpl extends AcHomeBinding implements uk.daldetro.android.fasteroute.generated.callback.OnStationChosenListener.Listener, uk.daldetro.android.fasteroute.generated.callback.OnFavouriteChosenListener.Listener {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // variables
    @Nullable
    private final uk.daldetro.android.fasteroute.views.StationChooserView.OnStationChosenListener mCallback1;
    /**
     * Both listeners are built once in the constructor, with source ids 1 and 2, and given this
     * binding as their Listener. The callback methods below read mViewModel when a pick arrives,
     * so a model set later still gets the picks.
     */
    @Nullable
    private final uk.daldetro.android.fasteroute.views.FavouriteBoardsView.OnFavouriteChosenListener mCallback2;

    public AcHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five views into the array. The casts below show the index order: 0
        // is the root, 1 the toolbar, 2 the station chooser, 3 the empty-state layout and 4 the
        // favourites view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private AcHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot is reserved, used as index 0 for the favourites count.
        super(bindingComponent, root, 1
            , (uk.daldetro.android.fasteroute.views.FavouriteBoardsView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (uk.daldetro.android.fasteroute.views.StationChooserView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // Clears the tags that were used to find these views in the layout.
        this.acHomeFavouriteBoardsView.setTag(null);
        this.acHomeLayoutNoFavourites.setTag(null);
        this.acHomeStationChooserView.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar.setTag(null);
        // Marks the root as belonging to this binding, so lookups from the root view find it.
        setRootTag(root);
        // listeners
        mCallback1 = new uk.daldetro.android.fasteroute.generated.callback.OnStationChosenListener(this, 1);
        mCallback2 = new uk.daldetro.android.fasteroute.generated.callback.OnFavouriteChosenListener(this, 2);
        // Runs after the listener fields are set. The first executeBindings will then attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones start value with 0x4 alone. 0x4 falls inside the 0x7,
                // 0x6 and 0x4 masks, so a full invalidate reruns every view update, including
                // listener setup.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a count change, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id, which tells the caller this layout has no such variable.
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (BR.viewModel == variableId) {
            setViewModel((uk.daldetro.android.fasteroute.activities.viewmodels.HomeActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable uk.daldetro.android.fasteroute.activities.viewmodels.HomeActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks a new model, and notifyPropertyChanged(BR.viewModel) then tells this
            // binding's observers.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so changes on any other slot are refused.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFavouriteBoardsViewModelCount((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFavouriteBoardsViewModelCount(androidx.databinding.ObservableInt ViewModelFavouriteBoardsViewModelCount, int fieldId) {
        // field id 0 stands for any change of the observed value
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Returning true asks the framework to rebind. That pass then re-reads the
                    // count under the 0x7 mask.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and zeroed inside the lock. A change that arrives while views are
        // being updated then sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt viewModelFavouriteBoardsViewModelCount = null;
        uk.daldetro.android.fasteroute.activities.viewmodels.HomeActivityViewModel viewModel = mViewModel;
        int viewModelFavouriteBoardsViewModelCountGet = 0;
        boolean viewModelFavouriteBoardsViewModelCountIntZero = false;
        boolean viewModelFavouriteBoardsViewModelCountGreaterThanZero = false;
        int viewModelFavouriteBoardsViewModelCountIntZeroViewVISIBLEViewGONE = 0;
        int viewModelFavouriteBoardsViewModelCountGreaterThanZeroViewVISIBLEViewGONE = 0;
        uk.daldetro.android.fasteroute.views.viewmodels.StationChooserViewModel viewModelStationChooserViewModel = null;
        int viewModelTitle = 0;
        uk.daldetro.android.fasteroute.views.viewmodels.FavouriteBoardsViewModel viewModelFavouriteBoardsViewModel = null;

        // 0x7 covers a count change, a new model or a full invalidate. Any of these re-reads the
        // count.
        if ((dirtyFlags & 0x7L) != 0) {

                    // read viewModel.favouriteBoardsViewModel
                    viewModelFavouriteBoardsViewModel = ((viewModel) != null) ? (viewModel.favouriteBoardsViewModel) : (null);
                    // read viewModel.favouriteBoardsViewModel.count
                    viewModelFavouriteBoardsViewModelCount = ((viewModelFavouriteBoardsViewModel) != null) ? (viewModelFavouriteBoardsViewModel.count) : (null);


                    // Moves the slot 0 observer onto the current count object. If the model or its
                    // favourites model changed, the old count stops triggering rebinds, and a null
                    // chain leaves nothing observed.
                    updateRegistration(0, viewModelFavouriteBoardsViewModelCount);


                    // read viewModel.favouriteBoardsViewModel.count.get()
                    viewModelFavouriteBoardsViewModelCountGet = ((viewModelFavouriteBoardsViewModelCount) != null) ? (viewModelFavouriteBoardsViewModelCount.get()) : (0);
                    // A null anywhere in the chain yields 0, which shows the empty-state layout.
                    // For example, count 3 makes the list VISIBLE and the empty layout GONE, while
                    // count 0 reverses them. A negative count fails both tests and hides both
                    // views.
                    viewModelFavouriteBoardsViewModelCountIntZero = viewModelFavouriteBoardsViewModelCountGet == 0;
                    viewModelFavouriteBoardsViewModelCountGreaterThanZero = viewModelFavouriteBoardsViewModelCountGet > 0;
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelFavouriteBoardsViewModelCountIntZero) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelFavouriteBoardsViewModelCountGreaterThanZero) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.favouriteBoardsViewModel.count.get() == 0 ? View.VISIBLE : View.GONE
                    viewModelFavouriteBoardsViewModelCountIntZeroViewVISIBLEViewGONE = ((viewModelFavouriteBoardsViewModelCountIntZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.favouriteBoardsViewModel.count.get() > 0 ? View.VISIBLE : View.GONE
                    viewModelFavouriteBoardsViewModelCountGreaterThanZeroViewVISIBLEViewGONE = ((viewModelFavouriteBoardsViewModelCountGreaterThanZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // Title and station chooser model are plain fields that are not observed. They are
            // re-read only when the model is replaced or everything is invalidated, not on a count
            // change alone.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                        // read viewModel.stationChooserViewModel
                        viewModelStationChooserViewModel = viewModel.stationChooserViewModel;
                    }
            }
        }

        // Both visibilities come from the same count read, so exactly one of the two views shows
        // whenever the count is zero or more.
        if ((dirtyFlags & 0x7L) != 0) {

                this.acHomeFavouriteBoardsView.setVisibility(viewModelFavouriteBoardsViewModelCountGreaterThanZeroViewVISIBLEViewGONE);
                this.acHomeLayoutNoFavourites.setVisibility(viewModelFavouriteBoardsViewModelCountIntZeroViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null model, both sub-views get null models and the title value stays 0.
                this.acHomeFavouriteBoardsView.setViewModel(viewModelFavouriteBoardsViewModel);
                this.acHomeStationChooserView.setViewModel(viewModelStationChooserViewModel);
            this.toolbar.setTitle(viewModelTitle);
        }
        // Only a full invalidate reaches this block. Replacing the model does not re-attach the
        // listeners, which is not needed because they look up mViewModel on each pick.
        if ((dirtyFlags & 0x4L) != 0) {

            this.acHomeFavouriteBoardsView.setOnFavouriteChosen(mCallback2);
            this.acHomeStationChooserView.setOnStationChosen(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnStationChosen(int sourceId , uk.daldetro.android.fasteroute.db.locations.Location callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        uk.daldetro.android.fasteroute.activities.viewmodels.HomeActivityViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A station pick that arrives while no model is set is dropped.
        if (viewModelJavaLangObjectNull) {




            viewModel.stationChosen(callbackArg_0);
        }
    }
    @Override
    public final void _internalCallbackOnFavouriteChosen(int sourceId , uk.daldetro.android.fasteroute.db.favourites.Favourite callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        uk.daldetro.android.fasteroute.activities.viewmodels.HomeActivityViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A favourite pick that arrives while no model is set is dropped. sourceId is not
        // consulted.
        if (viewModelJavaLangObjectNull) {




            viewModel.favouriteChosen(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.favouriteBoardsViewModel.count
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.favouriteBoardsViewModel.count.get() == 0 is false
        flag 4 (0x10L): viewModel.favouriteBoardsViewModel.count.get() == 0 is true
        flag 5 (0x20L): viewModel.favouriteBoardsViewModel.count.get() > 0 is false
        flag 6 (0x40L): viewModel.favouriteBoardsViewModel.count.get() > 0 is true
    flag mapping end*/
}
