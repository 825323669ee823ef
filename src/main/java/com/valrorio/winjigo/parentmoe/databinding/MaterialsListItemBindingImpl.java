/*
 * Binds a MaterialObject and a Context to the materials_list_item row. The row shows an icon
 * loaded by TasksDetailsAdapter.materialImageLoad, the material title, the course name, a date
 * text, and a status text whose colour comes from the task. setMyTask sets dirty bit 0x1,
 * setContext bit 0x2 and invalidateAll bit 0x4, each followed by a rebind request. executeBindings
 * recomputes only what the set bits reach: the task bit or a full rebind refreshes every view, and
 * the context bit alone refreshes only the date and status texts. mapBindings fills six
 * tag-located slots, 0 through 5.
 */
package com.valrorio.winjigo.parentmoe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrorio.winjigo.parentmoe.BR;

/**
 * Two variables, myTask and context. The icon goes through the materialImageLoad adapter; the date
 * and status labels need the context.
 */
public class MaterialsListItemBindingImpl extends MaterialsListItemBinding  {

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
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public MaterialsListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MaterialsListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is the status text the parent exposes; slots 0 to 4 are the root, icon, title,
        // course and date views kept here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            );
        this.assignmentStatus.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // An unknown id returns false and changes nothing; a value of the wrong type for BR.myTask
        // or BR.context throws ClassCastException.
        boolean variableSet = true;
        if (BR.myTask == variableId) {
            setMyTask((com.valrorio.winjigo.parentmoe.revamp.models.home.response.taskListing.MaterialObject) variable);
        }
        else if (BR.context == variableId) {
            setContext((android.content.Context) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMyTask(@Nullable com.valrorio.winjigo.parentmoe.revamp.models.home.response.taskListing.MaterialObject MyTask) {
        this.mMyTask = MyTask;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setContext(@Nullable android.content.Context Context) {
        this.mContext = Context;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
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
            // Clearing the bits under the lock means a setter that runs while views are written
            // marks a new pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.valrorio.winjigo.parentmoe.revamp.models.home.response.taskListing.Material myTaskMaterial = null;
        java.lang.String myTaskMaterialTitle = null;
        java.lang.String myTaskCourseName = null;
        java.lang.String myTaskGetViewDateContext = null;
        java.lang.String myTaskGetViewStatusContext = null;
        java.lang.String myTaskGetViewColor = null;
        int colorParseColorMyTaskGetViewColor = 0;
        com.valrorio.winjigo.parentmoe.revamp.models.home.response.taskListing.MaterialObject myTask = mMyTask;
        // Both values are read once into locals, so one pass uses a consistent pair even if a
        // setter runs meanwhile.
        android.content.Context context = mContext;

        // 0x7 is any of the three bits; with none set the pass does nothing.
        if ((dirtyFlags & 0x7L) != 0) {
            // 0x5 is the task bit or the full bit. Example: after only setContext the bits are
            // 0x2, and 0x2 & 0x5 is 0, so material, course and colour are neither read nor applied
            // and those views keep their previous values.
            if ((dirtyFlags & 0x5L) != 0) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // and the exception surfaces from this pass, so getViewColor must return a
                // parsable colour.
                if (myTask != null) {
                    // read myTask.material
                    myTaskMaterial = myTask.getMaterial();
                    // read myTask.courseName
                    myTaskCourseName = myTask.getCourseName();
                    // read myTask.getViewColor()
                    myTaskGetViewColor = myTask.getViewColor();
                    // read Color.parseColor(myTask.getViewColor())
                    colorParseColorMyTaskGetViewColor = android.graphics.Color.parseColor(myTaskGetViewColor);
                }
                // A task with no material leaves the title null, which clears the title text.
                if (myTaskMaterial != null) {
                    // read myTask.material.title
                    myTaskMaterialTitle = myTaskMaterial.getTitle();
                }
            }
            // Runs for any set bit; context is whatever mContext holds, null if setContext was
            // never called.
            if (myTask != null) {
                // read myTask.getViewDate(context)
                myTaskGetViewDateContext = myTask.getViewDate(context);
                // read myTask.getViewStatus(context)
                myTaskGetViewStatusContext = myTask.getViewStatus(context);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1
            com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.adapters.TasksDetailsAdapter.materialImageLoad(this.mboundView1, myTask);
            this.mboundView2.setText(myTaskMaterialTitle);
            this.mboundView3.setText(myTaskCourseName);
            // With a null task the colour stays 0, a fully transparent ARGB value.
            this.assignmentStatus.setTextColor(colorParseColorMyTaskGetViewColor);
        }
        // Example: after setMyTask and setContext before one pass the bits are 0x3, which passes
        // both checks, so all five bound views are written.
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1
            this.mboundView4.setText(myTaskGetViewDateContext);
            this.assignmentStatus.setText(myTaskGetViewStatusContext);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): myTask
        flag 1 (0x2L): context
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
