/*
 * Gives typed access to the materials_list_item layout, exposing only the assignmentStatus
 * TextView. It holds the two bindable values the layout shows: a MaterialObject task and an
 * Android Context. Each value has a getter here and an abstract setter, which the subclass
 * implements by storing the value and scheduling a rebind; both getters return null until set. The
 * static inflate and bind overloads reach ViewDataBinding.inflateInternal or bind with the
 * materials_list_item layout id, the short forms supplying DataBindingUtil's default component.
 */
package com.valrorio.winjigo.parentmoe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * This class holds all view objects with an ID defined in this layout file.
 */
@SuppressWarnings("unchecked")
public abstract class MaterialsListItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView assignmentStatus;

    /**
     * Assigned by setMyTask; setting the field directly raises no dirty bit, so the views would
     * not refresh.
     */
    @Bindable
    protected com.valrorio.winjigo.parentmoe.revamp.models.home.response.taskListing.MaterialObject mMyTask;

    /**
     * Passed into the task's date and status text lookups during binding; setting it alone
     * refreshes only those two texts.
     */
    @Bindable
    protected android.content.Context mContext;

    protected MaterialsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView assignmentStatus
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.assignmentStatus = assignmentStatus;
    }

    public abstract void setMyTask(@Nullable com.valrorio.winjigo.parentmoe.revamp.models.home.response.taskListing.MaterialObject myTask);

    @Nullable
    public com.valrorio.winjigo.parentmoe.revamp.models.home.response.taskListing.MaterialObject getMyTask() {
        return mMyTask;
    }

    /**
     * May be called before or after setMyTask; until it is called, the task's date and status are
     * computed with a null context.
     */
    public abstract void setContext(@Nullable android.content.Context context);

    @Nullable
    public android.content.Context getContext() {
        return mContext;
    }

    @NonNull
    public static MaterialsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MaterialsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (MaterialsListItemBinding) ViewDataBinding.inflateInternal(inflater, com.valrorio.winjigo.parentmoe.R.layout.materials_list_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MaterialsListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MaterialsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (MaterialsListItemBinding) ViewDataBinding.inflateInternal(inflater, com.valrorio.winjigo.parentmoe.R.layout.materials_list_item, null, false, bindingComponent);
    }

    public static MaterialsListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MaterialsListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (MaterialsListItemBinding)bind(bindingComponent, view, com.valrorio.winjigo.parentmoe.R.layout.materials_list_item);
    }
}
