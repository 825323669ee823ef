/*
 * Exposes the courseContainer card of the home_course_item layout and holds one ActiveCourse for
 * the concrete subclass to render. The course is written through the abstract setMyItem, which
 * must also schedule a rebind, and read back through getMyItem. Static inflate and bind overloads
 * build the binding for this layout, and the short forms use DataBindingUtil's default component.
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
public abstract class HomeCourseItemBinding extends ViewDataBinding {

    /**
     * courseContainer is the layout's root, passed in by the subclass from slot 0.
     */
    @NonNull
    public final com.google.android.material.card.MaterialCardView courseContainer;

    @Bindable
    protected com.valrorio.winjigo.parentmoe.revamp.models.home.response.ActiveCourse mMyItem;

    protected HomeCourseItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.card.MaterialCardView courseContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.courseContainer = courseContainer;
    }

    /**
     * Implementations store the course and request a rebind; setting the field alone would leave
     * the card showing old data.
     */
    public abstract void setMyItem(@Nullable com.valrorio.winjigo.parentmoe.revamp.models.home.response.ActiveCourse myItem);

    @Nullable
    public com.valrorio.winjigo.parentmoe.revamp.models.home.response.ActiveCourse getMyItem() {
        // Returns the stored course, which may be null.
        return mMyItem;
    }

    @NonNull
    public static HomeCourseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeCourseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (HomeCourseItemBinding) ViewDataBinding.inflateInternal(inflater, com.valrorio.winjigo.parentmoe.R.layout.home_course_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HomeCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeCourseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the caller attaches the returned root itself.
        return (HomeCourseItemBinding) ViewDataBinding.inflateInternal(inflater, com.valrorio.winjigo.parentmoe.R.layout.home_course_item, null, false, bindingComponent);
    }

    public static HomeCourseItemBinding bind(@NonNull View view) {
        // Wraps an already inflated card, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeCourseItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id selects the binding class that the shared bind logic builds for this view.
        return (HomeCourseItemBinding)bind(bindingComponent, view, com.valrorio.winjigo.parentmoe.R.layout.home_course_item);
    }
}
