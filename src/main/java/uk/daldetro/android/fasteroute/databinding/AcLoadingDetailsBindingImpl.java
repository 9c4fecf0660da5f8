/*
 * Keeps the loading-details screen's views in step with a LoadingDetailsActivityViewModel. The
 * views are twelve coach icons, each with an image resource and a visibility, two coach loading
 * containers, and the scheduled time, end location, status icon, status text and platform views.
 * setViewModel or invalidateAll raises a dirty bit and requests a rebind. Each observable read
 * from the model is registered under its own local field id, and a change to it comes back through
 * onFieldChange, which routes it to a handler that sets that field's bit. executeBindings then
 * takes and clears the bits under the lock, re-reads only the dirty values and pushes them to the
 * matching views. Bits 29 and 30 sit in every mask, so swapping the model or invalidating
 * refreshes every view.
 */
package uk.daldetro.android.fasteroute.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uk.daldetro.android.fasteroute.BR;
import uk.daldetro.android.fasteroute.R;

/**
 * Binds the single variable viewModel to the views exposed by AcLoadingDetailsBinding, plus seven
 * views without ids kept in the mboundView fields. All change tracking goes through the one long
 * mDirtyFlags, guarded by synchronized(this): bits 0 to 28 stand for model fields, bit 29 for the
 * model itself and bit 30 for a full invalidation.
 */
public class AcLoadingDetailsBindingImpl extends AcLoadingDetailsBinding {

    /**
     * Null, so mapBindings is given no included layouts and builds no nested bindings for this
     * screen.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array, for views that mapBindings finds by id
     * rather than by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 21 to 23 follow the tagged views in slots 0 to 20, which is why the array size
        // passed to mapBindings is 24. These three views are only exposed through the parent
        // binding; executeBindings never writes to them.
        sViewsWithIds.put(R.id.toolbar, 21);
        sViewsWithIds.put(R.id.toolbar_layout, 22);
        sViewsWithIds.put(R.id.linearlayout_title_secondline, 23);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Shows scheduledTime as text, written only when bit 3, 29 or 30 is dirty.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Shows endLocation as text, written only when bit 6, 29 or 30 is dirty.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Shows the statusIcon resource through setImageSrcResource, written only when bit 13, 29 or
     * 30 is dirty.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * Shows statusText as text, written only when bit 17, 29 or 30 is dirty.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Its visibility depends only on whether platform is empty: GONE for null or "", VISIBLE
     * otherwise.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Shows platform as text, updated in the same step as mboundView5's visibility.
     */
    @NonNull
    private final android.widget.TextView mboundView6;

