/*
 * Collects typed references to every view with an ID in the fragment_dashboard layout so fragment
 * code can reach them directly. It creates the binding through static inflate and bind overloads
 * that all resolve to that one layout resource. The fields cover the header and child selection, a
 * period spinner, summary texts, course and task lists, and a timetable pager with previous and
 * next cards. Five fields hold the bindings of included layouts for empty states and shimmer
 * placeholders, so their inner views are reached one level deeper. The concrete subclass fills
 * every field once through the protected constructor.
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
public abstract class FragmentDashboardBinding extends ViewDataBinding {

    /**
     * attendanceSummary and behaviorSummary share a type, so mixing them up in the constructor
     * would still compile.
     */
    @NonNull
    public final android.widget.TextView attendanceSummary;

    @NonNull
    public final android.widget.TextView behaviorSummary;

    @NonNull
    public final com.google.android.material.card.MaterialCardView calendarDate;

    /**
     * Typed as the library's CircularImageView, so code that loads into it depends on that
     * library's API.
     */
    @NonNull
    public final com.github.siyamed.shapeimageview.CircularImageView childImage;

    @NonNull
    public final android.widget.TextView childProfile;

    /**
     * Held as the included layout's binding object rather than as a view; the views inside it are
     * reached through its own fields.
     */
    @NonNull
    public final com.valrorio.winjigo.parentmoe.databinding.HomeEmptyViewLayoutBinding coursesEmptyView;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat coursesLr;

    /**
     * Also an included layout held as its binding, but of the DashboardEmptyChildsBinding type
     * rather than the shared empty-view type.
     */
    @NonNull
    public final com.valrorio.winjigo.parentmoe.databinding.DashboardEmptyChildsBinding emptyChilds;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout headerView;

    /**
     * Typed as a plain LinearLayout; nothing in this class adds children to it.
     */
    @NonNull
    public final android.widget.LinearLayout indicatorLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout infoLr;

    /**
     * Typed as plain View, so only View methods such as setVisibility apply without a cast.
     */
    @NonNull
    public final android.view.View loadingCourses;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout operationView;

    @NonNull
    public final android.widget.ImageView option;

    @NonNull
    public final android.widget.TextView parentName;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat percentageView;

    @NonNull
    public final com.google.android.material.card.MaterialCardView periodCard;

    /**
     * rvCourses and tasksRv are separate RecyclerViews, and each needs its own adapter and layout
     * manager from the caller; this class sets neither.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvCourses;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout selectChild;

    /**
     * Typed as the skydoves PowerSpinnerView, so handling selections goes through that library's
     * API.
     */
    @NonNull
    public final com.skydoves.powerspinner.PowerSpinnerView selectPeriodSpinner;

    @NonNull
    public final android.widget.TextView showMoreCourses;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat tasksLr;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView tasksRv;

    /**
     * Placeholder layout held as its binding. Nothing here links it to tasksRv, so showing one and
     * hiding the other is up to the caller.
     */
    @NonNull
    public final com.valrorio.winjigo.parentmoe.databinding.DashboardTasksShimmerBinding tasksShimmerView;

    @NonNull
    public final android.widget.TextView timeTitle;

    @NonNull
    public final android.widget.TextView timetableDate;

    /**
     * Same binding type as coursesEmptyView but a separate instance for another include, so
     * changing one leaves the other as it is.
     */
    @NonNull
    public final com.valrorio.winjigo.parentmoe.databinding.HomeEmptyViewLayoutBinding timetableEmptyView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout timetableLr;

    /**
     * The next and previous cards get no click handling here; moving timetablePager from them is
     * left to the caller.
     */
    @NonNull
    public final com.google.android.material.card.MaterialCardView timetableNextBtn;

    /**
     * ViewPager2 needs an adapter from the caller; this class only holds the reference.
     */
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 timetablePager;

    @NonNull
    public final com.google.android.material.card.MaterialCardView timetablePreviousBtn;

    /**
     * A third placeholder binding, of the TimetableItemShimmerBinding type, separate from the
     * tasks placeholder.
     */
    @NonNull
    public final com.valrorio.winjigo.parentmoe.databinding.TimetableItemShimmerBinding timetableShimmerView;

    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat welcomeLl;

    @NonNull
    public final android.widget.TextView welcomeTitle;

    /**
     * Takes the views in the same order as the fields. Several parameters share a type, so a
     * swapped argument in the subclass call would compile and then point a field at the wrong
     * view.
     */
    protected FragmentDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView attendanceSummary
        , android.widget.TextView behaviorSummary
        , com.google.android.material.card.MaterialCardView calendarDate
        , com.github.siyamed.shapeimageview.CircularImageView childImage
        , android.widget.TextView childProfile
        , com.valrorio.winjigo.parentmoe.databinding.HomeEmptyViewLayoutBinding coursesEmptyView
        , androidx.appcompat.widget.LinearLayoutCompat coursesLr
        , com.valrorio.winjigo.parentmoe.databinding.DashboardEmptyChildsBinding emptyChilds
        , androidx.constraintlayout.widget.ConstraintLayout headerView
        , android.widget.LinearLayout indicatorLayout
        , androidx.constraintlayout.widget.ConstraintLayout infoLr
        , android.view.View loadingCourses
        , androidx.constraintlayout.widget.ConstraintLayout operationView
        , android.widget.ImageView option
        , android.widget.TextView parentName
        , androidx.appcompat.widget.LinearLayoutCompat percentageView
        , com.google.android.material.card.MaterialCardView periodCard
        , androidx.recyclerview.widget.RecyclerView rvCourses
        , androidx.constraintlayout.widget.ConstraintLayout selectChild
        , com.skydoves.powerspinner.PowerSpinnerView selectPeriodSpinner
        , android.widget.TextView showMoreCourses
        , androidx.appcompat.widget.LinearLayoutCompat tasksLr
        , androidx.recyclerview.widget.RecyclerView tasksRv
        , com.valrorio.winjigo.parentmoe.databinding.DashboardTasksShimmerBinding tasksShimmerView
        , android.widget.TextView timeTitle
        , android.widget.TextView timetableDate
        , com.valrorio.winjigo.parentmoe.databinding.HomeEmptyViewLayoutBinding timetableEmptyView
        , androidx.constraintlayout.widget.ConstraintLayout timetableLr
        , com.google.android.material.card.MaterialCardView timetableNextBtn
        , androidx.viewpager2.widget.ViewPager2 timetablePager
        , com.google.android.material.card.MaterialCardView timetablePreviousBtn
        , com.valrorio.winjigo.parentmoe.databinding.TimetableItemShimmerBinding timetableShimmerView
        , androidx.appcompat.widget.LinearLayoutCompat welcomeLl
        , android.widget.TextView welcomeTitle
    ) {
        // The subclass decides _localFieldCount, which is the number of observable fields the base
        // class watches.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is assigned exactly once here and is final, so it refers to the same view for
        // the binding's whole life.
        this.attendanceSummary = attendanceSummary;
        this.behaviorSummary = behaviorSummary;
        this.calendarDate = calendarDate;
        this.childImage = childImage;
        this.childProfile = childProfile;
        this.coursesEmptyView = coursesEmptyView;
        this.coursesLr = coursesLr;
        this.emptyChilds = emptyChilds;
        this.headerView = headerView;
        this.indicatorLayout = indicatorLayout;
        this.infoLr = infoLr;
        this.loadingCourses = loadingCourses;
        this.operationView = operationView;
        this.option = option;
        this.parentName = parentName;
        this.percentageView = percentageView;
        this.periodCard = periodCard;
        this.rvCourses = rvCourses;
        this.selectChild = selectChild;
        this.selectPeriodSpinner = selectPeriodSpinner;
        this.showMoreCourses = showMoreCourses;
        this.tasksLr = tasksLr;
        this.tasksRv = tasksRv;
        this.tasksShimmerView = tasksShimmerView;
        this.timeTitle = timeTitle;
        this.timetableDate = timetableDate;
        this.timetableEmptyView = timetableEmptyView;
        this.timetableLr = timetableLr;
        this.timetableNextBtn = timetableNextBtn;
        this.timetablePager = timetablePager;
        this.timetablePreviousBtn = timetablePreviousBtn;
        this.timetableShimmerView = timetableShimmerView;
        this.welcomeLl = welcomeLl;
        this.welcomeTitle = welcomeTitle;
    }

    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // All inflate paths end here or in the parentless form, with the fragment_dashboard layout
        // fixed.
        return (FragmentDashboardBinding) ViewDataBinding.inflateInternal(inflater, com.valrorio.winjigo.parentmoe.R.layout.fragment_dashboard, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent the root is not attached, and the caller adds it itself.
        return (FragmentDashboardBinding) ViewDataBinding.inflateInternal(inflater, com.valrorio.winjigo.parentmoe.R.layout.fragment_dashboard, null, false, bindingComponent);
    }

    public static FragmentDashboardBinding bind(@NonNull View view) {
        // Wraps an already inflated dashboard view, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDashboardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the shared bind logic which binding class to build; the cast relies
        // on that class being a FragmentDashboardBinding.
        return (FragmentDashboardBinding)bind(bindingComponent, view, com.valrorio.winjigo.parentmoe.R.layout.fragment_dashboard);
    }
}
