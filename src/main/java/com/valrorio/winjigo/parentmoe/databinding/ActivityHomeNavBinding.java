/*
 * Gives typed, non-null handles to the four id'd views of activity_home_nav: the app bar, the
 * toolbar, the fragment container and the bottom navigation. The subclass resolves these views
 * once in its constructor and passes them up here. They are stored in final fields, so they never
 * change for the life of the binding. The static inflate and bind overloads all lead to
 * ViewDataBinding.inflateInternal or bind with the activity_home_nav layout id.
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
public abstract class ActivityHomeNavBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout homeAppBar;

    @NonNull
    public final androidx.fragment.app.FragmentContainerView homeFragment;

    @NonNull
    public final androidx.appcompat.widget.Toolbar homeToolbar;

    @NonNull
    public final com.google.android.material.bottomnavigation.BottomNavigationView navigationBottom;

    /**
     * Arguments come in field declaration order, not view-index order; the subclass reorders them
     * when it casts its bindings slots.
     */
    protected ActivityHomeNavBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout homeAppBar
        , androidx.fragment.app.FragmentContainerView homeFragment
        , androidx.appcompat.widget.Toolbar homeToolbar
        , com.google.android.material.bottomnavigation.BottomNavigationView navigationBottom
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeAppBar = homeAppBar;
        this.homeFragment = homeFragment;
        this.homeToolbar = homeToolbar;
        this.navigationBottom = navigationBottom;
    }

    @NonNull
    public static ActivityHomeNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, which is null unless DataBindingUtil.setDefaultComponent
        // was called.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHomeNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityHomeNavBinding) ViewDataBinding.inflateInternal(inflater, com.valrorio.winjigo.parentmoe.R.layout.activity_home_nav, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityHomeNavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHomeNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the returned root is detached and gets no layout params from its layout_
        // attributes until the caller adds it to a parent.
        return (ActivityHomeNavBinding) ViewDataBinding.inflateInternal(inflater, com.valrorio.winjigo.parentmoe.R.layout.activity_home_nav, null, false, bindingComponent);
    }

    public static ActivityHomeNavBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHomeNavBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view that was already inflated from activity_home_nav and casts the result to
        // this type.
        return (ActivityHomeNavBinding)bind(bindingComponent, view, com.valrorio.winjigo.parentmoe.R.layout.activity_home_nav);
    }
}
