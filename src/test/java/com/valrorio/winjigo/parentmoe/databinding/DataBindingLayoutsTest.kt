/*
 * Inflates the home task-item layout through data binding and checks that a model set on the
 * binding reaches the views only when pending bindings run. Wrapping the application in AppTheme
 * lets the layout's theme attributes resolve during inflation. The views are then checked by their
 * position in the layout.
 */
package com.valrorio.winjigo.parentmoe.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.valrorio.winjigo.parentmoe.R
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.models.HomeTasksService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBindingLayoutsTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun taskItemShowsItsModelOnExecutePendingBindings() {
        // Inflated against a throwaway FrameLayout with attachToRoot false, so layout params come
        // from a parent without the view being added to it.
        val binding: HomeTasksItemBinding =
            DataBindingUtil.inflate(inflater, R.layout.home_tasks_item, FrameLayout(context), false)
        binding.myItem = HomeTasksService(1, "Activities", 4, R.drawable.ic_activity_dashboard)
        // Setting myItem only marks the binding dirty; the views are updated when
        // executePendingBindings runs.
        assertTrue(binding.hasPendingBindings())

        binding.executePendingBindings()

        // The checks go by child position (icon, then title, then count), so reordering the
        // layout's children breaks them. The count 4 is expected as the text "4".
        val content = binding.containerView.getChildAt(0) as ViewGroup
        assertNotNull((content.getChildAt(0) as ImageView).drawable)
        assertEquals("Activities", (content.getChildAt(1) as TextView).text.toString())
        assertEquals("4", (content.getChildAt(2) as TextView).text.toString())
        assertFalse(binding.hasPendingBindings())
    }
}
