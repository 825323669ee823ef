/*
 * Gives typed access to the materials_list_item_shimmer layout and declares no bindable value. Its
 * only exposed view is the root, a ShimmerFrameLayout from the Facebook shimmer library. The
 * inflate overloads reach ViewDataBinding.inflateInternal with the materials_list_item_shimmer
 * layout id, the short forms supplying DataBindingUtil's default component, and bind wraps a view
 * that is already inflated. Callers work with shimmerContainer directly, since nothing in the
 * binding writes to it.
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
public abstract class MaterialsListItemShimmerBinding extends ViewDataBinding {

    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerContainer;

    /**
     * The shimmer container arrives already located by the subclass and is stored as given.
     */
    protected MaterialsListItemShimmerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.facebook.shimmer.ShimmerFrameLayout shimmerContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shimmerContainer = shimmerContainer;
    }

    @NonNull
    public static MaterialsListItemShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MaterialsListItemShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (MaterialsListItemShimmerBinding) ViewDataBinding.inflateInternal(inflater, com.valrorio.winjigo.parentmoe.R.layout.materials_list_item_shimmer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MaterialsListItemShimmerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MaterialsListItemShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (MaterialsListItemShimmerBinding) ViewDataBinding.inflateInternal(inflater, com.valrorio.winjigo.parentmoe.R.layout.materials_list_item_shimmer, null, false, bindingComponent);
    }

    public static MaterialsListItemShimmerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MaterialsListItemShimmerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast only holds when view is the root of materials_list_item_shimmer; that layout id
        // selects which binding class is built.
        return (MaterialsListItemShimmerBinding)bind(bindingComponent, view, com.valrorio.winjigo.parentmoe.R.layout.materials_list_item_shimmer);
    }
}
