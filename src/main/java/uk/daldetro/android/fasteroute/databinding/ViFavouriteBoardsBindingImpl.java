/*
 * Binds a FavouriteBoardsViewModel to a layout with a LinearLayout root, a title TextView and a
 * DynamicListView, and copies the model's title into the TextView. Each change sets a bit in
 * mDirtyFlags under the binding's lock. executeBindings later applies the pending bits, clearing
 * them before it reads the model. Only the title text is bound; the list view is exposed as a view
 * reference and nothing more.
 */
package uk.daldetro.android.fasteroute.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;

import uk.daldetro.android.fasteroute.BR;
import uk.daldetro.android.fasteroute.R;
import uk.daldetro.android.fasteroute.views.viewmodels.FavouriteBoardsViewModel;

public class ViFavouriteBoardsBindingImpl extends ViFavouriteBoardsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts boardsList in slot 2 of the array that mapBindings fills, and the private
        // constructor casts that slot to DynamicListView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.boardsList, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ViFavouriteBoardsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans root for 3 views: slot 0 is the root LinearLayout, slot 1 the title and slot 2
        // boardsList.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViFavouriteBoardsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (DynamicListView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags used to find views during mapping, since the views are now held in
        // fields.
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets the title even with no view model; in that
        // case the text is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the invalidate-all bit replaces any pending bits,
                // including the all-ones initial value.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, which tells the caller the variable does not belong to this
        // layout.
        if (BR.viewModel == variableId) {
            setViewModel((FavouriteBoardsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable FavouriteBoardsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so the title is read only during a rebind. A later
        // change to it appears only after setViewModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reads and clears the flags together under the lock, so a change that arrives
            // mid-pass sets fresh bits and triggers its own rebind.
            mDirtyFlags = 0;
        }
        final FavouriteBoardsViewModel viewModel = mViewModel;
        // Mask 0x3 covers the view-model bit and the invalidate-all bit. For example, flags 0x2
        // with no model give null text, and flags 0 skip the read.
        final java.lang.String viewModelTitle = ((dirtyFlags & 0x3L) != 0) ? ((viewModel != null) ? viewModel.title : null) : null;

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
