/*
 * Renders an ActiveCourse into a card that holds an image and two texts, all reached through
 * binding tags since no IDs are mapped. setMyItem stores the course, sets dirty bit 0x1 and
 * schedules a rebind, while invalidateAll sets bit 0x2 for a full refresh. executeBindings then
 * reads the course image, title and round name once. It hands the image string to
 * AdapterHelperUtilsKt.bindCourseImage and the two strings to the TextViews in slots 2 and 3.
 */
package com.valrorio.winjigo.parentmoe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrorio.winjigo.parentmoe.BR;

/**
 * One variable, myItem: its image goes through the setCourseImage adapter, its title and round
 * name to the two texts.
 */
public class HomeCourseItemBindingImpl extends HomeCourseItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id lookups: every view comes from its binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public HomeCourseItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the card root in 0, then the image and the two texts in 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomeCourseItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            );
        // Each tagged view's tag is reset to null once the view has been picked out of the array.
        this.courseContainer.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root so a later bind on the same card reuses it.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. Because executeBindings tests 0x3, this bit alone
                // refreshes all three views with whatever course is present, or with nulls if
                // there is none.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // An object of the wrong type for BR.myItem fails the cast; other ids make setVariable
        // return false.
        if (BR.myItem == variableId) {
            setMyItem((com.valrorio.winjigo.parentmoe.revamp.models.home.response.ActiveCourse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMyItem(@Nullable com.valrorio.winjigo.parentmoe.revamp.models.home.response.ActiveCourse MyItem) {
        this.mMyItem = MyItem;
        synchronized(this) {
            // OR keeps the 0x2 bit set by the constructor's invalidateAll, so the first pass still
            // counts as full.
            mDirtyFlags |= 0x1L;
        }
        // The rebind is deferred, so setting several courses before the next frame yields one pass
        // with the last one.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared under the lock so that a set arriving during this pass
            // stays pending.
            mDirtyFlags = 0;
        }
        // The locals start as null, so with no course the image helper receives null and both
        // texts are cleared.
        java.lang.String myItemCourseImage = null;
        java.lang.String myItemTitle = null;
        java.lang.String myItemRoundName = null;
        // mMyItem is read once so that the image, title and round name all come from the same
        // course.
        com.valrorio.winjigo.parentmoe.revamp.models.home.response.ActiveCourse myItem = mMyItem;

        // Example: after setMyItem, dirtyFlags is 0x1, and 0x1 & 0x3 is 0x1, which is nonzero, so
        // the getters run; if it were 0, both blocks would be skipped and the views left
        // unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            if (myItem != null) {
                // read myItem.courseImage
                myItemCourseImage = myItem.getCourseImage();
                // read myItem.title
                myItemTitle = myItem.getTitle();
                // read myItem.roundName
                myItemRoundName = myItem.getRoundName();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1
            com.valrorio.winjigo.parentmoe.revamp.utils.AdapterHelperUtilsKt.bindCourseImage(this.mboundView1, myItemCourseImage);
            // The texts are written after the image helper; null values from a missing course show
            // as empty text.
            this.mboundView2.setText(myItemTitle);
            this.mboundView3.setText(myItemRoundName);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): myItem
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
