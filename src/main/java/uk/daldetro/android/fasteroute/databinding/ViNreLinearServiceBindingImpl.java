/*
 * Binds the linear-service layout by mapping its one view, the calling-points list, and keeping
 * the view model without binding any of its values. No observables are registered, onFieldChange
 * reports no change, and executeBindings only clears the dirty bits, so a rebind leaves the view
 * untouched.
 */
package uk.daldetro.android.fasteroute.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import uk.daldetro.android.fasteroute.BR;
import uk.daldetro.android.fasteroute.utils.views.ExpandedListView;
import uk.daldetro.android.fasteroute.views.viewmodels.NRELinearServiceViewModel;

public class ViNreLinearServiceBindingImpl extends ViNreLinearServiceBinding  {

    /**
     * Null because no view is found by id alone; the single view comes from its binding tag at
     * index 0.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // variables
    private long mDirtyFlags = -1L;

    public ViNreLinearServiceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot is mapped, and index 0 becomes the calling-points list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }
    private ViNreLinearServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ExpandedListView) bindings[0]
            );
        this.viLinearServiceCallingPointsList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1 with 0x2; any nonzero value just keeps
                // hasPendingBindings true until the next pass.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((NRELinearServiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(NRELinearServiceViewModel ViewModel) {
        // Only stores the reference: no bit is set and no rebind is requested, which matches
        // executeBindings reading nothing from the model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observables registered through updateRegistration, there is nothing to dispatch.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, and it lets hasPendingBindings report false
        // afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
