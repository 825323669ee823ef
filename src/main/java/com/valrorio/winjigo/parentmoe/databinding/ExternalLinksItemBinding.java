/*
 * Exposes the linkLl row of the external_links_item layout and holds its one data variable, an
 * ExternalLinkKTX, for the concrete subclass to render. The variable is written through the
 * abstract setMyItem and read back through getMyItem. Static inflate and bind overloads create the
 * binding for this layout, and the shorter ones use DataBindingUtil's default component.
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
public abstract class ExternalLinksItemBinding extends ViewDataBinding {

    /**
     * linkLl is also the layout's root view, handed in by the subclass from slot 0.
     */
    @NonNull
    public final android.widget.LinearLayout linkLl;

    @Bindable
    protected com.valrorio.winjigo.parentmoe.revamp.models.home.response.ExternalLinkKTX mMyItem;

    protected ExternalLinksItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout linkLl
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linkLl = linkLl;
    }

    /**
     * Implementations must store the item and request a rebind; assigning mMyItem alone would not
     * refresh the row.
     */
    public abstract void setMyItem(@Nullable com.valrorio.winjigo.parentmoe.revamp.models.home.response.ExternalLinkKTX myItem);

    @Nullable
    public com.valrorio.winjigo.parentmoe.revamp.models.home.response.ExternalLinkKTX getMyItem() {
        // Returns the stored item as is, which may be null.
        return mMyItem;
    }

    @NonNull
    public static ExternalLinksItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, the same as passing it explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ExternalLinksItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ExternalLinksItemBinding) ViewDataBinding.inflateInternal(inflater, com.valrorio.winjigo.parentmoe.R.layout.external_links_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ExternalLinksItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ExternalLinksItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the caller attaches the returned root itself.
        return (ExternalLinksItemBinding) ViewDataBinding.inflateInternal(inflater, com.valrorio.winjigo.parentmoe.R.layout.external_links_item, null, false, bindingComponent);
    }

    public static ExternalLinksItemBinding bind(@NonNull View view) {
        // Wraps an already inflated row, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExternalLinksItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id selects which binding class the shared bind logic builds for the view.
        return (ExternalLinksItemBinding)bind(bindingComponent, view, com.valrorio.winjigo.parentmoe.R.layout.external_links_item);
    }
}
