/*
 * Exposes the fragment_updates layout's CoordinatorLayout, TabLayout and ViewPager2 as typed final
 * fields. Static factories inflate that layout or wrap an already inflated view. Each factory
 * passes this layout's resource id to the library's inflateInternal or bind and casts the result.
 * Overloads without a component use DataBindingUtil.getDefaultComponent().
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
public abstract class FragmentUpdatesBinding extends ViewDataBinding {

    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mainContent;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabsUpdates;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPagerUpdates;

    /**
     * Only subclasses call this, passing the three views found in the tree; the local field count
     * is forwarded to the base.
     */
    protected FragmentUpdatesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.coordinatorlayout.widget.CoordinatorLayout mainContent
        , com.google.android.material.tabs.TabLayout tabsUpdates
        , androidx.viewpager2.widget.ViewPager2 viewPagerUpdates
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainContent = mainContent;
        this.tabsUpdates = tabsUpdates;
        this.viewPagerUpdates = viewPagerUpdates;
    }

/**
 * With attachToRoot false, root only supplies layout parameters; with true the inflated tree is
 * added to it.
 */
@NonNull
    public static FragmentUpdatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

@NonNull
    @Deprecated
    public static FragmentUpdatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentUpdatesBinding) ViewDataBinding.inflateInternal(inflater, com.valrorio.winjigo.parentmoe.R.layout.fragment_updates, root, attachToRoot, bindingComponent);
    }

@NonNull
    public static FragmentUpdatesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

/**
 * Overload with an explicit component; it inflates with no parent, so the result is detached.
 */
@NonNull
    @Deprecated
    public static FragmentUpdatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentUpdatesBinding) ViewDataBinding.inflateInternal(inflater, com.valrorio.winjigo.parentmoe.R.layout.fragment_updates, null, false, bindingComponent);
    }

    public static FragmentUpdatesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on the binding found for view under this layout id being of this type.
     */
    @Deprecated
    public static FragmentUpdatesBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentUpdatesBinding)bind(bindingComponent, view, com.valrorio.winjigo.parentmoe.R.layout.fragment_updates);
    }
}
