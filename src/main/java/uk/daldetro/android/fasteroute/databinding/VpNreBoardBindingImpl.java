/*
 * Connects an NREBoardViewModel to the NREBoardView at the root of vp_nre_board in both
 * directions. executeBindings passes the model and the value of its nrccViewExpanded observable
 * into the view. On a full refresh it also installs two listeners: one copies the view's expanded
 * state back into the observable, and one forwards a chosen service to viewModel.serviceChosen.
 * Bits in mDirtyFlags are set under the instance lock and consumed after requestRebind: 0x1 means
 * the expanded flag changed, 0x2 means the model was replaced and 0x4 means a full refresh.
 */
package uk.daldetro.android.fasteroute.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import uk.daldetro.android.fasteroute.BR;

public class VpNreBoardBindingImpl extends VpNreBoardBinding implements uk.daldetro.android.fasteroute.generated.callback.OnServiceChosenListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final uk.daldetro.android.fasteroute.views.NREBoardView mboundView0;
    // listeners
    @NonNull
    private final uk.daldetro.android.fasteroute.views.NREBoardView.OnServiceChosenListener mCallback6;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView0nrccExpandedAttrChanged = new InverseBindingListener() {
        // Runs when the view reports a change to its expanded state. It reads getNrccExpanded and
        // stores the value in viewModel.nrccViewExpanded, doing nothing if the model or that
        // observable is null. Setting the observable notifies slot 0, which schedules a pass that
        // writes the same value back to the view.
        @Override
        public void onChange() {
            // Inverse of viewModel.nrccViewExpanded.get()
            //         is viewModel.nrccViewExpanded.set((java.lang.Boolean) value)
            boolean nrccViewExpandedGet = mboundView0.getNrccExpanded();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            uk.daldetro.android.fasteroute.views.viewmodels.NREBoardViewModel viewModel = mViewModel;
            // viewModel.nrccViewExpanded
            androidx.databinding.ObservableBoolean viewModelNrccViewExpanded = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelNrccViewExpanded = viewModel.nrccViewExpanded;

                if (viewModelNrccViewExpanded != null) {
                    // read viewModel.nrccViewExpanded.set((java.lang.Boolean) value)
                    viewModelNrccViewExpanded.set(((boolean) (nrccViewExpandedGet)));
                }
            }
        }
    };

    public VpNreBoardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds a single view, the NREBoardView root, at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private VpNreBoardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one local field slot, used for viewModel.nrccViewExpanded.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (uk.daldetro.android.fasteroute.views.NREBoardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new uk.daldetro.android.fasteroute.generated.callback.OnServiceChosenListener(this, 1);
        // The 0x4 bit makes the first pass also attach both listeners, which are installed only on
        // a full refresh.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment leaves only 0x4, which matches every mask in executeBindings,
                // including the check that attaches the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted. Any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((uk.daldetro.android.fasteroute.views.viewmodels.NREBoardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable uk.daldetro.android.fasteroute.views.viewmodels.NREBoardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 passes the new model to the view and re-registers nrccViewExpanded but does
            // not re-attach the listeners. Both listeners read mViewModel when they fire, so they
            // already act on the current model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNrccViewExpanded((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNrccViewExpanded(androidx.databinding.ObservableBoolean ViewModelNrccViewExpanded, int fieldId) {
        // Only a BR._all notification marks the expanded flag dirty. Notifications for other field
        // ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears the bits under the lock, so changes made while this pass runs are
            // kept for a later pass.
            mDirtyFlags = 0;
        }
        boolean viewModelNrccViewExpandedGet = false;
        uk.daldetro.android.fasteroute.views.viewmodels.NREBoardViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelNrccViewExpanded = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.nrccViewExpanded
                    viewModelNrccViewExpanded = viewModel.nrccViewExpanded;
                }


                // Registers the current observable in slot 0 so its changes reach onFieldChange.
                // With no model, null is registered.
                updateRegistration(0, viewModelNrccViewExpanded);


                // With no model or a null observable, the value stays false and the view is
                // collapsed.
                if (viewModelNrccViewExpanded != null) {
                    // read viewModel.nrccViewExpanded.get()
                    viewModelNrccViewExpandedGet = viewModelNrccViewExpanded.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs only when the model is replaced or fully refreshed, not when just the expanded
            // flag changed.
            this.mboundView0.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: the user expands the panel, the inverse listener sets the observable to
            // true and bit 0x1 is set. This line then writes true back, and because 0x1 & 0x6 is
            // zero, setViewModel is not called again.
            this.mboundView0.setNrccExpanded(viewModelNrccViewExpandedGet);
        }
        // Only invalidateAll sets 0x4, so listeners are attached on the first pass and on each
        // later full refresh.
        if ((dirtyFlags & 0x4L) != 0) {

            // Attaches the listener through NREBoardView's static setNrccExpandedListener, so
            // view-side changes flow back into the model.
            uk.daldetro.android.fasteroute.views.NREBoardView.setNrccExpandedListener(this.mboundView0, mboundView0nrccExpandedAttrChanged);
            this.mboundView0.setOnServiceChosen(mCallback6);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnServiceChosen(int sourceId , java.lang.String callbackArg_0, java.lang.String callbackArg_1) {
        // viewModel
        uk.daldetro.android.fasteroute.views.viewmodels.NREBoardViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Runs through mCallback6 when the view reports a chosen service. sourceId is not used,
        // since this binding creates only one such callback. The two strings go to serviceChosen
        // only when a model is set; otherwise the choice is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.serviceChosen(callbackArg_0, callbackArg_1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.nrccViewExpanded
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
