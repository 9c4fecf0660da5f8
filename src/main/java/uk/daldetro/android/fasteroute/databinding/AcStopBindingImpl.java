/*
 * Pushes a StopActivityViewModel's observable title and page onto the stop screen's toolbar and
 * pager. setViewModel, or a change on either observable, ORs a bit into mDirtyFlags and asks for a
 * rebind. executeBindings takes the mask, re-reads only the dirty observables, re-registers them
 * in slots 0 and 1, and then writes the toolbar title and the current pager item. Bits 0x1 and 0x2
 * stand for title and page, 0x4 for the view model and 0x8 for invalidate all.
 */
package uk.daldetro.android.fasteroute.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import uk.daldetro.android.fasteroute.BR;
import uk.daldetro.android.fasteroute.R;
import uk.daldetro.android.fasteroute.activities.viewmodels.StopActivityViewModel;
import uk.daldetro.android.fasteroute.utils.views.SlidingTabLayout;

public class AcStopBindingImpl extends AcStopBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 6 hold views reached only by id, after slot 0 for the root and slots 1 and 2
        // for the toolbar and pager, which carry bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_stop_main_layout, 3);
        sViewsWithIds.put(R.id.tabBar, 4);
        sViewsWithIds.put(R.id.vp_stop_nre_footer, 5);
        sViewsWithIds.put(R.id.vp_stop_nre_logo, 6);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;

    public AcStopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the slot array, one place for each view above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AcStopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are needed: title in slot 0 and page in slot 1.
        super(bindingComponent, root, 2
            , (SlidingTabLayout) bindings[4]
            , (Toolbar) bindings[1]
            , (ViewPager) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[6]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that marked the toolbar and pager in the layout now that both have been
        // picked out.
        this.toolbar.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is inside both masks, 0xd and 0xe, so the first pass sets both the title and
                // the page.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((StopActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable StopActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is also inside both masks, so a new or null view model re-reads both fields and
            // moves their registrations off the old model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers must match the slots given to updateRegistration in executeBindings;
        // unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelPage((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only whole-value notifications (BR._all) mark the title dirty; any other field id returns
     * false.
     */
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 marks the page dirty, under the same BR._all rule as the title.
     */
    private boolean onChangeViewModelPage(ObservableInt ViewModelPage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the mask inside the lock, so a change made during the view writes sets
        // fresh bits and brings another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> viewModelTitle = null;
        int viewModelPageGet = 0;
        String viewModelTitleGet = null;
        ObservableInt viewModelPage = null;
        StopActivityViewModel viewModel = mViewModel;

        // 0xf covers all four bits; with none set, nothing is read or written.
        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is the title bit 0x1 plus 0x4 and 0x8; the title is read from a public field
                // of the view model, not through a getter.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    // Runs even with null, so the previous model's title observable stops
                    // reporting into slot 0.
                    updateRegistration(0, viewModelTitle);
                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
                }
                // 0xe is the page bit 0x2 plus 0x4 and 0x8; with no view model the page stays 0.
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.page
                        viewModelPage = viewModel.page;
                    }
                    updateRegistration(1, viewModelPage);
                    if (viewModelPage != null) {
                        // read viewModel.page.get()
                        viewModelPageGet = viewModelPage.get();
                    }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A missing view model or title gives a null toolbar title.
            this.toolbar.setTitle(viewModelTitleGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Moves the pager to the model's page; with no model this is page 0.
            this.viewPager.setCurrentItem(viewModelPageGet);
        }
    }


    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.page
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
