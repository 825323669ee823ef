/*
 * Carries the four arguments of the task-details screen between navigation and the fragment: an
 * Int task type, an Int child id, and two Long dates. toBundle and toSavedStateHandle write each
 * field under its property name as the key. fromBundle and fromSavedStateHandle read the same four
 * keys back, so a key renamed on one side must be renamed on the other. Every argument is
 * required. Both readers check the keys in the order taskType, childID, startDate and endDate, and
 * throw IllegalArgumentException at the first one that is missing.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * PARAMS: taskType, childID, startDate, endDate
 */

data class TasksDetailsFragmentArgs(
    val taskType: Int,
    val childID: Int,
    val startDate: Long,
    val endDate: Long
) : NavArgs {

    /**
     * SET ARGS IN BUNDLE
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The key strings here must match those read in fromBundle and fromSavedStateHandle.
        result.putInt("taskType", this.taskType)
        result.putInt("childID", this.childID)
        // The dates are stored with putLong because fromBundle reads them with getLong, so the
        // types must agree on both sides.
        result.putLong("startDate", this.startDate)
        result.putLong("endDate", this.endDate)
        return result
    }

    /**
     * SET ARGS IN SAVED STATE HANDLER
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // SavedStateHandle keeps the values boxed, which is why fromSavedStateHandle reads them as
        // nullable types and checks for null.
        result.set("taskType", this.taskType)
        result.set("childID", this.childID)
        result.set("startDate", this.startDate)
        result.set("endDate", this.endDate)
        return result
    }


    companion object {
        /**
         * fromBundle ->
         * GET ALL REQUIRED ARGS FROM BUNDLE
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): TasksDetailsFragmentArgs {
            // Sets the class loader before any value is read, so the bundle is unparcelled with
            // the loader of this class.
            bundle.classLoader = TasksDetailsFragmentArgs::class.java.classLoader
            val __taskType : Int
            // The containsKey check is needed because getInt returns 0 for an absent key. Without
            // it, a bundle lacking taskType would quietly produce a task type of 0 instead of an
            // error.
            if (bundle.containsKey("taskType")) {
                __taskType = bundle.getInt("taskType")
            } else {
                throw IllegalArgumentException("Required argument \"taskType\" is missing and does not have an android:defaultValue")
            }
            val __childID : Int
            if (bundle.containsKey("childID")) {
                __childID = bundle.getInt("childID")
            } else {
                throw IllegalArgumentException("Required argument \"childID\" is missing and does not have an android:defaultValue")
            }

            val __startDate : Long
            if (bundle.containsKey("startDate")) {
                __startDate = bundle.getLong("startDate")
            } else {
                throw IllegalArgumentException("Required argument \"startDate\" is missing and does not have an android:defaultValue")
            }

            // As with the other keys, getLong would give 0L for a missing endDate, so absence is
            // rejected here rather than read as 0.
            val __endDate : Long
            if (bundle.containsKey("endDate")) {
                __endDate = bundle.getLong("endDate")
            } else {
                throw IllegalArgumentException("Required argument \"endDate\" is missing and does not have an android:defaultValue")
            }

            // The values are passed in constructor order; a missing argument never gets this far.
            return TasksDetailsFragmentArgs(__taskType, __childID, __startDate, __endDate)
        }

        /**
         * fromSavedStateHandle ->
         * GET ALL REQUIRED ARGS FROM SAVED STATE HANDLE
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TasksDetailsFragmentArgs {

            val __taskType : Int?
            if (savedStateHandle.contains("taskType")) {
                // contains can be true while the stored value is null, so a second check rejects a
                // null that the non-null Int field cannot hold.
                __taskType = savedStateHandle.get<Int?>("taskType")
                if (__taskType == null) {
                    throw IllegalArgumentException("Argument \"taskType\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"taskType\" is missing and does not have an android:defaultValue")
            }

            val __childID : Int?
            if (savedStateHandle.contains("childID")) {
                __childID = savedStateHandle.get<Int?>("childID")
                if (__childID == null) {
                    throw IllegalArgumentException("Argument \"childID\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"childID\" is missing and does not have an android:defaultValue")
            }

            val __startDate : Long?
            if (savedStateHandle.contains("startDate")) {
                __startDate = savedStateHandle.get<Long?>("startDate")
                if (__startDate == null) {
                    throw IllegalArgumentException("Argument \"startDate\" of type long does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"startDate\" is missing and does not have an android:defaultValue")
            }

            val __endDate : Long?
            if (savedStateHandle.contains("endDate")) {
                // Unlike fromBundle, this path can meet a key saved with a null value, which fails
                // with a separate message.
                __endDate = savedStateHandle.get<Long?>("endDate")
                if (__endDate == null) {
                    throw IllegalArgumentException("Argument \"endDate\" of type long does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"endDate\" is missing and does not have an android:defaultValue")
            }


            // After the null checks the four locals are smart-cast to non-null types, so they can
            // fill the non-null constructor parameters.
            return TasksDetailsFragmentArgs(__taskType, __childID, __startDate, __endDate)
        }
    }
}
