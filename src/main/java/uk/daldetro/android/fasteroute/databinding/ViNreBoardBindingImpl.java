/*
 * Keeps the departure-board layout in step with an NREBoardViewModel. Ten observable fields of the
 * model are watched, and each change sets one bit in mDirtyFlags and schedules a rebind.
 * executeBindings later reads those bits, re-reads only the affected values and pushes
 * visibilities, texts, the list adapter and the refresh spinner onto the views. A new view model
 * or invalidateAll dirties everything, and that full pass is also where the click, swipe-refresh
 * and text-watcher listeners are attached. Input flows the other way too: typing in the filter
 * field writes into filterBarText, and taps and swipes reach toggleNrccMessages, clearFilter and
 * refreshBySwipe by source id.
 */
package uk.daldetro.android.fasteroute.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import uk.daldetro.android.fasteroute.BR;
import uk.daldetro.android.fasteroute.R;
import uk.daldetro.android.fasteroute.generated.callback.OnClickListener;
import uk.daldetro.android.fasteroute.generated.callback.OnRefreshListener;
import uk.daldetro.android.fasteroute.items.NREDepartureBoardAdapter;
import uk.daldetro.android.fasteroute.utils.views.AdvancedAutoCompleteTextView;
import uk.daldetro.android.fasteroute.utils.views.SwipeRefreshLayoutCustomScroller;
import uk.daldetro.android.fasteroute.views.viewmodels.NREBoardViewModel;

public class ViNreBoardBindingImpl extends ViNreBoardBinding implements OnClickListener.Listener, OnRefreshListener.Listener {

