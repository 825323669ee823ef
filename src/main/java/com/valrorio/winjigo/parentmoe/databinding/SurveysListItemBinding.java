/*
 * Declares the binding for the surveys_list_item layout. It holds a survey and a Context as
 * bindable variables. The static factories either inflate the layout or wrap a view already
 * inflated from it, and return the concrete subclass that the data-binding library picks. The
 * setters are abstract so the subclass can mark its dirty flags and schedule a rebind. The getters
 * return the last value set, or null before any setter has run.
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
public abstract class SurveysListItemBinding extends ViewDataBinding {

    /**
     * Last survey given to setMySurvey; the subclass reads this field each time it rebinds the
     * row.
     */
    @Bindable
    protected com.valrorio.winjigo.parentmoe.revamp.models.home.response.surveyListing.Survey mMySurvey;

    /**
     * Context given to setContext; the subclass passes it to the survey's date formatting on each
     * rebind.
     */
    @Bindable
    protected android.content.Context mContext;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the subclass passes
     * zero because neither variable is observed.
     */
    protected SurveysListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setMySurvey(@Nullable com.valrorio.winjigo.parentmoe.revamp.models.home.response.surveyListing.Survey mySurvey);

    @Nullable
    public com.valrorio.winjigo.parentmoe.revamp.models.home.response.surveyListing.Survey getMySurvey() {
        return mMySurvey;
    }

    public abstract void setContext(@Nullable android.content.Context context);

    @Nullable
    public android.content.Context getContext() {
        return mContext;
    }

    /**
     * Uses the default binding component; the four-argument form differs only in taking the
     * component explicitly.
     */
    @NonNull
    public static SurveysListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SurveysListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SurveysListItemBinding) ViewDataBinding.inflateInternal(inflater, com.valrorio.winjigo.parentmoe.R.layout.surveys_list_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SurveysListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SurveysListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and attach false, the row is inflated detached and gets no layout params
        // from a parent.
        return (SurveysListItemBinding) ViewDataBinding.inflateInternal(inflater, com.valrorio.winjigo.parentmoe.R.layout.surveys_list_item, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from surveys_list_item instead of inflating a new one.
     */
    public static SurveysListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SurveysListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (SurveysListItemBinding)bind(bindingComponent, view, com.valrorio.winjigo.parentmoe.R.layout.surveys_list_item);
    }
}
