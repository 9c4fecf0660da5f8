/*
 * Declares the favourite boards view binding: its DynamicListView and title TextView as public
 * fields and a FavouriteBoardsViewModel slot. Static inflate helpers build a binding from
 * R.layout.vi_favourite_boards.
 */
package uk.daldetro.android.fasteroute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nhaarman.listviewanimations.itemmanipulation.DynamicListView;

import uk.daldetro.android.fasteroute.R;
import uk.daldetro.android.fasteroute.views.viewmodels.FavouriteBoardsViewModel;

public abstract class ViFavouriteBoardsBinding extends ViewDataBinding {
    @NonNull
    public final DynamicListView boardsList;
    @NonNull
    public final TextView title;
    /**
     * Stored by the subclass's setViewModel; null until one is set.
     */
    protected FavouriteBoardsViewModel mViewModel;

    protected ViFavouriteBoardsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DynamicListView boardsList
        , TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.boardsList = boardsList;
        this.title = title;
    }
    public abstract void setViewModel(@Nullable FavouriteBoardsViewModel viewModel);


    /**
     * attachToRoot has the same meaning as in LayoutInflater: when true, the inflated view is
     * added to root.
     */
    @NonNull
    public static ViFavouriteBoardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViFavouriteBoardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns the binding created for it; the cast
        // works only if that layout's binding is this type.
        return ViewDataBinding.<ViFavouriteBoardsBinding>inflateInternal(inflater, R.layout.vi_favourite_boards, root, attachToRoot, bindingComponent);
    }
}
