/*
 * Gives typed access to the home_tasks_item layout, whose root is a MaterialCardView, and holds
 * the one bindable value it shows, a HomeTasksService. The default-component inflate and bind
 * forms delegate to deprecated ones, which call ViewDataBinding.inflateInternal or bind with the
 * home_tasks_item layout id. Callers set the item through setMyItem, which the subclass implements
 * by storing mMyItem and scheduling a rebind. getMyItem returns whatever was stored last, or null
 * before any call.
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
public abstract class HomeTasksItemBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.card.MaterialCardView containerView;

    /**
     * The subclass setter writes this and raises a dirty flag; assigning it directly raises none,
     * so the views would not refresh.
     */
    @Bindable
    protected com.valrorio.winjigo.parentmoe.revamp.uiModules.home.models.HomeTasksService mMyItem;

    protected HomeTasksItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.card.MaterialCardView containerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerView = containerView;
    }

    /**
     * Null is accepted; the subclass then binds the defaults it uses for a missing item.
     */
    public abstract void setMyItem(@Nullable com.valrorio.winjigo.parentmoe.revamp.uiModules.home.models.HomeTasksService myItem);

    @Nullable
    public com.valrorio.winjigo.parentmoe.revamp.uiModules.home.models.HomeTasksService getMyItem() {
        return mMyItem;
    }

    @NonNull
    public static HomeTasksItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeTasksItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (HomeTasksItemBinding) ViewDataBinding.inflateInternal(inflater, com.valrorio.winjigo.parentmoe.R.layout.home_tasks_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HomeTasksItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeTasksItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (HomeTasksItemBinding) ViewDataBinding.inflateInternal(inflater, com.valrorio.winjigo.parentmoe.R.layout.home_tasks_item, null, false, bindingComponent);
    }

    public static HomeTasksItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeTasksItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (HomeTasksItemBinding)bind(bindingComponent, view, com.valrorio.winjigo.parentmoe.R.layout.home_tasks_item);
    }
}
