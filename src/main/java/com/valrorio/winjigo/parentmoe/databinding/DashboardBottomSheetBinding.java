/*
 * Exposes the twelve id'd views of dashboard_bottom_sheet as final, non-null fields. These are the
 * text views attendance, behavior, calendar, scoresheet, surveys and dismiss, plus the containers
 * around several of them. The generated subclass finds these views once and passes them to the
 * constructor, and they stay unchanged for the binding's lifetime. The static inflate overloads go
 * through ViewDataBinding.inflateInternal with the dashboard_bottom_sheet layout id, and the bind
 * overloads wrap a view already inflated from that layout.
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
public abstract class DashboardBottomSheetBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView attendance;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat attendanceLr;

    @NonNull
    public final android.widget.TextView behavior;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat behaviorLr;

    @NonNull
    public final android.widget.TextView calendar;

    @NonNull
    public final android.widget.TextView dismiss;

    /**
     * externalLinkLl is a plain LinearLayout, unlike the LinearLayoutCompat containers, so code
     * that holds it must use that type.
     */
    @NonNull
    public final android.widget.LinearLayout externalLinkLl;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat externallinkContainerLr;

    @NonNull
    public final android.widget.TextView scoresheet;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat scoresheetLr;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat surveyLr;

    @NonNull
    public final android.widget.TextView surveys;

    /**
     * Parameters follow the alphabetical field order, not the view-index order, so each argument
     * must be matched by name.
     */
    protected DashboardBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView attendance
        , androidx.appcompat.widget.LinearLayoutCompat attendanceLr
        , android.widget.TextView behavior
        , androidx.appcompat.widget.LinearLayoutCompat behaviorLr
        , android.widget.TextView calendar
        , android.widget.TextView dismiss
        , android.widget.LinearLayout externalLinkLl
        , androidx.appcompat.widget.LinearLayoutCompat externallinkContainerLr
        , android.widget.TextView scoresheet
        , androidx.appcompat.widget.LinearLayoutCompat scoresheetLr
        , androidx.appcompat.widget.LinearLayoutCompat surveyLr
        , android.widget.TextView surveys
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Swapping two arguments of the same type, such as the TextViews attendance and behavior,
        // would still compile but would store each view under the other's name.
        this.attendance = attendance;
        this.attendanceLr = attendanceLr;
        this.behavior = behavior;
        this.behaviorLr = behaviorLr;
        this.calendar = calendar;
        this.dismiss = dismiss;
        this.externalLinkLl = externalLinkLl;
        this.externallinkContainerLr = externallinkContainerLr;
        this.scoresheet = scoresheet;
        this.scoresheetLr = scoresheetLr;
        this.surveyLr = surveyLr;
        this.surveys = surveys;
    }

    @NonNull
    public static DashboardBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null unless one was set through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DashboardBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (DashboardBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, com.valrorio.winjigo.parentmoe.R.layout.dashboard_bottom_sheet, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DashboardBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DashboardBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the returned root is detached and gets no layout params
        // from its layout_ attributes.
        return (DashboardBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, com.valrorio.winjigo.parentmoe.R.layout.dashboard_bottom_sheet, null, false, bindingComponent);
    }

    public static DashboardBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DashboardBottomSheetBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of a dashboard_bottom_sheet inflation, because the cast to
        // this type depends on that layout id.
        return (DashboardBottomSheetBinding)bind(bindingComponent, view, com.valrorio.winjigo.parentmoe.R.layout.dashboard_bottom_sheet);
    }
}
