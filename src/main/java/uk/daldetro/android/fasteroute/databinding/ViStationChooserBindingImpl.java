/*
 * Binds a StationChooserViewModel to the station chooser layout. The model's label and placeholder
 * fields supply the label text and the autocomplete hint, and the autocomplete text follows the
 * model's observable text field. Changes are recorded as bits in mDirtyFlags under the instance
 * lock: 0x1 means the text field changed, 0x2 means the model was replaced and 0x4 means a full
 * refresh. requestRebind then schedules executeBindings, which takes a snapshot of the bits,
 * clears them and updates only the views those bits cover.
 */
package uk.daldetro.android.fasteroute.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import uk.daldetro.android.fasteroute.BR;

public class ViStationChooserBindingImpl extends ViStationChooserBinding  {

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
    private final android.widget.LinearLayout mboundView0;

    public ViStationChooserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views: the root LinearLayout at index 0, the label at 1 and
        // the autocomplete field at 2. The private constructor casts them by those indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViStationChooserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one local field slot, which executeBindings uses for viewModel.text.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (uk.daldetro.android.fasteroute.utils.views.AdvancedAutoCompleteTextView) bindings[2]
            );
        this.label.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.stationText.setTag(null);
        setRootTag(root);
        // Starts with only the full-refresh bit set, so the first pass writes every view even
        // before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses assignment rather than OR, because 0x4 alone matches both masks in
                // executeBindings (0x7 and 0x6).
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
        // Only the viewModel variable is accepted. Any other id returns false, so the caller can
        // see the value was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((uk.daldetro.android.fasteroute.views.viewmodels.StationChooserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable uk.daldetro.android.fasteroute.views.viewmodels.StationChooserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 re-reads the label and placeholder and also re-registers the text
            // observable, since the new model may hold a different field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelText((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelText(androidx.databinding.ObservableField ViewModelText, int fieldId) {
        // Only a BR._all notification marks the text dirty. A notification for any specific field
        // id returns false and is ignored.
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
            // Copies and clears the bits under the lock, so a change that arrives during this pass
            // sets new bits for a later pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLabel = null;
        java.lang.String viewModelTextGet = null;
        uk.daldetro.android.fasteroute.views.viewmodels.StationChooserViewModel viewModel = mViewModel;
        java.lang.String viewModelPlaceholder = null;
        androidx.databinding.ObservableField viewModelText = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // Label and placeholder are plain fields, not observables. They are re-read only when
            // the model is replaced or fully refreshed, not when only bit 0x1 is set.
            if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.label
                    viewModelLabel = viewModel.label;
                    // read viewModel.placeholder
                    viewModelPlaceholder = viewModel.placeholder;
                }
            }

                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.text;
                }


                // Registers the current text observable in slot 0 so its changes reach
                // onFieldChange. With no model, null is registered.
                updateRegistration(0, viewModelText);


                if (viewModelText != null) {
                    // read viewModel.text.get()
                    viewModelTextGet = (java.lang.String) viewModelText.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, viewModelLabel);
            // With a null model both values stay null, so the label text and the hint are cleared.
            this.stationText.setHint(viewModelPlaceholder);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: a change to the text alone sets 0x1. Since 0x1 & 0x6 is zero, the label and
            // hint are left alone; since 0x1 & 0x7 is nonzero, the autocomplete text is rewritten.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stationText, viewModelTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.text
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
