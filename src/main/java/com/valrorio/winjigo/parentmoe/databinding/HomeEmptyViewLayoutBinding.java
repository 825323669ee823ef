/*
 * Gives typed access to three views of the home_empty_view_layout layout: the LinearLayout
 * container, the TextView course and the ImageView icon. Callers never construct the class
 * directly. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id,
 * and both bind overloads wrap a view that is already inflated. The shorter forms pick
 * DataBindingUtil's default binding component and delegate to the deprecated forms that take one
 * explicitly. A concrete subclass locates the views and passes them to the protected constructor,
 * which only stores them in the final fields.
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
public abstract class HomeEmptyViewLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout container;

    @NonNull
    public final android.widget.TextView course;

    @NonNull
    public final android.widget.ImageView icon;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the views arrive
     * already located and are stored as given.
     */
    protected HomeEmptyViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout container
        , android.widget.TextView course
        , android.widget.ImageView icon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.course = course;
        this.icon = icon;
    }

    @NonNull
    public static HomeEmptyViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeEmptyViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // returned unattached, following LayoutInflater.
        return (HomeEmptyViewLayoutBinding) ViewDataBinding.inflateInternal(inflater, com.valrorio.winjigo.parentmoe.R.layout.home_empty_view_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HomeEmptyViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeEmptyViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (HomeEmptyViewLayoutBinding) ViewDataBinding.inflateInternal(inflater, com.valrorio.winjigo.parentmoe.R.layout.home_empty_view_layout, null, false, bindingComponent);
    }

    public static HomeEmptyViewLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeEmptyViewLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (HomeEmptyViewLayoutBinding)bind(bindingComponent, view, com.valrorio.winjigo.parentmoe.R.layout.home_empty_view_layout);
    }
}
