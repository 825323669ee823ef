/*
 * Locates the task details layout's views and its one included shimmer binding, then keeps that
 * include in the rebind cycle. One dirty bit tracks the include, and a second, general bit is the
 * one invalidateAll sets. executeBindings clears both and then runs the include's bindings. The
 * layout declares no variables.
 */
package com.valrorio.winjigo.parentmoe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrorio.winjigo.parentmoe.BR;
import com.valrorio.winjigo.parentmoe.R;

public class FragmentTasksDetailsBindingImpl extends FragmentTasksDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root ConstraintLayout, hosts the shimmer include, whose binding fills slot
        // 1; slots 2 to 4 come from ids, for 5 slots in all.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"materials_list_item_shimmer"},
            new int[] {1},
            new int[] {R.layout.materials_list_item_shimmer});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.task_title, 3);
        sViewsWithIds.put(R.id.items_rv, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentTasksDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentTasksDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field, the shimmer include, which is localFieldId 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.valrorio.winjigo.parentmoe.databinding.MaterialsListItemShimmerBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Needs the field set by super first; registers the include as contained by this binding.
        setContainedBinding(this.materialsShimmer);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the general bit 0x2, replacing any earlier bits, then invalidates the
                // include so both rebind.
                mDirtyFlags = 0x2L;
        }
        materialsShimmer.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding has any flag set or the include still has pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (materialsShimmer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variables exist in this layout; the value is ignored and true is returned for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        materialsShimmer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMaterialsShimmer((com.valrorio.winjigo.parentmoe.databinding.MaterialsListItemShimmerBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets bit 0x1 and returns true; other field ids return
     * false.
     */
    private boolean onChangeMaterialsShimmer(com.valrorio.winjigo.parentmoe.databinding.MaterialsListItemShimmerBinding MaterialsShimmer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the include runs, so a change reported meanwhile sets a new bit
        // rather than being erased.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(materialsShimmer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): materialsShimmer
        flag 1 (0x2L): null
    flag mapping end*/
}
