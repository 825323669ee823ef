/*
 * Declares the binding for the timetable_item_pager_item layout, whose only bound view is a
 * RecyclerView exposed as pagerItemRv. There are no variables, so the binding only gives typed
 * access to that list. The static inflate and bind overloads all end in inflateInternal or bind
 * with this layout's id. The shorter forms supply the default binding component.
 */
package com.valrorio.winjigo.parentmoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * This class holds all view objects with an ID defined in this layout file.
 */
@SuppressWarnings("unchecked")
public abstract class TimetableItemPagerItemBinding extends ViewDataBinding {

    /**
     * This view is also the layout's root, so getRoot and this field refer to the same
     * RecyclerView.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView pagerItemRv;

    /**
     * The subclass passes the view mapped at position 0 and a field count of zero.
     */
    protected TimetableItemPagerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView pagerItemRv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pagerItemRv = pagerItemRv;
    }

    @NonNull
    public static TimetableItemPagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TimetableItemPagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout params and may be null.
        return (TimetableItemPagerItemBinding) ViewDataBinding.inflateInternal(inflater, com.valrorio.winjigo.parentmoe.R.layout.timetable_item_pager_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TimetableItemPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TimetableItemPagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // There is no parent here, so the view comes back detached and without layout params from
        // a parent.
        return (TimetableItemPagerItemBinding) ViewDataBinding.inflateInternal(inflater, com.valrorio.winjigo.parentmoe.R.layout.timetable_item_pager_item, null, false, bindingComponent);
    }

    /**
     * Wraps a view of this layout that was already inflated, for example by a plain
     * LayoutInflater, instead of inflating a new one.
     */
    public static TimetableItemPagerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TimetableItemPagerItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (TimetableItemPagerItemBinding)bind(bindingComponent, view, com.valrorio.winjigo.parentmoe.R.layout.timetable_item_pager_item);
    }
}
