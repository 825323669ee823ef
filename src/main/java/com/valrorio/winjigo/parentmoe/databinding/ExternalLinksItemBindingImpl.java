/*
 * Renders an ExternalLinkKTX title into a row whose root LinearLayout and title TextView are found
 * by binding tags only, since sViewsWithIds is null. Two dirty bits drive updates: 0x1 marks a new
 * item from setMyItem and 0x2 marks a full invalidation. Either bit leads executeBindings to read
 * the title once and write it to the TextView. setVariable routes the BR.myItem id to setMyItem so
 * the item can be set by id.
 */
package com.valrorio.winjigo.parentmoe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrorio.winjigo.parentmoe.BR;

/**
 * One variable, myItem, whose title is shown in the row.
 */
public class ExternalLinksItemBindingImpl extends ExternalLinksItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id lookups are needed because both views are reached through their binding tags,
        // which gives a two-slot array.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ExternalLinksItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ExternalLinksItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        // Slot 0 is the root linkLl, and slot 1 holds the title TextView.
        this.linkLl.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root so a later bind on the same row reuses it.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit. Because executeBindings tests the mask 0x3, this
                // bit alone forces the title to be written even when no item was set.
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
        // Other ids return false so that callers learn this layout has no such variable; an object
        // of the wrong type for myItem fails the cast here.
        if (BR.myItem == variableId) {
            setMyItem((com.valrorio.winjigo.parentmoe.revamp.models.home.response.ExternalLinkKTX) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMyItem(@Nullable com.valrorio.winjigo.parentmoe.revamp.models.home.response.ExternalLinkKTX MyItem) {
        this.mMyItem = MyItem;
        synchronized(this) {
            // OR keeps a pending 0x2, so a set right after construction still counts as a full
            // bind.
            mDirtyFlags |= 0x1L;
        }
        // The rebind is deferred, so several sets before the next frame produce one
        // executeBindings that uses the last item.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never cause a rebind.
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
            // stays pending for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String myItemTitle = null;
        // mMyItem is read once into a local so the title comes from a single item even if
        // setMyItem runs meanwhile.
        com.valrorio.winjigo.parentmoe.revamp.models.home.response.ExternalLinkKTX myItem = mMyItem;

        // Example: after setMyItem only, dirtyFlags is 0x1 and 0x1 & 0x3 is nonzero, so the title
        // is read; after invalidateAll alone it is 0x2, with the same outcome.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves myItemTitle null, so setText clears the text rather than keeping
            // an old title.
            if (myItem != null) {
                // read myItem.title
                myItemTitle = myItem.getTitle();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1
            this.mboundView1.setText(myItemTitle);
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
