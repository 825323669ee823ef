/*
 * Binds the dashboard view tree to typed fields and keeps five included sub-layouts in step with
 * it. Two static tables drive the mapping: one gives each view id a slot in a 37-entry array, and
 * the other says which slots hold included layouts. The public constructor fills that array
 * through mapBindings, and the private one passes the slots to the base constructor. A long of
 * dirty bits, one per include plus one general bit, records pending work: invalidateAll and
 * onFieldChange set bits, hasPendingBindings reads them, and executeBindings clears them and runs
 * each include.
 */
package com.valrorio.winjigo.parentmoe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrorio.winjigo.parentmoe.BR;
import com.valrorio.winjigo.parentmoe.R;

public class FragmentDashboardBindingImpl extends FragmentDashboardBinding  {

    /**
     * Lists each host slot with its include tags, the slots their bindings take and their layout
     * resources; the size 37 matches the array passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 0 to 4 and 6 to 10 have no entry here; 6 to 10 are filled from the include table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(37);
        // Slot 1, kept as mboundView1, hosts the empty-children include, whose binding lands in
        // slot 6 and becomes emptyChilds.
        sIncludes.setIncludes(1, 
            new String[] {"dashboard_empty_childs"},
            new int[] {6},
            new int[] {R.layout.dashboard_empty_childs});
        // Slot 2 is tasksLr; its shimmer include takes slot 7, tasksShimmerView.
        sIncludes.setIncludes(2, 
            new String[] {"dashboard_tasks_shimmer"},
            new int[] {7},
            new int[] {R.layout.dashboard_tasks_shimmer});
        // Slot 3, timetableLr, hosts two includes in order: slot 8 becomes timetableEmptyView and
        // slot 9 timetableShimmerView, so the three arrays must stay index-aligned.
        sIncludes.setIncludes(3, 
            new String[] {"home_empty_view_layout", "timetable_item_shimmer"},
            new int[] {8, 9},
            new int[] {R.layout.home_empty_view_layout,
                R.layout.timetable_item_shimmer});
        // Slot 4 reuses home_empty_view_layout, so slot 10 is a second HomeEmptyViewLayoutBinding,
        // coursesEmptyView, separate from the one in slot 8.
        sIncludes.setIncludes(4, 
            new String[] {"home_empty_view_layout"},
            new int[] {10},
            new int[] {R.layout.home_empty_view_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, select_period_spinner lands in slot 22, which the constructor casts to
        // PowerSpinnerView; a slot number changed here needs the matching cast changed too.
        sViewsWithIds.put(R.id.loading_courses, 5);
        sViewsWithIds.put(R.id.operation_view, 11);
        sViewsWithIds.put(R.id.header_view, 12);
        sViewsWithIds.put(R.id.option, 13);
        sViewsWithIds.put(R.id.info_lr, 14);
        sViewsWithIds.put(R.id.child_image, 15);
        sViewsWithIds.put(R.id.welcome_ll, 16);
        sViewsWithIds.put(R.id.welcome_title, 17);
        sViewsWithIds.put(R.id.parent_name, 18);
        sViewsWithIds.put(R.id.select_child, 19);
        sViewsWithIds.put(R.id.child_profile, 20);
        sViewsWithIds.put(R.id.period_card, 21);
        sViewsWithIds.put(R.id.select_period_spinner, 22);
        sViewsWithIds.put(R.id.percentage_view, 23);
        sViewsWithIds.put(R.id.attendanceSummary, 24);
        sViewsWithIds.put(R.id.behaviorSummary, 25);
        sViewsWithIds.put(R.id.tasks_rv, 26);
        sViewsWithIds.put(R.id.time_title, 27);
        sViewsWithIds.put(R.id.timetable_previous_btn, 28);
        sViewsWithIds.put(R.id.calendar_date, 29);
        sViewsWithIds.put(R.id.timetable_date, 30);
        sViewsWithIds.put(R.id.timetable_next_btn, 31);
        sViewsWithIds.put(R.id.timetable_pager, 32);
        sViewsWithIds.put(R.id.indicator_layout, 33);
        sViewsWithIds.put(R.id.courses_lr, 34);
        sViewsWithIds.put(R.id.show_more_courses, 35);
        sViewsWithIds.put(R.id.rv_courses, 36);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Slots 1 and 4 host includes and have no typed field in the base, so they are held here to
     * clear their tags.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;

    /**
     * mapBindings walks root once and fills a 37-slot array from the two static tables; the
     * private constructor then reads views out of it by slot.
     */
    public FragmentDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FragmentDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the count of local fields the base tracks, matching localFieldId 0 to 4 in
        // onFieldChange; the slots follow the base constructor's parameter order.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (com.google.android.material.card.MaterialCardView) bindings[29]
            , (com.github.siyamed.shapeimageview.CircularImageView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (com.valrorio.winjigo.parentmoe.databinding.HomeEmptyViewLayoutBinding) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[34]
            , (com.valrorio.winjigo.parentmoe.databinding.DashboardEmptyChildsBinding) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[23]
            , (com.google.android.material.card.MaterialCardView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.skydoves.powerspinner.PowerSpinnerView) bindings[22]
            , (android.widget.TextView) bindings[35]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (com.valrorio.winjigo.parentmoe.databinding.DashboardTasksShimmerBinding) bindings[7]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (com.valrorio.winjigo.parentmoe.databinding.HomeEmptyViewLayoutBinding) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[31]
            , (androidx.viewpager2.widget.ViewPager2) bindings[32]
            , (com.google.android.material.card.MaterialCardView) bindings[28]
            , (com.valrorio.winjigo.parentmoe.databinding.TimetableItemShimmerBinding) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        // Must run after super so the include fields are set; each include is registered as
        // contained by this binding.
        setContainedBinding(this.coursesEmptyView);
        setContainedBinding(this.emptyChilds);
        // Clears the plain tag on the views in slots 0 to 4 after mapping, leaving it free for
        // other use.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tasksLr.setTag(null);
        setContainedBinding(this.tasksShimmerView);
        setContainedBinding(this.timetableEmptyView);
        this.timetableLr.setTag(null);
        setContainedBinding(this.timetableShimmerView);
        // Stores this binding on the root so a later lookup of the root's binding returns it.
        setRootTag(root);
        // Field initializers have already run by now, so this replaces the all-ones value and
        // requests the first bind.
        invalidateAll();
    }

