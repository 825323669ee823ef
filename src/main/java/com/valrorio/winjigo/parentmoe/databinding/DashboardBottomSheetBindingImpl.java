/*
 * Fills a 13-slot bindings array from the inflated dashboard_bottom_sheet tree: the root goes in
 * slot 0 and the twelve id'd views in slots 1 to 12. It then casts each slot and hands it to the
 * base class in field order. The layout has no variables or observed fields, so the rebind
 * machinery only clears one pending flag and writes nothing to the views.
 */
package com.valrorio.winjigo.parentmoe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrorio.winjigo.parentmoe.R;

/**
 * No includes and no variables: this binding only holds view references.
 */
public class DashboardBottomSheetBindingImpl extends DashboardBottomSheetBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers run from 1 to 12 in registration order, and the constructor below must read
        // the same numbers; for example, dismiss is registered as 12 and read as bindings[12].
        sViewsWithIds.put(R.id.externallink_container_lr, 1);
        sViewsWithIds.put(R.id.external_link_ll, 2);
        sViewsWithIds.put(R.id.survey_lr, 3);
        sViewsWithIds.put(R.id.surveys, 4);
        sViewsWithIds.put(R.id.calendar, 5);
        sViewsWithIds.put(R.id.scoresheet_lr, 6);
        sViewsWithIds.put(R.id.scoresheet, 7);
        sViewsWithIds.put(R.id.behavior_lr, 8);
        sViewsWithIds.put(R.id.behavior, 9);
        sViewsWithIds.put(R.id.attendance_lr, 10);
        sViewsWithIds.put(R.id.attendance, 11);
        sViewsWithIds.put(R.id.dismiss, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public DashboardBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 covers the root slot plus the twelve registered ids; a smaller size would leave index
        // 12 past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DashboardBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument, attendance, comes from bindings[11], because the base constructor
        // takes fields alphabetically while slots follow registration order. bindings[1] only
        // appears eighth, as externallinkContainerLr.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root LinearLayout is not in sViewsWithIds, so it is kept in mboundView0. Its tag is
        // cleared before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for any id and keeps nothing, since there is no variable to set.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
