/*
 * Declares the binding for the timetable_item_shimmer layout, whose root is a shimmer-library
 * ShimmerFrameLayout exposed as shimmerContainer. The binding has no variables; it only gives
 * typed access to that container, whose loading animation belongs to the Shimmer library. The
 * static inflate and bind overloads pass this layout's id to inflateInternal or bind. The shorter
 * forms supply the default binding component.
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
public abstract class TimetableItemShimmerBinding extends ViewDataBinding {

    /**
     * This view is also the layout's root, so getRoot and this field refer to the same container.
     */
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerContainer;

    /**
     * The subclass passes the view mapped at position 0 and a field count of zero.
     */
    protected TimetableItemShimmerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.facebook.shimmer.ShimmerFrameLayout shimmerContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shimmerContainer = shimmerContainer;
    }

    @NonNull
    public static TimetableItemShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TimetableItemShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the container is added to root; with false, root only supplies
        // layout params and may be null.
        return (TimetableItemShimmerBinding) ViewDataBinding.inflateInternal(inflater, com.valrorio.winjigo.parentmoe.R.layout.timetable_item_shimmer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TimetableItemShimmerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TimetableItemShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // There is no parent, so the container comes back detached and without layout params from
        // a parent.
        return (TimetableItemShimmerBinding) ViewDataBinding.inflateInternal(inflater, com.valrorio.winjigo.parentmoe.R.layout.timetable_item_shimmer, null, false, bindingComponent);
    }

    /**
     * Wraps a container of this layout that was inflated elsewhere, for example by a plain
     * LayoutInflater, instead of inflating a new one.
     */
    public static TimetableItemShimmerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TimetableItemShimmerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (TimetableItemShimmerBinding)bind(bindingComponent, view, com.valrorio.winjigo.parentmoe.R.layout.timetable_item_shimmer);
    }
}