    /**
     * Views that have an id but no binding expression, keyed by their index in the bindings array;
     * indices 14 to 17 are then handed to the superclass constructor at the matching parameter
     * positions.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_nre_board_progress_bar, 14);
        sViewsWithIds.put(R.id.vp_nre_board_searching_text, 15);
        sViewsWithIds.put(R.id.nrccTextLayout, 16);
        sViewsWithIds.put(R.id.nrccIndicatorView, 17);
    }
    // views
    private final LinearLayout mboundView0;
    /**
     * mboundView3 is the container whose visibility follows whether filterBarTagText holds a
     * value; mboundView0 is the root and only has its tag cleared.
     */
    private final LinearLayout mboundView3;
    // variables
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener mCallback5;
    /**
     * Source ids route calls into the callback methods at the end of the class: mCallback5 is id 3
     * (NRCC panel), mCallback4 is id 2 (swipe refresh) and mCallback3 is id 1 (filter clear
     * button).
     */
    private final SwipeRefreshLayout.OnRefreshListener mCallback4;
    private final View.OnClickListener mCallback3;
    // Inverse Binding Event Handlers
    private InverseBindingListener vpNreBoardFilterTextViewandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the filter text view's text changes and copies it into
        // viewModel.filterBarText. It does nothing while there is no view model or no field. When
        // set() notifies, the change returns through local id 5, dirties bit 0x20 and schedules a
        // rebind.
        @Override
        public void onChange() {
            // Inverse of viewModel.filterBarText
            String callbackArg_0 = TextViewBindingAdapter.getTextString(vpNreBoardFilterTextView);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.filterBarText
            ObservableField<String> viewModelFilterBarText = null;
            // viewModel
            NREBoardViewModel viewModel = mViewModel;
            // viewModel.filterBarText != null
            boolean viewModelFilterBarTextJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelFilterBarText = viewModel.filterBarText;

                viewModelFilterBarTextJavaLangObjectNull = (viewModelFilterBarText) != (null);
                if (viewModelFilterBarTextJavaLangObjectNull) {
                    viewModelFilterBarText.set(((String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated tree and fills an 18-slot array, finding bound views by their
     * layout tags and the rest through sViewsWithIds.
     */
    public ViNreBoardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    private ViNreBoardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable local fields, ids 0 to 9, which matches the cases in
        // onFieldChange and the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 10
            , (ImageView) bindings[17]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[16]
            , (TextView) bindings[11]
            , (ListView) bindings[12]
            , (SwipeRefreshLayoutCustomScroller) bindings[8]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[5]
            , (TextView) bindings[4]
            , (AdvancedAutoCompleteTextView) bindings[2]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[13]
            , (ProgressBar) bindings[14]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[15]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tags used to locate bound views during mapping are cleared once the references are
        // held.
        this.mboundView0.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.nrccLayout.setTag(null);
        this.nrccTextView.setTag(null);
        this.servicesList.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        this.vpNreBoardErrorMessage.setTag(null);
        this.vpNreBoardFilterLayout.setTag(null);
        this.vpNreBoardFilterOnClear.setTag(null);
        this.vpNreBoardFilterOnTextView.setTag(null);
        this.vpNreBoardFilterTextView.setTag(null);
        this.vpNreBoardLoadingPanel.setTag(null);
        this.vpNreBoardNoDeparturesText.setTag(null);
        this.vpNreBoardResultsLayout.setTag(null);
        // Links the root view back to this binding so it can be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 3);
        // The listener objects are built once here, but they reach the views only in a full pass
        // of executeBindings.
        mCallback4 = new OnRefreshListener(this, 2);
        mCallback3 = new OnClickListener(this, 1);
        // Schedules the first full pass; until then mDirtyFlags still holds its initial -1.
        invalidateAll();
    }

    /**
     * Bit layout of mDirtyFlags: 0x1 to 0x200 are the observables with local ids 0 to 9 (for
     * example 0x20 is filterBarText, id 5), 0x800 is a new view model and 0x1000 a full rebind.
     * Every view-update mask at the end of executeBindings includes 0x1000, so this value makes
     * all of them run.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set; executeBindings clears the bits under the same lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Dispatches by BR id; returns false for ids this layout does not declare, so a caller can
        // tell the value was ignored.
        boolean variableSet = true;
        if (BR.nrccExpanded == variableId) {
            setNrccExpanded((boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((NREBoardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNrccExpanded(boolean NrccExpanded) {
        this.mNrccExpanded = NrccExpanded;
    }
    @Override
    public void setViewModel(NREBoardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowErrorMessage((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelNrccMessages((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelShowNrccMessages((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelShowNoServicesScreen((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelFilterBarTagText((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelFilterBarText((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelShowLoadingScreen((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelRefreshing((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelErrorMessage((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeViewModelShowFilterBar((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler here reacts only to BR._all, the id that ObservableBoolean and ObservableField
     * report when their value is set. It ORs in the bit of its local id, so ids 0 to 9 map to 0x1
     * through 0x200.
     */
    private boolean onChangeViewModelShowErrorMessage(ObservableBoolean ViewModelShowErrorMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNrccMessages(ObservableField<String> ViewModelNrccMessages, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowNrccMessages(ObservableBoolean ViewModelShowNrccMessages, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowNoServicesScreen(ObservableBoolean ViewModelShowNoServicesScreen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFilterBarTagText(ObservableField<String> ViewModelFilterBarTagText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFilterBarText(ObservableField<String> ViewModelFilterBarText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowLoadingScreen(ObservableBoolean ViewModelShowLoadingScreen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(ObservableBoolean ViewModelRefreshing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessage(ObservableField<String> ViewModelErrorMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowFilterBar(ObservableBoolean ViewModelShowFilterBar, int fieldId) {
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
        long dirtyFlags = 0;
        // The bits are snapshotted and zeroed under the lock, so a change that arrives mid-pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mViewModel once keeps the whole pass on one instance even if setViewModel runs
        // meanwhile.
        NREBoardViewModel viewModel = mViewModel;
        ObservableBoolean viewModelShowErrorMessage = null;
        boolean viewModelShowErrorMessageGet = false;
        int viewModelShowErrorMessageVisibility = 0;
        ObservableField<String> viewModelNrccMessages = null;
        String viewModelNrccMessagesGet = null;
        ObservableBoolean viewModelShowNrccMessages = null;
        boolean viewModelShowNrccMessagesGet = false;
        int viewModelShowNrccMessagesVisibility = 0;
        ObservableBoolean viewModelShowNoServicesScreen = null;
        boolean viewModelShowNoServicesScreenGet = false;
        int viewModelShowNoServicesScreenVisibility = 0;
        ObservableField<String> viewModelFilterBarTagText = null;
        String viewModelFilterBarTagTextGet = null;
        boolean filterBarTagTextNotNull = false;
        boolean filterBarTagTextNull = false;
        int filterBarTagTextVisibility = 0;
        int filterBarTextViewVisibility = 0;
        ObservableField<String> viewModelFilterBarText = null;
        String viewModelFilterBarTextGet = null;
        ObservableBoolean viewModelShowLoadingScreen = null;
        boolean viewModelShowLoadingScreenGet = false;
        int viewModelShowLoadingScreenVisibility = 0;
        NREDepartureBoardAdapter viewModelServicesAdapter = null;
        ObservableBoolean viewModelRefreshing = null;
        boolean viewModelRefreshingGet = false;
        ObservableField<String> viewModelErrorMessage = null;
        String viewModelErrorMessageGet = null;
        ObservableBoolean viewModelShowFilterBar = null;
        boolean viewModelShowFilterBarGet = false;
        int viewModelShowFilterBarVisibility = 0;
        int resultsLayoutVisibility = 0;

        // 0x1bff covers the ten field bits plus 0x800 and 0x1000. When it fails, every value keeps
        // its default, and the view updates below test the same bits, so none of them runs.
        if ((dirtyFlags & 0x1bffL) != 0) {
            // Each section runs when its own field bit, a new model (0x800) or a full rebind
            // (0x1000) is set; for example, 0x1801 is showErrorMessage plus those two.
            if ((dirtyFlags & 0x1801L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showErrorMessage
                    viewModelShowErrorMessage = viewModel.showErrorMessage;
                }
                // Re-registering after each read keeps this binding listening to whichever object
                // the model currently holds in that field.
                updateRegistration(0, viewModelShowErrorMessage);

                if (viewModelShowErrorMessage != null) {
                    // read viewModel.showErrorMessage.get()
                    viewModelShowErrorMessageGet = viewModelShowErrorMessage.get();
                }
                // Bits from 0x2000 upward exist only in this local copy and record which side of a
                // condition was taken; they are never written back to mDirtyFlags.
                if ((dirtyFlags & 0x1801L) != 0) {
                    if (viewModelShowErrorMessageGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // read viewModel.showErrorMessage.get() ? View.VISIBLE : View.GONE
                viewModelShowErrorMessageVisibility = ((viewModelShowErrorMessageGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                if (viewModel != null) {
                    // read viewModel.nrccMessages
                    viewModelNrccMessages = viewModel.nrccMessages;
                }
                updateRegistration(1, viewModelNrccMessages);

                if (viewModelNrccMessages != null) {
                    // read viewModel.nrccMessages.get()
                    viewModelNrccMessagesGet = viewModelNrccMessages.get();
                }
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showNrccMessages
                    viewModelShowNrccMessages = viewModel.showNrccMessages;
                }
                updateRegistration(2, viewModelShowNrccMessages);

                if (viewModelShowNrccMessages != null) {
                    // read viewModel.showNrccMessages.get()
                    viewModelShowNrccMessagesGet = viewModelShowNrccMessages.get();
                }
                if ((dirtyFlags & 0x1804L) != 0) {
                    if (viewModelShowNrccMessagesGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                // read viewModel.showNrccMessages.get() ? View.VISIBLE : View.GONE
                viewModelShowNrccMessagesVisibility = ((viewModelShowNrccMessagesGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showNoServicesScreen
                    viewModelShowNoServicesScreen = viewModel.showNoServicesScreen;
                }
                updateRegistration(3, viewModelShowNoServicesScreen);

                if (viewModelShowNoServicesScreen != null) {
                    // read viewModel.showNoServicesScreen.get()
                    viewModelShowNoServicesScreenGet = viewModelShowNoServicesScreen.get();
                }
                if ((dirtyFlags & 0x1808L) != 0) {
                    if (viewModelShowNoServicesScreenGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // read viewModel.showNoServicesScreen.get() ? View.VISIBLE : View.GONE
                viewModelShowNoServicesScreenVisibility = ((viewModelShowNoServicesScreenGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                if (viewModel != null) {
                    // read viewModel.filterBarTagText
                    viewModelFilterBarTagText = viewModel.filterBarTagText;
                }
                updateRegistration(4, viewModelFilterBarTagText);

                if (viewModelFilterBarTagText != null) {
                    // read viewModel.filterBarTagText.get()
                    viewModelFilterBarTagTextGet = viewModelFilterBarTagText.get();
                }
                // Worked case: a null tag makes filterBarTagTextNull true, so the tag container is
                // GONE and the free-text field VISIBLE; any non-null tag flips both.
                filterBarTagTextNotNull = viewModelFilterBarTagTextGet != null;
                filterBarTagTextNull = viewModelFilterBarTagTextGet == null;
                if ((dirtyFlags & 0x1810L) != 0) {
                    if (filterBarTagTextNotNull) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x1810L) != 0) {
                    if (filterBarTagTextNull) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                // the tag is shown while set, the free-text filter only while no tag is set
                filterBarTagTextVisibility = ((filterBarTagTextNotNull) ? (View.VISIBLE) : (View.GONE));
                filterBarTextViewVisibility = ((filterBarTagTextNull) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                if (viewModel != null) {
                    // read viewModel.filterBarText
                    viewModelFilterBarText = viewModel.filterBarText;
                }
                updateRegistration(5, viewModelFilterBarText);

                if (viewModelFilterBarText != null) {
                    // read viewModel.filterBarText.get()
                    viewModelFilterBarTextGet = viewModelFilterBarText.get();
                }
            }
            // 0x1848 also includes the showNoServicesScreen bit 0x8, so a change to either flag
            // re-reads showLoadingScreen, which the results-layout visibility below combines with
            // showNoServicesScreen.
            if ((dirtyFlags & 0x1848L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showLoadingScreen
                    viewModelShowLoadingScreen = viewModel.showLoadingScreen;
                }
                updateRegistration(6, viewModelShowLoadingScreen);

                if (viewModelShowLoadingScreen != null) {
                    // read viewModel.showLoadingScreen.get()
                    viewModelShowLoadingScreenGet = viewModelShowLoadingScreen.get();
                }
                if ((dirtyFlags & 0x1848L) != 0) {
                    if (viewModelShowLoadingScreenGet) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                // 0x1840 leaves out 0x8, so only a change of showLoadingScreen itself, a new model
                // or a full rebind drives the loading panel. When only 0x8 led here, the computed
                // value stays VISIBLE but is not applied, because the panel update below also
                // tests 0x1840.
                if ((dirtyFlags & 0x1840L) != 0) {
                    if (viewModelShowLoadingScreenGet) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                // read viewModel.showLoadingScreen.get() ? View.VISIBLE : View.GONE
                viewModelShowLoadingScreenVisibility = (((dirtyFlags & 0x1840L) != 0 && !viewModelShowLoadingScreenGet) ? (View.GONE) : (View.VISIBLE));
            }
            // servicesAdapter is a plain field, not an observable, so it is re-read only for a new
            // model or a full rebind and gets no registration.
            if ((dirtyFlags & 0x1800L) != 0) {
                if (viewModel != null) {
                    // read viewModel.servicesAdapter
                    viewModelServicesAdapter = viewModel.servicesAdapter;
                }
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                if (viewModel != null) {
                    // read viewModel.refreshing
                    viewModelRefreshing = viewModel.refreshing;
                }
                updateRegistration(7, viewModelRefreshing);

                if (viewModelRefreshing != null) {
                    // read viewModel.refreshing.get()
                    viewModelRefreshingGet = viewModelRefreshing.get();
                }
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                if (viewModel != null) {
                    // read viewModel.errorMessage
                    viewModelErrorMessage = viewModel.errorMessage;
                }
                updateRegistration(8, viewModelErrorMessage);

                if (viewModelErrorMessage != null) {
                    // read viewModel.errorMessage.get()
                    viewModelErrorMessageGet = viewModelErrorMessage.get();
                }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showFilterBar
                    viewModelShowFilterBar = viewModel.showFilterBar;
                }
                updateRegistration(9, viewModelShowFilterBar);

                if (viewModelShowFilterBar != null) {
                    // read viewModel.showFilterBar.get()
                    viewModelShowFilterBarGet = viewModelShowFilterBar.get();
                }
                if ((dirtyFlags & 0x1a00L) != 0) {
                    if (viewModelShowFilterBarGet) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                // read viewModel.showFilterBar.get() ? View.VISIBLE : View.GONE
                viewModelShowFilterBarVisibility = ((viewModelShowFilterBarGet) ? (View.VISIBLE) : (View.GONE));
            }
        }

        // not loading: the results layout also depends on showNoServicesScreen
        if ((dirtyFlags & 0x8000000L) != 0) {
                // Bit 0x8000000 was set above only when showLoadingScreen read false. If only
                // showLoadingScreen (0x40) changed, the 0x1808 section was skipped, and this is
                // where showNoServicesScreen gets read and registered under id 3.
                if (viewModel != null) {
                    // read viewModel.showNoServicesScreen
                    viewModelShowNoServicesScreen = viewModel.showNoServicesScreen;
                }
                updateRegistration(3, viewModelShowNoServicesScreen);

                if (viewModelShowNoServicesScreen != null) {
                    // read viewModel.showNoServicesScreen.get()
                    viewModelShowNoServicesScreenGet = viewModelShowNoServicesScreen.get();
                }
            if ((dirtyFlags & 0x1808L) != 0) {
                if (viewModelShowNoServicesScreenGet) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        // Worked cases: loading true forces the value to true, so the results are GONE whatever
        // showNoServicesScreen holds; loading false with no-services false gives VISIBLE, and with
        // no-services true gives GONE.
        if ((dirtyFlags & 0x1848L) != 0) {
            if (viewModelShowLoadingScreenGet) {
                viewModelShowNoServicesScreenGet = true;
            }
            if ((dirtyFlags & 0x1848L) != 0) {
                if (viewModelShowNoServicesScreenGet) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            // results are hidden while loading or when there are no services
            resultsLayoutVisibility = ((viewModelShowNoServicesScreenGet) ? (View.GONE) : (View.VISIBLE));
        }

        // Each view is touched only when its mask matches, so a lone errorMessage change (0x100)
        // passes only the 0x1900 test and updates just the error text.
        if ((dirtyFlags & 0x1810L) != 0) {
            this.mboundView3.setVisibility(filterBarTagTextVisibility);
            TextViewBindingAdapter.setText(this.vpNreBoardFilterOnTextView, viewModelFilterBarTagTextGet);
            this.vpNreBoardFilterTextView.setVisibility(filterBarTextViewVisibility);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            this.nrccLayout.setVisibility(viewModelShowNrccMessagesVisibility);
        }
        // Listeners and the inverse text watcher are attached only on a full rebind, which the
        // constructor's invalidateAll triggers. A new view model does not re-attach them; the
        // callbacks read mViewModel at call time.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.nrccLayout.setOnClickListener(mCallback5);
            this.swipeRefreshLayout.setOnRefreshListener(mCallback4);
            this.vpNreBoardFilterOnClear.setOnClickListener(mCallback3);
            TextViewBindingAdapter.setTextWatcher(this.vpNreBoardFilterTextView, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, vpNreBoardFilterTextViewandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            TextViewBindingAdapter.setText(this.nrccTextView, viewModelNrccMessagesGet);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            // With no view model, the list receives a null adapter.
            this.servicesList.setAdapter(viewModelServicesAdapter);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            this.swipeRefreshLayout.setRefreshing(viewModelRefreshingGet);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            TextViewBindingAdapter.setText(this.vpNreBoardErrorMessage, viewModelErrorMessageGet);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            this.vpNreBoardErrorMessage.setVisibility(viewModelShowErrorMessageVisibility);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            this.vpNreBoardFilterLayout.setVisibility(viewModelShowFilterBarVisibility);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            TextViewBindingAdapter.setText(this.vpNreBoardFilterTextView, viewModelFilterBarTextGet);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            this.vpNreBoardLoadingPanel.setVisibility(viewModelShowLoadingScreenVisibility);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            this.vpNreBoardNoDeparturesText.setVisibility(viewModelShowNoServicesScreenVisibility);
        }
        if ((dirtyFlags & 0x1848L) != 0) {
            this.vpNreBoardResultsLayout.setVisibility(resultsLayoutVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Routes clicks by the source id given to each OnClickListener: 3 is the NRCC panel and 1
        // the clear button, and other ids fall through. mViewModel is read at click time, so a
        // click while no model is set does nothing.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // viewModel
                NREBoardViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleNrccMessages();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                NREBoardViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.clearFilter(false);
                }
                break;
            }
        }
    }
    /**
     * sourceId goes unchecked because mCallback4 (id 2) is the only refresh listener this binding
     * creates.
     */
    @Override
    public final void _internalCallbackOnRefresh(int sourceId ) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        NREBoardViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.refreshBySwipe();
        }
    }
}
