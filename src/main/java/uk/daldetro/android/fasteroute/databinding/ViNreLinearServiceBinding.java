/*
 * Declares the binding for the linear-service layout: it exposes the single bound view, an
 * ExpandedListView for calling points, and holds the current NRELinearServiceViewModel, while a
 * subclass decides what setViewModel does. The static inflate methods build it through
 * ViewDataBinding.inflateInternal for R.layout.vi_nre_linear_service, so callers get whichever
 * binding class is mapped to that layout.
 */
package uk.daldetro.android.fasteroute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import uk.daldetro.android.fasteroute.R;
import uk.daldetro.android.fasteroute.utils.views.ExpandedListView;
import uk.daldetro.android.fasteroute.views.viewmodels.NRELinearServiceViewModel;

public abstract class ViNreLinearServiceBinding extends ViewDataBinding {

    public final ExpandedListView viLinearServiceCallingPointsList;
    protected NRELinearServiceViewModel mViewModel;

    /**
     * _localFieldCount sizes the superclass's table of observable registrations; the concrete
     * subclass passes 0.
     */
    protected ViNreLinearServiceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ExpandedListView viLinearServiceCallingPointsList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viLinearServiceCallingPointsList = viLinearServiceCallingPointsList;
    }

    public abstract void setViewModel(NRELinearServiceViewModel viewModel);

    public NRELinearServiceViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Falls back to the process-wide default DataBindingComponent, which stays null unless one has
     * been set.
     */
    public static ViNreLinearServiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViNreLinearServiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        // inflateInternal builds the binding registered for R.layout.vi_nre_linear_service. With
        // attachToRoot false, root is used only for layout parameters.
        return ViewDataBinding.<ViNreLinearServiceBinding>inflateInternal(inflater, R.layout.vi_nre_linear_service, root, attachToRoot, component);
    }
}
