/*
 * Exposes the four id-bearing views of the fragment_general_browser layout (app bar, progress bar,
 * toolbar and WebView) as typed final fields. Static factories inflate that layout or wrap an
 * already inflated view. Each factory passes this layout's resource id to the library's
 * inflateInternal or bind and casts the result to this type. Overloads without a component use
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
public abstract class FragmentGeneralBrowserBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;

    @NonNull
    public final android.widget.ProgressBar progressBar4;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.webkit.WebView webView1;

    /**
     * Only subclasses call this, passing views already found in the tree; _localFieldCount goes to
     * the base for observable tracking.
     */
    protected FragmentGeneralBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , android.widget.ProgressBar progressBar4
        , androidx.appcompat.widget.Toolbar toolbar
        , android.webkit.WebView webView1
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.progressBar4 = progressBar4;
        this.toolbar = toolbar;
        this.webView1 = webView1;
    }

/**
 * With attachToRoot false, root only supplies layout parameters; with true the inflated tree is
 * added to it.
 */
@NonNull
    public static FragmentGeneralBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

@NonNull
    @Deprecated
    public static FragmentGeneralBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentGeneralBrowserBinding) ViewDataBinding.inflateInternal(inflater, com.valrorio.winjigo.parentmoe.R.layout.fragment_general_browser, root, attachToRoot, bindingComponent);
    }

@NonNull
    public static FragmentGeneralBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

/**
 * Inflates with no parent, so the returned root is detached and gets no parent layout parameters.
 */
@NonNull
    @Deprecated
    public static FragmentGeneralBrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentGeneralBrowserBinding) ViewDataBinding.inflateInternal(inflater, com.valrorio.winjigo.parentmoe.R.layout.fragment_general_browser, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from fragment_general_browser; the cast relies on the binding
     * found for that layout id being of this type.
     */
    public static FragmentGeneralBrowserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGeneralBrowserBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentGeneralBrowserBinding)bind(bindingComponent, view, com.valrorio.winjigo.parentmoe.R.layout.fragment_general_browser);
    }
}
