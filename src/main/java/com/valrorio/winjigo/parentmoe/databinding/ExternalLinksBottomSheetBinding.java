/*
 * Gives typed access to the two views with IDs in the external_links_bottom_sheet layout: a
 * dismiss text and the RecyclerView of links. It also offers the static ways to create that
 * binding. Every inflate overload ends in ViewDataBinding.inflateInternal with the same layout
 * resource, and the bind overloads wrap a view that is already inflated. The short forms fill in
 * DataBindingUtil's default component. The concrete subclass supplies both views once, through the
 * protected constructor.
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
public abstract class ExternalLinksBottomSheetBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView dismiss;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView externalLinksRv;

    /**
     * The subclass passes the views in this parameter order, so reordering them here must be
     * matched in its super call.
     */
    protected ExternalLinksBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView dismiss
        , androidx.recyclerview.widget.RecyclerView externalLinksRv
    ) {
        // _localFieldCount tells the base class how many observable fields to watch; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.dismiss = dismiss;
        this.externalLinksRv = externalLinksRv;
    }

    @NonNull
    public static ExternalLinksBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, so callers without a custom component get the same
        // result as the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ExternalLinksBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ExternalLinksBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, com.valrorio.winjigo.parentmoe.R.layout.external_links_bottom_sheet, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ExternalLinksBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ExternalLinksBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a hierarchy itself.
        return (ExternalLinksBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, com.valrorio.winjigo.parentmoe.R.layout.external_links_bottom_sheet, null, false, bindingComponent);
    }

    public static ExternalLinksBottomSheetBinding bind(@NonNull View view) {
        // Like inflate, this delegates to the overload that takes a component and supplies the
        // default one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExternalLinksBottomSheetBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the shared bind logic which binding class to build for this view.
        return (ExternalLinksBottomSheetBinding)bind(bindingComponent, view, com.valrorio.winjigo.parentmoe.R.layout.external_links_bottom_sheet);
    }
}