    /**
     * Entry point for inflation: mapBindings walks root once and fills a 24-slot array with the
     * tagged views (slots 0 to 20) and the id-mapped views (slots 21 to 23). The private
     * constructor then casts each slot to its view type, so a slot that holds a view of another
     * type throws ClassCastException there.
     */
    public AcLoadingDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * The cast views are passed by position, so their order must match the parameter order of
     * AcLoadingDetailsBinding's constructor, not slot order. coachIcon10 and coachIcon11 (slots 19
     * and 20) follow coachIcon1 (slot 9), and container 2 (slot 14) follows container 1 (slot 7).
     */
    private AcLoadingDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 31 is the number of observable fields this binding can watch. It equals the localFieldId
        // values 0 to 30 used in onFieldChange and updateRegistration, and must grow with them.
        super(bindingComponent, root, 31
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.appcompat.widget.Toolbar) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            );
        // mapBindings located each of these views by its tag, and clearing the tag here frees it
        // for other use. The three views in slots 21 to 23 are skipped because they were found by
        // id and carry no such tag.
        this.coachIcon0.setTag(null);
        this.coachIcon1.setTag(null);
        this.coachIcon10.setTag(null);
        this.coachIcon11.setTag(null);
        this.coachIcon2.setTag(null);
        this.coachIcon3.setTag(null);
        this.coachIcon4.setTag(null);
        this.coachIcon5.setTag(null);
        this.coachIcon6.setTag(null);
        this.coachIcon7.setTag(null);
        this.coachIcon8.setTag(null);
        this.coachIcon9.setTag(null);
        this.coachLoadingContainer1.setTag(null);
        this.coachLoadingContainer2.setTag(null);
        // Slot 0 is the root CoordinatorLayout. Slots 1 to 6 hold the text and image views that
        // have no id, so these private fields are the only way this class reaches them.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Must come last, after every view field is set: the first executeBindings writes to all
        // of them. It also replaces the all-ones field initializer of mDirtyFlags with bit 30
        // alone, which still opens every block because each mask includes bit 30.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so pending bits are dropped. Nothing is lost by this, because bit
     * 30 alone opens every read block and every view update in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40000000L;
        }
        // Runs after the lock is released. It schedules executeBindings rather than running it
        // here, so several invalidations before the next pass cost one pass.
        requestRebind();
    }

    /**
     * Reports true while any bit set by a field change, a model swap or an invalidation is still
     * waiting. executeBindings sets the field back to 0 at its start, so this turns false as soon
     * as a pass has taken the bits.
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
     * Generic setter for callers that know only a BR id. BR.viewModel goes to setViewModel and
     * returns true, while any other id leaves the binding unchanged and returns false. A value of
     * the wrong type throws ClassCastException at the cast, and null passes the cast and clears
     * the model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((uk.daldetro.android.fasteroute.activities.viewmodels.LoadingDetailsActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model field is written before the lock is taken. executeBindings copies mViewModel into
     * a local only after it has taken the bits, so a pass that begins after this call sees the new
     * model. A null model makes every block skip its getter, unregister its listener, and fall
     * back to 0, false or null, so every coach icon and container ends up GONE and the texts get
     * null.
     */
    @Override
    public void setViewModel(@Nullable uk.daldetro.android.fasteroute.activities.viewmodels.LoadingDetailsActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 29 (0x20000000) appears in every mask in executeBindings. Swapping the model
            // therefore re-reads all 31 observables and moves every listener to the new model's
            // fields.
            mDirtyFlags |= 0x20000000L;
        }
        // Tells listeners registered on this binding itself that its viewModel property changed.
        // It does not touch the views; that is left to the rebind below.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called with the localFieldId that was passed to updateRegistration or
     * updateLiveDataRegistration when that observable fires. Ids 0 to 28 each have one handler,
     * while 29 and 30 reuse the handlers for 28 and 22. A true result makes the parent binding
     * schedule a rebind. Each cast must match the type registered under that id in
     * executeBindings, so changing a model field's type means changing both places.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCoachIcon5Resource((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelCoachIcon10Resource((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelCoachIcon3Visible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                // Ids 3, 6, 13, 17, 18, 22 and 30 are LiveData registered through
                // updateLiveDataRegistration. All other ids are ObservableInt or ObservableBoolean
                // registered through updateRegistration.
                return onChangeViewModelScheduledTime((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelCoachIcon4Resource((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelCoachIcon4Visible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelEndLocation((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelCoachIcon9Visible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelCoachIcon11Resource((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeViewModelCoachIcon2Visible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewModelCoachIcon5Visible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelCoachIcon0Resource((androidx.databinding.ObservableInt) object, fieldId);
            case 12 :
                return onChangeViewModelCoachIcon9Resource((androidx.databinding.ObservableInt) object, fieldId);
            case 13 :
                return onChangeViewModelStatusIcon((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 14 :
                return onChangeViewModelCoachIcon3Resource((androidx.databinding.ObservableInt) object, fieldId);
            case 15 :
                return onChangeViewModelCoachIcon6Resource((androidx.databinding.ObservableInt) object, fieldId);
            case 16 :
                return onChangeViewModelCoachIcon8Resource((androidx.databinding.ObservableInt) object, fieldId);
            case 17 :
                return onChangeViewModelStatusText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeViewModelPlatform((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 19 :
                return onChangeViewModelCoachIcon0Visible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 20 :
                return onChangeViewModelCoachIcon7Resource((androidx.databinding.ObservableInt) object, fieldId);
            case 21 :
                return onChangeViewModelCoachIcon11Visible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 22 :
                return onChangeViewModelCoachLoadingContainer1Visible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 23 :
                return onChangeViewModelCoachIcon1Resource((androidx.databinding.ObservableInt) object, fieldId);
            case 24 :
                return onChangeViewModelCoachIcon10Visible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 25 :
                return onChangeViewModelCoachIcon2Resource((androidx.databinding.ObservableInt) object, fieldId);
            case 26 :
                return onChangeViewModelCoachIcon8Visible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 27 :
                return onChangeViewModelCoachIcon6Visible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 28 :
                return onChangeViewModelCoachIcon1Visible((androidx.databinding.ObservableBoolean) object, fieldId);
            // coachIcon7Visible and coachLoadingContainer2Visible share the bits of coachIcon1Visible
            // and coachLoadingContainer1Visible, whose blocks read them too.
            case 29 :
                return onChangeViewModelCoachIcon1Visible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 30 :
                return onChangeViewModelCoachLoadingContainer1Visible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // An id outside 0 to 30 cannot come from this binding's registrations. It is treated as no
        // change.
        return false;
    }
    /**
     * Every handler below follows this pattern: only a BR._all notification sets the bit and
     * returns true, and any other field id returns false and triggers nothing. Bit 0 is tested
     * only by the coachIcon5Resource read block and the coachIcon5 image update, so a new int here
     * redraws that one image and leaves the other views alone.
     */
    private boolean onChangeViewModelCoachIcon5Resource(androidx.databinding.ObservableInt ViewModelCoachIcon5Resource, int fieldId) {
        if (fieldId == BR._all) {
            // The bit is ORed under the same lock that executeBindings uses to take and clear the
            // field. A change that arrives during a pass therefore lands in the cleared field and
            // is handled by the next pass instead of being lost.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 re-reads coachIcon10Resource and passes the int to setImageSrcResource for coachIcon10
     * only.
     */
    private boolean onChangeViewModelCoachIcon10Resource(androidx.databinding.ObservableInt ViewModelCoachIcon10Resource, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 re-reads coachIcon3Visible and sets coachIcon3 to VISIBLE for true or GONE for false.
     */
    private boolean onChangeViewModelCoachIcon3Visible(androidx.databinding.ObservableBoolean ViewModelCoachIcon3Visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 re-reads the current value of the scheduledTime LiveData and writes it as
     * mboundView1's text, which is null if nothing has been set yet.
     */
    private boolean onChangeViewModelScheduledTime(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelScheduledTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 re-reads coachIcon4Resource and redraws only coachIcon4's image.
     */
    private boolean onChangeViewModelCoachIcon4Resource(androidx.databinding.ObservableInt ViewModelCoachIcon4Resource, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 re-reads coachIcon4Visible and reapplies only coachIcon4's visibility.
     */
    private boolean onChangeViewModelCoachIcon4Visible(androidx.databinding.ObservableBoolean ViewModelCoachIcon4Visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 re-reads endLocation and writes it into mboundView2.
     */
    private boolean onChangeViewModelEndLocation(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEndLocation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 re-reads coachIcon9Visible and reapplies coachIcon9's visibility; the icon's image, on
     * bit 12, is left untouched.
     */
    private boolean onChangeViewModelCoachIcon9Visible(androidx.databinding.ObservableBoolean ViewModelCoachIcon9Visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 re-reads coachIcon11Resource and redraws coachIcon11's image only.
     */
    private boolean onChangeViewModelCoachIcon11Resource(androidx.databinding.ObservableInt ViewModelCoachIcon11Resource, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 9 re-reads coachIcon2Visible; for example, true makes coachIcon2 VISIBLE and false makes
     * it GONE, never INVISIBLE.
     */
    private boolean onChangeViewModelCoachIcon2Visible(androidx.databinding.ObservableBoolean ViewModelCoachIcon2Visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10 re-reads coachIcon5Visible and reapplies coachIcon5's visibility, independent of its
     * image on bit 0.
     */
    private boolean onChangeViewModelCoachIcon5Visible(androidx.databinding.ObservableBoolean ViewModelCoachIcon5Visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 re-reads coachIcon0Resource and passes the int to setImageSrcResource for coachIcon0.
     */
    private boolean onChangeViewModelCoachIcon0Resource(androidx.databinding.ObservableInt ViewModelCoachIcon0Resource, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 12 re-reads coachIcon9Resource and redraws coachIcon9's image.
     */
    private boolean onChangeViewModelCoachIcon9Resource(androidx.databinding.ObservableInt ViewModelCoachIcon9Resource, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 13 re-reads the statusIcon LiveData. A null Integer value becomes 0 before it reaches
     * mboundView3's image adapter.
     */
    private boolean onChangeViewModelStatusIcon(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelStatusIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 14 re-reads coachIcon3Resource and redraws coachIcon3's image.
     */
    private boolean onChangeViewModelCoachIcon3Resource(androidx.databinding.ObservableInt ViewModelCoachIcon3Resource, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 15 re-reads coachIcon6Resource and redraws coachIcon6's image.
     */
    private boolean onChangeViewModelCoachIcon6Resource(androidx.databinding.ObservableInt ViewModelCoachIcon6Resource, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 16 re-reads coachIcon8Resource and redraws coachIcon8's image.
     */
    private boolean onChangeViewModelCoachIcon8Resource(androidx.databinding.ObservableInt ViewModelCoachIcon8Resource, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 17 re-reads the statusText LiveData and writes its value into mboundView4.
     */
    private boolean onChangeViewModelStatusText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelStatusText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 18 drives two views from one read: mboundView5's visibility from whether platform is
     * empty, and mboundView6's text.
     */
    private boolean onChangeViewModelPlatform(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPlatform, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 19 re-reads coachIcon0Visible and reapplies coachIcon0's visibility.
     */
    private boolean onChangeViewModelCoachIcon0Visible(androidx.databinding.ObservableBoolean ViewModelCoachIcon0Visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 20 re-reads coachIcon7Resource. coachIcon7's image is applied under this bit, while its
     * visibility follows bit 28.
     */
    private boolean onChangeViewModelCoachIcon7Resource(androidx.databinding.ObservableInt ViewModelCoachIcon7Resource, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 21 re-reads coachIcon11Visible and reapplies coachIcon11's visibility.
     */
    private boolean onChangeViewModelCoachIcon11Visible(androidx.databinding.ObservableBoolean ViewModelCoachIcon11Visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 22 is set by coachLoadingContainer1Visible and coachLoadingContainer2Visible alike.
     */
    private boolean onChangeViewModelCoachLoadingContainer1Visible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCoachLoadingContainer1Visible, int fieldId) {
        // Reached for local ids 22 and 30. Either one re-runs the 0x60400000 block, which re-reads
        // and reapplies both containers, even when only one of them changed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 23 re-reads coachIcon1Resource and redraws coachIcon1's image.
     */
    private boolean onChangeViewModelCoachIcon1Resource(androidx.databinding.ObservableInt ViewModelCoachIcon1Resource, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 24 re-reads coachIcon10Visible and reapplies coachIcon10's visibility.
     */
    private boolean onChangeViewModelCoachIcon10Visible(androidx.databinding.ObservableBoolean ViewModelCoachIcon10Visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 25 re-reads coachIcon2Resource and redraws coachIcon2's image.
     */
    private boolean onChangeViewModelCoachIcon2Resource(androidx.databinding.ObservableInt ViewModelCoachIcon2Resource, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 26 re-reads coachIcon8Visible and reapplies coachIcon8's visibility.
     */
    private boolean onChangeViewModelCoachIcon8Visible(androidx.databinding.ObservableBoolean ViewModelCoachIcon8Visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 27 re-reads coachIcon6Visible and reapplies coachIcon6's visibility.
     */
    private boolean onChangeViewModelCoachIcon6Visible(androidx.databinding.ObservableBoolean ViewModelCoachIcon6Visible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 28 is set by coachIcon1Visible and coachIcon7Visible alike.
     */
    private boolean onChangeViewModelCoachIcon1Visible(androidx.databinding.ObservableBoolean ViewModelCoachIcon1Visible, int fieldId) {
        // Reached for local ids 28 and 29. For example, a change to coachIcon7Visible arrives as
        // id 29, lands here, sets bit 28, and the 0x70000000 block then re-reads and reapplies
        // both coachIcon1 and coachIcon7.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First, for each dirty field it fetches the observable from the model,
     * moves this binding's listener onto it, and reads its current value into a local. Then, for
     * each view whose mask overlaps the dirty bits, it applies those locals. The locals start at
     * null, 0 or false, and those are the values used whenever the model or an observable is null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step. This pass works only from the snapshot,
        // and a notification arriving meanwhile sets a bit in the cleared field, which causes
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied once, so every block in this pass uses the same model reference even if
        // setViewModel runs meanwhile.
        uk.daldetro.android.fasteroute.activities.viewmodels.LoadingDetailsActivityViewModel viewModel = mViewModel;
        androidx.databinding.ObservableInt viewModelCoachIcon0Resource = null;
        int viewModelCoachIcon0ResourceGet = 0;
        androidx.databinding.ObservableInt viewModelCoachIcon1Resource = null;
        int viewModelCoachIcon1ResourceGet = 0;
        androidx.databinding.ObservableInt viewModelCoachIcon2Resource = null;
        int viewModelCoachIcon2ResourceGet = 0;
        androidx.databinding.ObservableInt viewModelCoachIcon3Resource = null;
        int viewModelCoachIcon3ResourceGet = 0;
        androidx.databinding.ObservableInt viewModelCoachIcon4Resource = null;
        int viewModelCoachIcon4ResourceGet = 0;
        androidx.databinding.ObservableInt viewModelCoachIcon5Resource = null;
        int viewModelCoachIcon5ResourceGet = 0;
        androidx.databinding.ObservableInt viewModelCoachIcon6Resource = null;
        int viewModelCoachIcon6ResourceGet = 0;
        androidx.databinding.ObservableInt viewModelCoachIcon7Resource = null;
        int viewModelCoachIcon7ResourceGet = 0;
        androidx.databinding.ObservableInt viewModelCoachIcon8Resource = null;
        int viewModelCoachIcon8ResourceGet = 0;
        androidx.databinding.ObservableInt viewModelCoachIcon9Resource = null;
        int viewModelCoachIcon9ResourceGet = 0;
        androidx.databinding.ObservableInt viewModelCoachIcon10Resource = null;
        int viewModelCoachIcon10ResourceGet = 0;
        androidx.databinding.ObservableInt viewModelCoachIcon11Resource = null;
        int viewModelCoachIcon11ResourceGet = 0;
        androidx.databinding.ObservableBoolean viewModelCoachIcon0Visible = null;
        boolean viewModelCoachIcon0VisibleGet = false;
        int viewModelCoachIcon0VisibleViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelCoachIcon1Visible = null;
        boolean viewModelCoachIcon1VisibleGet = false;
        int viewModelCoachIcon1VisibleViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelCoachIcon2Visible = null;
        boolean viewModelCoachIcon2VisibleGet = false;
        int viewModelCoachIcon2VisibleViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelCoachIcon3Visible = null;
        boolean viewModelCoachIcon3VisibleGet = false;
        int viewModelCoachIcon3VisibleViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelCoachIcon4Visible = null;
        boolean viewModelCoachIcon4VisibleGet = false;
        int viewModelCoachIcon4VisibleViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelCoachIcon5Visible = null;
        boolean viewModelCoachIcon5VisibleGet = false;
        int viewModelCoachIcon5VisibleViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelCoachIcon6Visible = null;
        boolean viewModelCoachIcon6VisibleGet = false;
        int viewModelCoachIcon6VisibleViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelCoachIcon8Visible = null;
        boolean viewModelCoachIcon8VisibleGet = false;
        int viewModelCoachIcon8VisibleViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelCoachIcon9Visible = null;
        boolean viewModelCoachIcon9VisibleGet = false;
        int viewModelCoachIcon9VisibleViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelCoachIcon10Visible = null;
        boolean viewModelCoachIcon10VisibleGet = false;
        int viewModelCoachIcon10VisibleViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelCoachIcon11Visible = null;
        boolean viewModelCoachIcon11VisibleGet = false;
        int viewModelCoachIcon11VisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelScheduledTime = null;
        java.lang.String viewModelScheduledTimeGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEndLocation = null;
        java.lang.String viewModelEndLocationGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelStatusText = null;
        java.lang.String viewModelStatusTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPlatform = null;
        java.lang.String viewModelPlatformGetValue = null;
        boolean textUtilsIsEmptyViewModelPlatformGetValue = false;
        int textUtilsIsEmptyViewModelPlatformGetValueViewGONEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelStatusIcon = null;
        java.lang.Integer viewModelStatusIconGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelStatusIcon = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCoachLoadingContainer1Visible = null;
        java.lang.Boolean viewModelCoachLoadingContainer1VisibleGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCoachLoadingContainer1Visible = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelCoachLoadingContainer1VisibleViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCoachLoadingContainer2Visible = null;
        int viewModelCoachLoadingContainer2VisibleViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelCoachIcon7Visible = null;
        int viewModelCoachIcon7VisibleViewVISIBLEViewGONE = 0;

        // 0x7fffffff covers bits 0 to 30, the only bits that the handlers, setViewModel and
        // invalidateAll set. Bits above 30 are only ever set on the local copy inside this block.
        if ((dirtyFlags & 0x7fffffffL) != 0) {

                // Runs for bit 0, 29 or 30. With a null model the observable stays null,
                // updateRegistration(0, null) removes the listener from the old model's field, and
                // the value stays 0. Example: after setViewModel, bit 29 makes this block fetch
                // the new model's coachIcon5Resource, move id 0's listener to it, and read its
                // int.
                if ((dirtyFlags & 0x60000001L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.coachIcon5Resource
                            viewModelCoachIcon5Resource = viewModel.getCoachIcon5Resource();
                        }
                        // Registration comes before the value read and uses the id that the
                        // onFieldChange switch maps back to this field. Registering the same
                        // object again leaves its listener in place.
                        updateRegistration(0, viewModelCoachIcon5Resource);


                        if (viewModelCoachIcon5Resource != null) {
                            // read ViewModel.coachIcon5Resource.get()
                            viewModelCoachIcon5ResourceGet = viewModelCoachIcon5Resource.get();
                        }
                }
                if ((dirtyFlags & 0x60000002L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.coachIcon10Resource
                            viewModelCoachIcon10Resource = viewModel.getCoachIcon10Resource();
                        }
                        updateRegistration(1, viewModelCoachIcon10Resource);


                        if (viewModelCoachIcon10Resource != null) {
                            // read ViewModel.coachIcon10Resource.get()
                            viewModelCoachIcon10ResourceGet = viewModelCoachIcon10Resource.get();
                        }
                }
                if ((dirtyFlags & 0x60000004L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.coachIcon3Visible
                            viewModelCoachIcon3Visible = viewModel.getCoachIcon3Visible();
                        }
                        updateRegistration(2, viewModelCoachIcon3Visible);


                        if (viewModelCoachIcon3Visible != null) {
                            // read ViewModel.coachIcon3Visible.get()
                            viewModelCoachIcon3VisibleGet = viewModelCoachIcon3Visible.get();
                        }
                    // Records on the local copy which branch the value takes (flag 44 for true, 43
                    // for false in the mapping). The ternary below derives the visibility from the
                    // same boolean, so a null observable gives false and GONE.
                    if((dirtyFlags & 0x60000004L) != 0) {
                        if(viewModelCoachIcon3VisibleGet) {
                                dirtyFlags |= 0x100000000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000000L;
                        }
                    }


                        // read ViewModel.coachIcon3Visible.get() ? View.VISIBLE : View.GONE
                        viewModelCoachIcon3VisibleViewVISIBLEViewGONE = ((viewModelCoachIcon3VisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // LiveData path: updateLiveDataRegistration observes only while the binding has a
                // lifecycle owner. getValue returns null until a value is set, and that null goes
                // straight to setText.
                if ((dirtyFlags & 0x60000008L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.scheduledTime
                            viewModelScheduledTime = viewModel.getScheduledTime();
                        }
                        updateLiveDataRegistration(3, viewModelScheduledTime);


                        if (viewModelScheduledTime != null) {
                            // read ViewModel.scheduledTime.getValue()
                            viewModelScheduledTimeGetValue = viewModelScheduledTime.getValue();
                        }
                }
                // Same shape as the bit 0 block, for id 4 and coachIcon4's image.
                if ((dirtyFlags & 0x60000010L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.coachIcon4Resource
                            viewModelCoachIcon4Resource = viewModel.getCoachIcon4Resource();
                        }
                        updateRegistration(4, viewModelCoachIcon4Resource);


                        if (viewModelCoachIcon4Resource != null) {
                            // read ViewModel.coachIcon4Resource.get()
                            viewModelCoachIcon4ResourceGet = viewModelCoachIcon4Resource.get();
                        }
                }
                if ((dirtyFlags & 0x60000020L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.coachIcon4Visible
                            viewModelCoachIcon4Visible = viewModel.getCoachIcon4Visible();
                        }
                        updateRegistration(5, viewModelCoachIcon4Visible);


                        if (viewModelCoachIcon4Visible != null) {
                            // read ViewModel.coachIcon4Visible.get()
                            viewModelCoachIcon4VisibleGet = viewModelCoachIcon4Visible.get();
                        }
                    if((dirtyFlags & 0x60000020L) != 0) {
                        if(viewModelCoachIcon4VisibleGet) {
                                dirtyFlags |= 0x40000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000000000L;
                        }
                    }


                        // read ViewModel.coachIcon4Visible.get() ? View.VISIBLE : View.GONE
                        viewModelCoachIcon4VisibleViewVISIBLEViewGONE = ((viewModelCoachIcon4VisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Same LiveData shape as scheduledTime, under id 6, feeding mboundView2.
                if ((dirtyFlags & 0x60000040L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.endLocation
                            viewModelEndLocation = viewModel.getEndLocation();
                        }
                        updateLiveDataRegistration(6, viewModelEndLocation);


                        if (viewModelEndLocation != null) {
                            // read ViewModel.endLocation.getValue()
                            viewModelEndLocationGetValue = viewModelEndLocation.getValue();
                        }
                }
                if ((dirtyFlags & 0x60000080L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.coachIcon9Visible
                            viewModelCoachIcon9Visible = viewModel.getCoachIcon9Visible();
                        }
                        updateRegistration(7, viewModelCoachIcon9Visible);


                        if (viewModelCoachIcon9Visible != null) {
                            // read ViewModel.coachIcon9Visible.get()
                            viewModelCoachIcon9VisibleGet = viewModelCoachIcon9Visible.get();
                        }
                    if((dirtyFlags & 0x60000080L) != 0) {
                        if(viewModelCoachIcon9VisibleGet) {
                                dirtyFlags |= 0x100000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000000000L;
                        }
                    }


                        // read ViewModel.coachIcon9Visible.get() ? View.VISIBLE : View.GONE
                        viewModelCoachIcon9VisibleViewVISIBLEViewGONE = ((viewModelCoachIcon9VisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x60000100L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.coachIcon11Resource
                            viewModelCoachIcon11Resource = viewModel.getCoachIcon11Resource();
                        }
                        updateRegistration(8, viewModelCoachIcon11Resource);


                        if (viewModelCoachIcon11Resource != null) {
                            // read ViewModel.coachIcon11Resource.get()
                            viewModelCoachIcon11ResourceGet = viewModelCoachIcon11Resource.get();
                        }
                }
                if ((dirtyFlags & 0x60000200L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.coachIcon2Visible
                            viewModelCoachIcon2Visible = viewModel.getCoachIcon2Visible();
                        }
                        updateRegistration(9, viewModelCoachIcon2Visible);


                        if (viewModelCoachIcon2Visible != null) {
                            // read ViewModel.coachIcon2Visible.get()
                            viewModelCoachIcon2VisibleGet = viewModelCoachIcon2Visible.get();
                        }
                    if((dirtyFlags & 0x60000200L) != 0) {
                        if(viewModelCoachIcon2VisibleGet) {
                                dirtyFlags |= 0x4000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000000000L;
                        }
                    }


                        // read ViewModel.coachIcon2Visible.get() ? View.VISIBLE : View.GONE
                        viewModelCoachIcon2VisibleViewVISIBLEViewGONE = ((viewModelCoachIcon2VisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x60000400L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.coachIcon5Visible
                            viewModelCoachIcon5Visible = viewModel.getCoachIcon5Visible();
                        }
                        updateRegistration(10, viewModelCoachIcon5Visible);


                        if (viewModelCoachIcon5Visible != null) {
                            // read ViewModel.coachIcon5Visible.get()
                            viewModelCoachIcon5VisibleGet = viewModelCoachIcon5Visible.get();
                        }
                    if((dirtyFlags & 0x60000400L) != 0) {
                        if(viewModelCoachIcon5VisibleGet) {
                                dirtyFlags |= 0x40000000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000000L;
                        }
                    }


                        // read ViewModel.coachIcon5Visible.get() ? View.VISIBLE : View.GONE
                        viewModelCoachIcon5VisibleViewVISIBLEViewGONE = ((viewModelCoachIcon5VisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x60000800L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.coachIcon0Resource
                            viewModelCoachIcon0Resource = viewModel.getCoachIcon0Resource();
                        }
                        updateRegistration(11, viewModelCoachIcon0Resource);


                        if (viewModelCoachIcon0Resource != null) {
                            // read ViewModel.coachIcon0Resource.get()
                            viewModelCoachIcon0ResourceGet = viewModelCoachIcon0Resource.get();
                        }
                }
                if ((dirtyFlags & 0x60001000L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.coachIcon9Resource
                            viewModelCoachIcon9Resource = viewModel.getCoachIcon9Resource();
                        }
                        updateRegistration(12, viewModelCoachIcon9Resource);


                        if (viewModelCoachIcon9Resource != null) {
                            // read ViewModel.coachIcon9Resource.get()
                            viewModelCoachIcon9ResourceGet = viewModelCoachIcon9Resource.get();
                        }
                }
                // safeUnbox turns a null Integer from an unset LiveData into 0, so mboundView3
                // receives 0 rather than causing an unboxing NullPointerException.
                if ((dirtyFlags & 0x60002000L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.statusIcon
                            viewModelStatusIcon = viewModel.getStatusIcon();
                        }
                        updateLiveDataRegistration(13, viewModelStatusIcon);


                        if (viewModelStatusIcon != null) {
                            // read ViewModel.statusIcon.getValue()
                            viewModelStatusIconGetValue = viewModelStatusIcon.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.statusIcon.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelStatusIcon = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStatusIconGetValue);
                }
                if ((dirtyFlags & 0x60004000L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.coachIcon3Resource
                            viewModelCoachIcon3Resource = viewModel.getCoachIcon3Resource();
                        }
                        updateRegistration(14, viewModelCoachIcon3Resource);


                        if (viewModelCoachIcon3Resource != null) {
                            // read ViewModel.coachIcon3Resource.get()
                            viewModelCoachIcon3ResourceGet = viewModelCoachIcon3Resource.get();
                        }
                }
                if ((dirtyFlags & 0x60008000L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.coachIcon6Resource
                            viewModelCoachIcon6Resource = viewModel.getCoachIcon6Resource();
                        }
                        updateRegistration(15, viewModelCoachIcon6Resource);


                        if (viewModelCoachIcon6Resource != null) {
                            // read ViewModel.coachIcon6Resource.get()
                            viewModelCoachIcon6ResourceGet = viewModelCoachIcon6Resource.get();
                        }
                }
                if ((dirtyFlags & 0x60010000L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.coachIcon8Resource
                            viewModelCoachIcon8Resource = viewModel.getCoachIcon8Resource();
                        }
                        updateRegistration(16, viewModelCoachIcon8Resource);


                        if (viewModelCoachIcon8Resource != null) {
                            // read ViewModel.coachIcon8Resource.get()
                            viewModelCoachIcon8ResourceGet = viewModelCoachIcon8Resource.get();
                        }
                }
                if ((dirtyFlags & 0x60020000L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.statusText
                            viewModelStatusText = viewModel.getStatusText();
                        }
                        updateLiveDataRegistration(17, viewModelStatusText);


                        if (viewModelStatusText != null) {
                            // read ViewModel.statusText.getValue()
                            viewModelStatusTextGetValue = viewModelStatusText.getValue();
                        }
                }
                // Example: a platform value of null or "" makes isEmpty true, so mboundView5
                // becomes GONE; "2" makes it false, so mboundView5 becomes VISIBLE. mboundView6
                // receives the raw value in both cases.
                if ((dirtyFlags & 0x60040000L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.platform
                            viewModelPlatform = viewModel.getPlatform();
                        }
                        updateLiveDataRegistration(18, viewModelPlatform);


                        if (viewModelPlatform != null) {
                            // read ViewModel.platform.getValue()
                            viewModelPlatformGetValue = viewModelPlatform.getValue();
                        }


                        // read TextUtils.isEmpty(ViewModel.platform.getValue())
                        textUtilsIsEmptyViewModelPlatformGetValue = android.text.TextUtils.isEmpty(viewModelPlatformGetValue);
                    if((dirtyFlags & 0x60040000L) != 0) {
                        if(textUtilsIsEmptyViewModelPlatformGetValue) {
                                dirtyFlags |= 0x10000000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000000L;
                        }
                    }


                        // read TextUtils.isEmpty(ViewModel.platform.getValue()) ? View.GONE : View.VISIBLE
                        textUtilsIsEmptyViewModelPlatformGetValueViewGONEViewVISIBLE = ((textUtilsIsEmptyViewModelPlatformGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                if ((dirtyFlags & 0x60080000L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.coachIcon0Visible
                            viewModelCoachIcon0Visible = viewModel.getCoachIcon0Visible();
                        }
                        updateRegistration(19, viewModelCoachIcon0Visible);


                        if (viewModelCoachIcon0Visible != null) {
                            // read ViewModel.coachIcon0Visible.get()
                            viewModelCoachIcon0VisibleGet = viewModelCoachIcon0Visible.get();
                        }
                    if((dirtyFlags & 0x60080000L) != 0) {
                        if(viewModelCoachIcon0VisibleGet) {
                                dirtyFlags |= 0x10000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000000000L;
                        }
                    }


                        // read ViewModel.coachIcon0Visible.get() ? View.VISIBLE : View.GONE
                        viewModelCoachIcon0VisibleViewVISIBLEViewGONE = ((viewModelCoachIcon0VisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x60100000L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.coachIcon7Resource
                            viewModelCoachIcon7Resource = viewModel.getCoachIcon7Resource();
                        }
                        updateRegistration(20, viewModelCoachIcon7Resource);


                        if (viewModelCoachIcon7Resource != null) {
                            // read ViewModel.coachIcon7Resource.get()
                            viewModelCoachIcon7ResourceGet = viewModelCoachIcon7Resource.get();
                        }
                }
                if ((dirtyFlags & 0x60200000L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.coachIcon11Visible
                            viewModelCoachIcon11Visible = viewModel.getCoachIcon11Visible();
                        }
                        updateRegistration(21, viewModelCoachIcon11Visible);


                        if (viewModelCoachIcon11Visible != null) {
                            // read ViewModel.coachIcon11Visible.get()
                            viewModelCoachIcon11VisibleGet = viewModelCoachIcon11Visible.get();
                        }
                    if((dirtyFlags & 0x60200000L) != 0) {
                        if(viewModelCoachIcon11VisibleGet) {
                                dirtyFlags |= 0x400000000L;
                        }
                        else {
                                dirtyFlags |= 0x200000000L;
                        }
                    }


                        // read ViewModel.coachIcon11Visible.get() ? View.VISIBLE : View.GONE
                        viewModelCoachIcon11VisibleViewVISIBLEViewGONE = ((viewModelCoachIcon11VisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // safeUnbox maps a null Boolean to false, so an unset container flag hides
                // container 1.
                if ((dirtyFlags & 0x60400000L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.coachLoadingContainer1Visible
                            viewModelCoachLoadingContainer1Visible = viewModel.getCoachLoadingContainer1Visible();
                        }
                        updateLiveDataRegistration(22, viewModelCoachLoadingContainer1Visible);


                        if (viewModelCoachLoadingContainer1Visible != null) {
                            // read ViewModel.coachLoadingContainer1Visible.getValue()
                            viewModelCoachLoadingContainer1VisibleGetValue = viewModelCoachLoadingContainer1Visible.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.coachLoadingContainer1Visible.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelCoachLoadingContainer1Visible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCoachLoadingContainer1VisibleGetValue);
                    if((dirtyFlags & 0x60400000L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelCoachLoadingContainer1Visible) {
                                dirtyFlags |= 0x1000000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000000L;
                        }
                    }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.coachLoadingContainer1Visible.getValue()) ? View.VISIBLE : View.GONE
                        androidxDatabindingViewDataBindingSafeUnboxViewModelCoachLoadingContainer1VisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelCoachLoadingContainer1Visible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                        // Container 2 is fetched inside container 1's block because it has no bit
                        // of its own: changes under id 30 set bit 22. A null LiveData and a null
                        // value both unbox to false and give GONE.
                        if (viewModel != null) {
                            viewModelCoachLoadingContainer2Visible = viewModel.getCoachLoadingContainer2Visible();
                        }
                        // Id 30 must stay registered here; it is the only place that puts a
                        // listener on this LiveData.
                        updateLiveDataRegistration(30, viewModelCoachLoadingContainer2Visible);
                        viewModelCoachLoadingContainer2VisibleViewVISIBLEViewGONE = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelCoachLoadingContainer2Visible != null ? viewModelCoachLoadingContainer2Visible.getValue() : null) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x60800000L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.coachIcon1Resource
                            viewModelCoachIcon1Resource = viewModel.getCoachIcon1Resource();
                        }
                        updateRegistration(23, viewModelCoachIcon1Resource);


                        if (viewModelCoachIcon1Resource != null) {
                            // read ViewModel.coachIcon1Resource.get()
                            viewModelCoachIcon1ResourceGet = viewModelCoachIcon1Resource.get();
                        }
                }
                if ((dirtyFlags & 0x61000000L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.coachIcon10Visible
                            viewModelCoachIcon10Visible = viewModel.getCoachIcon10Visible();
                        }
                        updateRegistration(24, viewModelCoachIcon10Visible);


                        if (viewModelCoachIcon10Visible != null) {
                            // read ViewModel.coachIcon10Visible.get()
                            viewModelCoachIcon10VisibleGet = viewModelCoachIcon10Visible.get();
                        }
                    if((dirtyFlags & 0x61000000L) != 0) {
                        if(viewModelCoachIcon10VisibleGet) {
                                dirtyFlags |= 0x400000000000L;
                        }
                        else {
                                dirtyFlags |= 0x200000000000L;
                        }
                    }


                        // read ViewModel.coachIcon10Visible.get() ? View.VISIBLE : View.GONE
                        viewModelCoachIcon10VisibleViewVISIBLEViewGONE = ((viewModelCoachIcon10VisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x62000000L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.coachIcon2Resource
                            viewModelCoachIcon2Resource = viewModel.getCoachIcon2Resource();
                        }
                        updateRegistration(25, viewModelCoachIcon2Resource);


                        if (viewModelCoachIcon2Resource != null) {
                            // read ViewModel.coachIcon2Resource.get()
                            viewModelCoachIcon2ResourceGet = viewModelCoachIcon2Resource.get();
                        }
                }
                if ((dirtyFlags & 0x64000000L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.coachIcon8Visible
                            viewModelCoachIcon8Visible = viewModel.getCoachIcon8Visible();
                        }
                        updateRegistration(26, viewModelCoachIcon8Visible);


                        if (viewModelCoachIcon8Visible != null) {
                            // read ViewModel.coachIcon8Visible.get()
                            viewModelCoachIcon8VisibleGet = viewModelCoachIcon8Visible.get();
                        }
                    if((dirtyFlags & 0x64000000L) != 0) {
                        if(viewModelCoachIcon8VisibleGet) {
                                dirtyFlags |= 0x100000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000L;
                        }
                    }


                        // read ViewModel.coachIcon8Visible.get() ? View.VISIBLE : View.GONE
                        viewModelCoachIcon8VisibleViewVISIBLEViewGONE = ((viewModelCoachIcon8VisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x68000000L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.coachIcon6Visible
                            viewModelCoachIcon6Visible = viewModel.getCoachIcon6Visible();
                        }
                        updateRegistration(27, viewModelCoachIcon6Visible);


                        if (viewModelCoachIcon6Visible != null) {
                            // read ViewModel.coachIcon6Visible.get()
                            viewModelCoachIcon6VisibleGet = viewModelCoachIcon6Visible.get();
                        }
                    if((dirtyFlags & 0x68000000L) != 0) {
                        if(viewModelCoachIcon6VisibleGet) {
                                dirtyFlags |= 0x4000000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000000L;
                        }
                    }


                        // read ViewModel.coachIcon6Visible.get() ? View.VISIBLE : View.GONE
                        viewModelCoachIcon6VisibleViewVISIBLEViewGONE = ((viewModelCoachIcon6VisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Reads coachIcon1Visible and coachIcon7Visible, which share bit 28.
                if ((dirtyFlags & 0x70000000L) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.coachIcon1Visible
                            viewModelCoachIcon1Visible = viewModel.getCoachIcon1Visible();
                        }
                        updateRegistration(28, viewModelCoachIcon1Visible);


                        if (viewModelCoachIcon1Visible != null) {
                            // read ViewModel.coachIcon1Visible.get()
                            viewModelCoachIcon1VisibleGet = viewModelCoachIcon1Visible.get();
                        }
                    if((dirtyFlags & 0x70000000L) != 0) {
                        if(viewModelCoachIcon1VisibleGet) {
                                dirtyFlags |= 0x1000000000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000000000L;
                        }
                    }


                        // read ViewModel.coachIcon1Visible.get() ? View.VISIBLE : View.GONE
                        viewModelCoachIcon1VisibleViewVISIBLEViewGONE = ((viewModelCoachIcon1VisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                        // coachIcon7Visible is read inside coachIcon1's block because its changes
                        // arrive on bit 28. The && short-circuits on a null observable and gives
                        // GONE.
                        if (viewModel != null) {
                            viewModelCoachIcon7Visible = viewModel.getCoachIcon7Visible();
                        }
                        // Id 29 is the only registration for this observable, and onFieldChange
                        // sends it to the bit 28 handler.
                        updateRegistration(29, viewModelCoachIcon7Visible);
                        viewModelCoachIcon7VisibleViewVISIBLEViewGONE = ((viewModelCoachIcon7Visible != null && viewModelCoachIcon7Visible.get()) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x60000800L) != 0) {

            // Each update repeats its read block's mask, so a view is touched only when its value
            // was re-read in this pass. Locals of skipped blocks keep their defaults but are never
            // applied. setImageSrcResource receives the raw int, which is 0 when the model or the
            // observable is null.
            uk.daldetro.android.fasteroute.utils.BindingAdapters.setImageSrcResource(this.coachIcon0, viewModelCoachIcon0ResourceGet);
        }
        if ((dirtyFlags & 0x60080000L) != 0) {

            // Visibility is set directly on the view; no adapter stands between the int and the
            // view.
            this.coachIcon0.setVisibility(viewModelCoachIcon0VisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60800000L) != 0) {

            uk.daldetro.android.fasteroute.utils.BindingAdapters.setImageSrcResource(this.coachIcon1, viewModelCoachIcon1ResourceGet);
        }
        // Bit 28 covers coachIcon1Visible and coachIcon7Visible.
        if ((dirtyFlags & 0x70000000L) != 0) {

            this.coachIcon1.setVisibility(viewModelCoachIcon1VisibleViewVISIBLEViewGONE);
            // coachIcon7's visibility is applied here with coachIcon1's, while its image is
            // applied further down under bit 20.
            this.coachIcon7.setVisibility(viewModelCoachIcon7VisibleViewVISIBLEViewGONE);
        }
        // Bit 1, 29 or 30 redraws coachIcon10's image from the int read in the 0x60000002 block.
        if ((dirtyFlags & 0x60000002L) != 0) {

            uk.daldetro.android.fasteroute.utils.BindingAdapters.setImageSrcResource(this.coachIcon10, viewModelCoachIcon10ResourceGet);
        }
        if ((dirtyFlags & 0x61000000L) != 0) {

            this.coachIcon10.setVisibility(viewModelCoachIcon10VisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60000100L) != 0) {

            uk.daldetro.android.fasteroute.utils.BindingAdapters.setImageSrcResource(this.coachIcon11, viewModelCoachIcon11ResourceGet);
        }
        if ((dirtyFlags & 0x60200000L) != 0) {

            this.coachIcon11.setVisibility(viewModelCoachIcon11VisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x62000000L) != 0) {

            // Bit 25, 29 or 30 redraws coachIcon2's image.
            uk.daldetro.android.fasteroute.utils.BindingAdapters.setImageSrcResource(this.coachIcon2, viewModelCoachIcon2ResourceGet);
        }
        if ((dirtyFlags & 0x60000200L) != 0) {

            this.coachIcon2.setVisibility(viewModelCoachIcon2VisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60004000L) != 0) {

            uk.daldetro.android.fasteroute.utils.BindingAdapters.setImageSrcResource(this.coachIcon3, viewModelCoachIcon3ResourceGet);
        }
        if ((dirtyFlags & 0x60000004L) != 0) {

            this.coachIcon3.setVisibility(viewModelCoachIcon3VisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60000010L) != 0) {

            uk.daldetro.android.fasteroute.utils.BindingAdapters.setImageSrcResource(this.coachIcon4, viewModelCoachIcon4ResourceGet);
        }
        if ((dirtyFlags & 0x60000020L) != 0) {

            this.coachIcon4.setVisibility(viewModelCoachIcon4VisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60000001L) != 0) {

            uk.daldetro.android.fasteroute.utils.BindingAdapters.setImageSrcResource(this.coachIcon5, viewModelCoachIcon5ResourceGet);
        }
        if ((dirtyFlags & 0x60000400L) != 0) {

            this.coachIcon5.setVisibility(viewModelCoachIcon5VisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60008000L) != 0) {

            uk.daldetro.android.fasteroute.utils.BindingAdapters.setImageSrcResource(this.coachIcon6, viewModelCoachIcon6ResourceGet);
        }
        if ((dirtyFlags & 0x68000000L) != 0) {

            this.coachIcon6.setVisibility(viewModelCoachIcon6VisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60100000L) != 0) {

            // Bit 20, 29 or 30 redraws coachIcon7's image, separate from its visibility above.
            uk.daldetro.android.fasteroute.utils.BindingAdapters.setImageSrcResource(this.coachIcon7, viewModelCoachIcon7ResourceGet);
        }
        if ((dirtyFlags & 0x60010000L) != 0) {

            uk.daldetro.android.fasteroute.utils.BindingAdapters.setImageSrcResource(this.coachIcon8, viewModelCoachIcon8ResourceGet);
        }
        if ((dirtyFlags & 0x64000000L) != 0) {

            this.coachIcon8.setVisibility(viewModelCoachIcon8VisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60001000L) != 0) {

            uk.daldetro.android.fasteroute.utils.BindingAdapters.setImageSrcResource(this.coachIcon9, viewModelCoachIcon9ResourceGet);
        }
        if ((dirtyFlags & 0x60000080L) != 0) {

            this.coachIcon9.setVisibility(viewModelCoachIcon9VisibleViewVISIBLEViewGONE);
        }
        // Bit 22 covers both container flags.
        if ((dirtyFlags & 0x60400000L) != 0) {

            this.coachLoadingContainer1.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelCoachLoadingContainer1VisibleViewVISIBLEViewGONE);
            this.coachLoadingContainer2.setVisibility(viewModelCoachLoadingContainer2VisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60000008L) != 0) {

            // TextViewBindingAdapter.setText receives null while scheduledTime is unset.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelScheduledTimeGetValue);
        }
            if ((dirtyFlags & 0x60000040L) != 0) {

                // Bit 6, 29 or 30 writes endLocation into mboundView2.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelEndLocationGetValue);
            }
        if ((dirtyFlags & 0x60002000L) != 0) {

            // Receives the unboxed statusIcon value, 0 when it is null.
            uk.daldetro.android.fasteroute.utils.BindingAdapters.setImageSrcResource(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxViewModelStatusIcon);
        }
        if ((dirtyFlags & 0x60020000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelStatusTextGetValue);
        }
        if ((dirtyFlags & 0x60040000L) != 0) {

            // Both platform views are updated in one step from one read, so mboundView5's
            // visibility always matches whether mboundView6's text is empty.
            this.mboundView5.setVisibility(textUtilsIsEmptyViewModelPlatformGetValueViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelPlatformGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.coachIcon5Resource
        flag 1 (0x2L): viewModel.coachIcon10Resource
        flag 2 (0x4L): viewModel.coachIcon3Visible
        flag 3 (0x8L): viewModel.scheduledTime
        flag 4 (0x10L): viewModel.coachIcon4Resource
        flag 5 (0x20L): viewModel.coachIcon4Visible
        flag 6 (0x40L): viewModel.endLocation
        flag 7 (0x80L): viewModel.coachIcon9Visible
        flag 8 (0x100L): viewModel.coachIcon11Resource
        flag 9 (0x200L): viewModel.coachIcon2Visible
        flag 10 (0x400L): viewModel.coachIcon5Visible
        flag 11 (0x800L): viewModel.coachIcon0Resource
        flag 12 (0x1000L): viewModel.coachIcon9Resource
        flag 13 (0x2000L): viewModel.statusIcon
        flag 14 (0x4000L): viewModel.coachIcon3Resource
        flag 15 (0x8000L): viewModel.coachIcon6Resource
        flag 16 (0x10000L): viewModel.coachIcon8Resource
        flag 17 (0x20000L): viewModel.statusText
        flag 18 (0x40000L): viewModel.platform
        flag 19 (0x80000L): viewModel.coachIcon0Visible
        flag 20 (0x100000L): viewModel.coachIcon7Resource
        flag 21 (0x200000L): viewModel.coachIcon11Visible
        flag 22 (0x400000L): viewModel.coachLoadingContainer1Visible, viewModel.coachLoadingContainer2Visible
        flag 23 (0x800000L): viewModel.coachIcon1Resource
        flag 24 (0x1000000L): viewModel.coachIcon10Visible
        flag 25 (0x2000000L): viewModel.coachIcon2Resource
        flag 26 (0x4000000L): viewModel.coachIcon8Visible
        flag 27 (0x8000000L): viewModel.coachIcon6Visible
        flag 28 (0x10000000L): viewModel.coachIcon1Visible, viewModel.coachIcon7Visible
        flag 29 (0x20000000L): viewModel
        flag 30 (0x40000000L): null
        flag 31 (0x80000000L): viewModel.coachIcon8Visible.get() ? View.VISIBLE : View.GONE
        flag 32 (0x100000000L): viewModel.coachIcon8Visible.get() ? View.VISIBLE : View.GONE
        flag 33 (0x200000000L): viewModel.coachIcon11Visible.get() ? View.VISIBLE : View.GONE
        flag 34 (0x400000000L): viewModel.coachIcon11Visible.get() ? View.VISIBLE : View.GONE
        flag 35 (0x800000000L): safeUnbox(viewModel.coachLoadingContainer1Visible.getValue()) ? View.VISIBLE : View.GONE
        flag 36 (0x1000000000L): safeUnbox(viewModel.coachLoadingContainer1Visible.getValue()) ? View.VISIBLE : View.GONE
        flag 37 (0x2000000000L): viewModel.coachIcon6Visible.get() ? View.VISIBLE : View.GONE
        flag 38 (0x4000000000L): viewModel.coachIcon6Visible.get() ? View.VISIBLE : View.GONE
        flag 39 (0x8000000000L): TextUtils.isEmpty(viewModel.platform.getValue()) ? View.GONE : View.VISIBLE
        flag 40 (0x10000000000L): TextUtils.isEmpty(viewModel.platform.getValue()) ? View.GONE : View.VISIBLE
        flag 41 (0x20000000000L): viewModel.coachIcon5Visible.get() ? View.VISIBLE : View.GONE
        flag 42 (0x40000000000L): viewModel.coachIcon5Visible.get() ? View.VISIBLE : View.GONE
        flag 43 (0x80000000000L): viewModel.coachIcon3Visible.get() ? View.VISIBLE : View.GONE
        flag 44 (0x100000000000L): viewModel.coachIcon3Visible.get() ? View.VISIBLE : View.GONE
        flag 45 (0x200000000000L): viewModel.coachIcon10Visible.get() ? View.VISIBLE : View.GONE
        flag 46 (0x400000000000L): viewModel.coachIcon10Visible.get() ? View.VISIBLE : View.GONE
        flag 47 (0x800000000000L): viewModel.coachIcon1Visible.get() ? View.VISIBLE : View.GONE
        flag 48 (0x1000000000000L): viewModel.coachIcon1Visible.get() ? View.VISIBLE : View.GONE
        flag 49 (0x2000000000000L): viewModel.coachIcon2Visible.get() ? View.VISIBLE : View.GONE
        flag 50 (0x4000000000000L): viewModel.coachIcon2Visible.get() ? View.VISIBLE : View.GONE
        flag 51 (0x8000000000000L): viewModel.coachIcon0Visible.get() ? View.VISIBLE : View.GONE
        flag 52 (0x10000000000000L): viewModel.coachIcon0Visible.get() ? View.VISIBLE : View.GONE
        flag 53 (0x20000000000000L): viewModel.coachIcon4Visible.get() ? View.VISIBLE : View.GONE
        flag 54 (0x40000000000000L): viewModel.coachIcon4Visible.get() ? View.VISIBLE : View.GONE
        flag 55 (0x80000000000000L): viewModel.coachIcon9Visible.get() ? View.VISIBLE : View.GONE
        flag 56 (0x100000000000000L): viewModel.coachIcon9Visible.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
