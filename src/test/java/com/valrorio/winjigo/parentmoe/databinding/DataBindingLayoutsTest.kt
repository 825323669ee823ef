package com.valrorio.winjigo.parentmoe.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.valrorio.winjigo.parentmoe.R
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.models.HomeTasksService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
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
    fun dashboardBindsItsViewsIncludesAndPeriodSpinner() {
        val binding: FragmentDashboardBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, null, false)

        assertTrue(binding.root is ScrollView)
        assertSame(binding, DataBindingUtil.bind<FragmentDashboardBinding>(binding.root))
        assertSame(binding.headerView, binding.infoLr.parent)
        assertSame(binding.calendarDate, binding.timetableDate.parent)
        // Each include gets its own binding of its own layout, found inside its container.
        assertNotSame(binding.timetableEmptyView, binding.coursesEmptyView)
        assertSame(binding.timetableEmptyView.container, binding.timetableLr.findViewById(R.id.timetable_empty_view))
        assertSame(binding.coursesEmptyView.container, binding.coursesLr.findViewById(R.id.courses_empty_view))
        assertSame(binding.tasksLr, binding.tasksShimmerView.shimmerContainer.parent)
        assertEquals(R.id.add_child, binding.emptyChilds.addChild.id)
        assertNotSame(binding.parentName, binding.emptyChilds.parentName)

        var picked: String? = null
        binding.selectPeriodSpinner.setOnSpinnerItemSelectedListener<String> { _, _, _, item -> picked = item }
        binding.selectPeriodSpinner.selectItemByIndex(2)
        assertEquals("Monthly", picked)
        assertEquals("Monthly", binding.selectPeriodSpinner.text.toString())

        binding.executePendingBindings()
        assertFalse(binding.hasPendingBindings())
    }

    @Test
    fun taskItemShowsItsModelOnExecutePendingBindings() {
        val binding: HomeTasksItemBinding =
            DataBindingUtil.inflate(inflater, R.layout.home_tasks_item, FrameLayout(context), false)
        binding.myItem = HomeTasksService(1, "Activities", 4, R.drawable.ic_activity_dashboard)
        assertTrue(binding.hasPendingBindings())

        binding.executePendingBindings()

        val content = binding.containerView.getChildAt(0) as ViewGroup
        assertNotNull((content.getChildAt(0) as ImageView).drawable)
        assertEquals("Activities", (content.getChildAt(1) as TextView).text.toString())
        assertEquals("4", (content.getChildAt(2) as TextView).text.toString())
        assertFalse(binding.hasPendingBindings())
    }
}