    /**
     * Assigns only the general bit 0x20 rather than OR-ing it in, then invalidates all five
     * includes before one rebind request.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        emptyChilds.invalidateAll();
        tasksShimmerView.invalidateAll();
        timetableEmptyView.invalidateAll();
        timetableShimmerView.invalidateAll();
        coursesEmptyView.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true at the first sign of work, its own flags or any include's, checked in a fixed
     * order; the lock covers only the read of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyChilds.hasPendingBindings()) {
            return true;
        }
        if (tasksShimmerView.hasPendingBindings()) {
            return true;
        }
        if (timetableEmptyView.hasPendingBindings()) {
            return true;
        }
        if (timetableShimmerView.hasPendingBindings()) {
            return true;
        }
        if (coursesEmptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The layout declares no variables: the value is not stored and true is returned for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    /**
     * Hands the same owner to every include so they follow this binding's lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyChilds.setLifecycleOwner(lifecycleOwner);
        tasksShimmerView.setLifecycleOwner(lifecycleOwner);
        timetableEmptyView.setLifecycleOwner(lifecycleOwner);
        timetableShimmerView.setLifecycleOwner(lifecycleOwner);
        coursesEmptyView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches by local field index; indices outside 0 to 4 return false. Example: index 3 with
     * BR._all sets bit 0x8, so flags of 0 become 0x8 and hasPendingBindings turns true.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTimetableEmptyView((com.valrorio.winjigo.parentmoe.databinding.HomeEmptyViewLayoutBinding) object, fieldId);
            case 1 :
                return onChangeTasksShimmerView((com.valrorio.winjigo.parentmoe.databinding.DashboardTasksShimmerBinding) object, fieldId);
            case 2 :
                return onChangeEmptyChilds((com.valrorio.winjigo.parentmoe.databinding.DashboardEmptyChildsBinding) object, fieldId);
            case 3 :
                return onChangeCoursesEmptyView((com.valrorio.winjigo.parentmoe.databinding.HomeEmptyViewLayoutBinding) object, fieldId);
            case 4 :
                return onChangeTimetableShimmerView((com.valrorio.winjigo.parentmoe.databinding.TimetableItemShimmerBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler acts only on a whole-object change (BR._all), OR-ing in its own bit and
     * returning true; other field ids leave the flags alone.
     */
    private boolean onChangeTimetableEmptyView(com.valrorio.winjigo.parentmoe.databinding.HomeEmptyViewLayoutBinding TimetableEmptyView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTasksShimmerView(com.valrorio.winjigo.parentmoe.databinding.DashboardTasksShimmerBinding TasksShimmerView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyChilds(com.valrorio.winjigo.parentmoe.databinding.DashboardEmptyChildsBinding EmptyChilds, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCoursesEmptyView(com.valrorio.winjigo.parentmoe.databinding.HomeEmptyViewLayoutBinding CoursesEmptyView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimetableShimmerView(com.valrorio.winjigo.parentmoe.databinding.TimetableItemShimmerBinding TimetableShimmerView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are cleared under the lock before the includes run, so a change reported meanwhile
     * sets a fresh bit instead of being erased.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(emptyChilds);
        executeBindingsOn(tasksShimmerView);
        executeBindingsOn(timetableEmptyView);
        executeBindingsOn(timetableShimmerView);
        executeBindingsOn(coursesEmptyView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): timetableEmptyView
        flag 1 (0x2L): tasksShimmerView
        flag 2 (0x4L): emptyChilds
        flag 3 (0x8L): coursesEmptyView
        flag 4 (0x10L): timetableShimmerView
        flag 5 (0x20L): null
    flag mapping end*/
}
