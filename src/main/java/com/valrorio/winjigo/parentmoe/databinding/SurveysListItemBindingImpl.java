/*
 * Binds a survey to a list row. The first text shows the survey's name, and the second shows its
 * date text, formatted with the held Context and coloured with the survey's colour string. Each
 * setter stores its value, sets one bit of mDirtyFlags under the object's lock and requests a
 * rebind. executeBindings later takes and clears all the bits at once and updates only the views
 * whose inputs changed. The constructor maps the three views and then calls invalidateAll, so the
 * first rebind fills every view.
 */
package com.valrorio.winjigo.parentmoe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrorio.winjigo.parentmoe.BR;

/**
 * Two variables, mySurvey and context: the name, and the due date coloured by the answered state.
 */
public class SurveysListItemBindingImpl extends SurveysListItemBinding  {

    /**
     * There are no included layouts and no views with ids, so view mapping relies only on the
     * three bound positions.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public SurveysListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns the three bound views by position: the
        // LinearLayout root, then the two texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SurveysListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags only marked the views for mapBindings, so each one is cleared once its view has
        // been found.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Records this binding on the root view, so a later bind or getBinding on that view
        // returns this object.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the all-views bit, so both tests in executeBindings pass. If no setter
                // has run yet, the row shows null texts and a colour of 0.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any of the three bits is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id leaves the binding untouched and returns false, which tells the caller
        // that this layout has no such variable.
        boolean variableSet = true;
        if (BR.mySurvey == variableId) {
            setMySurvey((com.valrorio.winjigo.parentmoe.revamp.models.home.response.surveyListing.Survey) variable);
        }
        else if (BR.context == variableId) {
            setContext((android.content.Context) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMySurvey(@Nullable com.valrorio.winjigo.parentmoe.revamp.models.home.response.surveyListing.Survey MySurvey) {
        this.mMySurvey = MySurvey;
        synchronized(this) {
            // Bit 0x1 means the name, the colour and the date must all be refreshed.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setContext(@Nullable android.content.Context Context) {
        this.mContext = Context;
        synchronized(this) {
            // Bit 0x2 affects only the date text, since that is the one value that uses the
            // Context.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The variables are plain objects, not observables, so nothing is tracked here. A change
        // inside a survey shows only after setMySurvey is called again.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together under the lock means a setter that runs during
            // this pass sets a fresh bit and gets its own rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mySurveyName = null;
        java.lang.String mySurveyGetViewColor = null;
        int colorParseColorMySurveyGetViewColor = 0;
        java.lang.String mySurveyGetViewDateContext = null;
        com.valrorio.winjigo.parentmoe.revamp.models.home.response.surveyListing.Survey mySurvey = mMySurvey;
        android.content.Context context = mContext;

        // 0x7 matches any bit, and 0x5 matches the survey bit or the all-views bit. For example,
        // after only setContext the flags are 0x2: 0x2 & 0x5 is 0, so the name and colour are
        // skipped, while 0x2 & 0x7 is non-zero, so the date is recomputed.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                // A null survey leaves the name null and the colour 0. Otherwise the colour string
                // goes through Color.parseColor, which throws IllegalArgumentException, here
                // inside the rebind, for text it cannot parse.
                if (mySurvey != null) {
                    // read mySurvey.name
                    mySurveyName = mySurvey.getName();
                    // read mySurvey.getViewColor()
                    mySurveyGetViewColor = mySurvey.getViewColor();
                    // read Color.parseColor(mySurvey.getViewColor())
                    colorParseColorMySurveyGetViewColor = android.graphics.Color.parseColor(mySurveyGetViewColor);
                }
            }
            // Runs for any bit, so a new Context alone still re-reads the date. getViewDate
            // receives whatever Context is held, which is null if setContext was never called.
            if (mySurvey != null) {
                // read mySurvey.getViewDate(context)
                mySurveyGetViewDateContext = mySurvey.getViewDate(context);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1
            this.mboundView1.setText(mySurveyName);
            // The parsed colour is applied to the date text, not to the name.
            this.mboundView2.setTextColor(colorParseColorMySurveyGetViewColor);
        }
        // The date text is written for any bit, which includes a Context change on its own.
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1
            this.mboundView2.setText(mySurveyGetViewDateContext);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mySurvey
        flag 1 (0x2L): context
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
