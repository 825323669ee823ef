/*
 * Gives typed access to the activity_auth layout, which exposes no views by id, only its root.
 * Each inflate overload passes that layout id to ViewDataBinding.inflateInternal, and bind wraps a
 * view that is already inflated. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() through.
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
public abstract class ActivityAuthBinding extends ViewDataBinding {

    /**
     * _localFieldCount is the number of observed fields the subclass tracks;
     * ActivityAuthBindingImpl passes 0.
     */
    protected ActivityAuthBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityAuthBinding) ViewDataBinding.inflateInternal(inflater, com.valrorio.winjigo.parentmoe.R.layout.activity_auth, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, LayoutInflater builds no layout params from
        // the root's layout_ attributes, because it needs a parent to make them.
        return (ActivityAuthBinding) ViewDataBinding.inflateInternal(inflater, com.valrorio.winjigo.parentmoe.R.layout.activity_auth, null, false, bindingComponent);
    }

    public static ActivityAuthBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAuthBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the view having been inflated from activity_auth, since bind looks
        // the binding up by that layout id.
        return (ActivityAuthBinding)bind(bindingComponent, view, com.valrorio.winjigo.parentmoe.R.layout.activity_auth);
    }
}
