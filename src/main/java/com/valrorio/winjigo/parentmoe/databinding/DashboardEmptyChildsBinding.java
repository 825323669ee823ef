/*
 * Holds typed references to the dashboard_empty_childs views: the parentName text, two add-child
 * buttons, a loader progress bar and the emptyChildLayout container. The subclass supplies them
 * once through the constructor, and the fields stay fixed afterwards. The static inflate overloads
 * create the layout through ViewDataBinding.inflateInternal, and the bind overloads attach a
 * binding to a view tree that already exists.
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
public abstract class DashboardEmptyChildsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button addChild;

    @NonNull
    public final android.widget.Button addChildQr;

    /**
     * emptyChildLayout is the same object getRoot() returns, because the subclass fills it from
     * slot 0, the root.
     */
    @NonNull
    public final android.widget.LinearLayout emptyChildLayout;

    @NonNull
    public final android.widget.ProgressBar loader;

    @NonNull
    public final android.widget.TextView parentName;

    /**
     * Parameters come in field order, so addChild and addChildQr, both Buttons, must not be
     * swapped; the compiler would not catch it.
     */
    protected DashboardEmptyChildsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button addChild
        , android.widget.Button addChildQr
        , android.widget.LinearLayout emptyChildLayout
        , android.widget.ProgressBar loader
        , android.widget.TextView parentName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addChild = addChild;
        this.addChildQr = addChildQr;
        this.emptyChildLayout = emptyChildLayout;
        this.loader = loader;
        this.parentName = parentName;
    }

    @NonNull
    public static DashboardEmptyChildsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated overload, passing the process-wide default as the component
        // argument.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DashboardEmptyChildsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DashboardEmptyChildsBinding) ViewDataBinding.inflateInternal(inflater, com.valrorio.winjigo.parentmoe.R.layout.dashboard_empty_childs, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DashboardEmptyChildsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DashboardEmptyChildsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the caller decides where to add the returned root.
        return (DashboardEmptyChildsBinding) ViewDataBinding.inflateInternal(inflater, com.valrorio.winjigo.parentmoe.R.layout.dashboard_empty_childs, null, false, bindingComponent);
    }

    public static DashboardEmptyChildsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DashboardEmptyChildsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (DashboardEmptyChildsBinding)bind(bindingComponent, view, com.valrorio.winjigo.parentmoe.R.layout.dashboard_empty_childs);
    }
}
