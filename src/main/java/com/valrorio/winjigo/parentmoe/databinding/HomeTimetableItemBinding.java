/*
 * Gives typed access to the three TextViews of the home_timetable_item layout: category, course
 * and subject. It declares no bindable value, so callers write the texts directly through these
 * fields. The static inflate overloads all reach ViewDataBinding.inflateInternal with the
 * home_timetable_item layout id, the short forms supplying DataBindingUtil's default component.
 * bind wraps a view that is already inflated. The subclass finds the views and passes them to the
 * protected constructor, which stores them in the final fields.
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
public abstract class HomeTimetableItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView category;

    @NonNull
    public final android.widget.TextView course;

    @NonNull
    public final android.widget.TextView subject;

    /**
     * Parameters come in the order category, course, subject; a subclass must pass each view in
     * the matching position or the fields point at the wrong texts.
     */
    protected HomeTimetableItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView category
        , android.widget.TextView course
        , android.widget.TextView subject
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.category = category;
        this.course = course;
        this.subject = subject;
    }

    @NonNull
    public static HomeTimetableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeTimetableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (HomeTimetableItemBinding) ViewDataBinding.inflateInternal(inflater, com.valrorio.winjigo.parentmoe.R.layout.home_timetable_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HomeTimetableItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeTimetableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the root gets no layout parameters until a container adds
        // it.
        return (HomeTimetableItemBinding) ViewDataBinding.inflateInternal(inflater, com.valrorio.winjigo.parentmoe.R.layout.home_timetable_item, null, false, bindingComponent);
    }

    public static HomeTimetableItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeTimetableItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (HomeTimetableItemBinding)bind(bindingComponent, view, com.valrorio.winjigo.parentmoe.R.layout.home_timetable_item);
    }
}
