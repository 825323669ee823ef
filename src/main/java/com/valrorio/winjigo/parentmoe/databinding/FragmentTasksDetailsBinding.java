/*
 * Exposes the fragment_tasks_details layout's back image, item RecyclerView, title text and an
 * included shimmer layout's binding as typed final fields. Static factories inflate that layout or
 * wrap an existing view. Each factory passes this layout's resource id to the library's
 * inflateInternal or bind and casts the result. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
public abstract class FragmentTasksDetailsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView back;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView itemsRv;

    /**
     * Not a view but the binding of the included materials_list_item_shimmer layout, so that
     * layout's views are reached through it.
     */
    @NonNull
    public final com.valrorio.winjigo.parentmoe.databinding.MaterialsListItemShimmerBinding materialsShimmer;

    @NonNull
    public final android.widget.TextView taskTitle;

    /**
     * Called only by subclasses with views already found in the tree; the local field count goes
     * to the base for observable tracking.
     */
    protected FragmentTasksDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView back
        , androidx.recyclerview.widget.RecyclerView itemsRv
        , com.valrorio.winjigo.parentmoe.databinding.MaterialsListItemShimmerBinding materialsShimmer
        , android.widget.TextView taskTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.itemsRv = itemsRv;
        this.materialsShimmer = materialsShimmer;
        this.taskTitle = taskTitle;
    }

@NonNull
    public static FragmentTasksDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

/**
 * Overload that takes an explicit binding component; with attachToRoot false, root only supplies
 * layout parameters.
 */
@NonNull
    @Deprecated
    public static FragmentTasksDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentTasksDetailsBinding) ViewDataBinding.inflateInternal(inflater, com.valrorio.winjigo.parentmoe.R.layout.fragment_tasks_details, root, attachToRoot, bindingComponent);
    }

@NonNull
    public static FragmentTasksDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

@NonNull
    @Deprecated
    public static FragmentTasksDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Null parent and attachToRoot false, so the returned view is detached.
        return (FragmentTasksDetailsBinding) ViewDataBinding.inflateInternal(inflater, com.valrorio.winjigo.parentmoe.R.layout.fragment_tasks_details, null, false, bindingComponent);
    }

    public static FragmentTasksDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the binding found for view under this layout id is of this type.
     */
    @Deprecated
    public static FragmentTasksDetailsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentTasksDetailsBinding)bind(bindingComponent, view, com.valrorio.winjigo.parentmoe.R.layout.fragment_tasks_details);
    }
}
