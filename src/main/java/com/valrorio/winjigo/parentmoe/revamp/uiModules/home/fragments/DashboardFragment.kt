/*
 * Shows a parent's dashboard for one selected child, or an add-child screen when the parent has no
 * children. subscribeObservers starts one coroutine per view model state flow, and each is
 * collected by a collector built from this fragment. The internal methods bindViewsVisibility,
 * prepareHomeTasks, initDashboardCourses and initTimeTablePager are left for code outside the
 * class to call; of these, only initDashboardCourses is also called here. The view model holds the
 * shared state (children, selected child, period index, timetable date), and the fragment's
 * clicks, spinner picks and fragment results write into it.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments

import android.app.Dialog
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.zxing.integration.android.IntentIntegrator
import com.valrorio.winjigo.parentmoe.Member
import com.valrorio.winjigo.parentmoe.R
import com.valrorio.winjigo.parentmoe.databinding.FragmentDashboardBinding
import com.valrorio.winjigo.parentmoe.presention.ui.activities.CoursesActivity
import com.valrorio.winjigo.parentmoe.revamp.base.BaseAdapterItemClickListener
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.ActiveCourse
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.ExternalLinkKTX
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.timetable.response.Day
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.timetable.response.TimetablePagerData
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.bottom_sheets.DashboardExtLinksBottomSheet
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.adapters.CoursesAdapter
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.adapters.HomeTasksAdapter
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.adapters.TimeTableDashboardAdapter
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.helpers.DashboardMaterialsContainer
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.models.HomeTasksService
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels.DashboardViewModel
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels.IDashboardViewModel
import com.valrorio.winjigo.parentmoe.revamp.utils.ChildrenHelper
import com.valrorio.winjigo.parentmoe.revamp.utils.DatePickerDialog
import com.valrorio.winjigo.parentmoe.revamp.utils.TestTimeTableData
import com.valrorio.winjigo.parentmoe.revamp.utils.WidgetUtils
import com.valrorio.winjigo.parentmoe.revamp.utils.addOneDayToExistingDay
import com.valrorio.winjigo.parentmoe.revamp.utils.removeOneDayToExistingDay
import com.valrorio.winjigo.parentmoe.revamp.utils.startCourseDetailsScreen
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar

/**
 * Hilt generates Hilt_DashboardFragment, which this class extends; its type arguments are the view
 * model interface and the view binding this fragment works with.
 */
@AndroidEntryPoint
class DashboardFragment : Hilt_DashboardFragment<IDashboardViewModel, FragmentDashboardBinding>() {

    /**
     * CHILDREN_KEY_NAV is the key for the fragment result from the children screen; CHILD_CODE and
     * CHILD_NAME are read from that result's nested "data" bundle.
     */
    companion object {
        const val CHILDREN_KEY_NAV = "CHILDREN_KEY_NAV"
        const val CHILD_CODE = "CHILD_CODE"
        const val CHILD_NAME = "CHILD_NAME"
    }

    private val TAG = "DashboardFragment"
    /**
     * One pager adapter is kept for the fragment's life, and each timetable rebind submits a new
     * list into it rather than creating another.
     */
    private var timeTablePagerAdapter = TimeTableDashboardAdapter()
    /**
     * Kept so that onStop can close the sheet's sub-sheets after the option button has opened it.
     */
    private var bottomSheet: DashboardExtLinksBottomSheet? = null
    /**
     * Holds the callback registered by the last initTimeTablePager call so that the next call can
     * unregister it first.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    private var externalLinksList: List<ExternalLinkKTX>? = null

    var testTimeTableData: ArrayList<TestTimeTableData> = arrayListOf()
    /**
     * Shared by initDashboardCourses calls from the collectors and from onResume, so both feed the
     * same adapter instance.
     */
    private var coursesAdapter = CoursesAdapter()

    override fun getContentView() = R.layout.fragment_dashboard

    /**
     * The empty-state icons and texts are set before any data arrives, and the timetable label is
     * restored from the view model's date when one is already set. The period spinner's dropdown
     * is then closed, as onDestroyView and a course click also do.
     */
    override fun initView() {
        initEmptyViews()
        viewModel?.selectedTimeTableDayDate?.let {
            baseViewBinding.timetableDate.setText(DatePickerDialog.getDisplayDate(it))
        }
        setupParentData()
        baseViewBinding.selectPeriodSpinner.dismiss()
    }

    /**
     * launchWhenStarted suspends collection while the fragment is below STARTED, so collected
     * values are handled only while it is started.
     */
    private fun observeFetchingChilds() {
        lifecycleScope.launchWhenStarted {
            viewModel?.serverChildsDataState?.collect(fetchingChildsCollector(this@DashboardFragment))
        }
    }


    /**
     * A null view model or null list counts as empty here because of isNullOrEmpty. With children,
     * the operation view is shown and the child dashboard is wired. Without children, only the
     * add-child layout is shown, and it offers two routes: typing a code in a dialog, or scanning
     * a QR code whose result returns through qrLauncher.
     */
    internal fun bindViewsVisibility() {
        if (!viewModel?.allChildren.isNullOrEmpty()) {
            WidgetUtils.setVisible(baseViewBinding.operationView)
            WidgetUtils.setGone(baseViewBinding.emptyChilds.emptyChildLayout)
            setupChildDashboard()
        } else {
            WidgetUtils.setGone(baseViewBinding.operationView)
            WidgetUtils.setVisible(baseViewBinding.emptyChilds.emptyChildLayout)

            baseViewBinding.emptyChilds.addChild.setOnClickListener { showAddDialog() }
            baseViewBinding.emptyChilds.addChildQr.setOnClickListener {
                // The zxing scan intent is limited to QR_CODE barcodes with a locked orientation,
                // and it is launched through the activity-result launcher rather than by
                // IntentIntegrator itself.
                qrLauncher.launch(IntentIntegrator.forSupportFragment(this).setOrientationLocked(true).setDesiredBarcodeFormats("QR_CODE").createScanIntent())
            }
        }
    }

    private fun setupChildDashboard() {
        // The child first, so that the period's summaries are fetched for the child shown.
        initChildView(viewModel?.selectedChildInfo?.first,viewModel?.selectedChildInfo?.second)
        handlePeriodSpinner()

        // setOnClickListener replaces any earlier listener, so running setupChildDashboard again
        // does not stack duplicate handlers.
        setClickListenerToViews()
        initFragmentsResultsCallback()
        setupParentData()
    }

    /**
     * The parent's first name from the Member singleton is written into both the dashboard header
     * and the empty-children layout, so whichever of the two is visible shows it.
     */
    internal fun setupParentData() {
        baseViewBinding.parentName.text = Member.parentDetails.basicProfileInfo.firstName
        baseViewBinding.emptyChilds.parentName.text =
            Member.parentDetails.basicProfileInfo.firstName
    }

    private fun setClickListenerToViews() {
        // Opens CoursesActivity with the selected child as the "CHILD_KEY" extra; the tap does
        // nothing while no child is selected.
        baseViewBinding.showMoreCourses.setOnClickListener {
            viewModel?.selectedChild?.let { selectedChild ->
                startActivity(
                    Intent(activity, CoursesActivity::class.java).also {
                        it.putExtra("CHILD_KEY", selectedChild)
                    }
                )
            }
        }
        baseViewBinding.calendarDate.setOnClickListener {
            datePickerView()
        }

        // Each helper returns a pair of the new date value and its display text: the view model
        // gets the value, and the label gets the text. A selected timetable date must already
        // exist, because of the !!.
        baseViewBinding.timetableNextBtn.setOnClickListener { buttonNext ->
            val (date, displayDate) = addOneDayToExistingDay(viewModel?.selectedTimeTableDayDate!!)
            viewModel?.setSelectedTimeTableDayDate(date)
            baseViewBinding.timetableDate.setText(displayDate)
        }
        baseViewBinding.timetablePreviousBtn.setOnClickListener { buttonPrevious ->
            val (date, displayDate) = removeOneDayToExistingDay(viewModel?.selectedTimeTableDayDate!!)
            // Unlike the next button, this passes true as the second argument to
            // setSelectedTimeTableDayDate.
            viewModel?.setSelectedTimeTableDayDate(date, true)
            baseViewBinding.timetableDate.setText(displayDate)
        }

        // Requires both the view model's external links and its selected child to be non-null. The
        // sheet is stored in bottomSheet so that onStop can reach it.
        baseViewBinding.option.setOnClickListener {

            externalLinksList = viewModel?.externalLinksList!!
            bottomSheet = DashboardExtLinksBottomSheet(externalLinksList!!, viewModel?.selectedChild!!)
            bottomSheet?.show(
                requireActivity().supportFragmentManager,
                "Options Bottom sheet"
            )
        }

    }

    /**
     * Seven flows are collected, each in its own coroutine, so the order of these calls does not
     * order the emissions.
     */
    override fun subscribeObservers() {
        super.subscribeObservers()
        observeCourses()
        observeAddChild()
        observeFetchingChilds()
        observeTimeTable()
        observeAttendanceSummary()
        observeBehaviorSummary()
        observeCountsStates()
    }

    /**
     * A pick stores the new index as selectedPeriodID and then asks the view model to refetch
     * every summary. The listener is attached before the stored index is selected again, and
     * selectedPeriodID must be non-null at that point.
     */
    private fun handlePeriodSpinner() {
        baseViewBinding.selectPeriodSpinner.setOnSpinnerItemSelectedListener<String> { oldIndex, oldItem, newIndex, newItem ->
            viewModel?.selectedPeriodID = newIndex
            viewModel?.fetchAllSummaries()
        }
        baseViewBinding.selectPeriodSpinner.selectItemByIndex(viewModel?.selectedPeriodID!!)
    }

    /**
     * The child picker is a navigation to the children screen, which answers through a fragment
     * result under CHILDREN_KEY_NAV. initChildView runs only when the returned code differs from
     * the current child's code. For example, with "A1" selected, a result of "A1" is ignored and
     * "B2" switches the view; with no selected child, the result is ignored.
     */
    fun initFragmentsResultsCallback() {
        baseViewBinding.selectChild.setOnClickListener {
            findNavController().navigate(R.id.action_dashboardFragment_to_childrenFragment)
        }
        // A later registration under the same key replaces this one, so repeated calls leave a
        // single listener.
        setFragmentResultListener(CHILDREN_KEY_NAV) { key, bundle ->
            bundle.getBundle("data")?.let { data ->
                viewModel?.selectedChild?.let { oldSelectedChild ->
                    if (oldSelectedChild.code != data.getString(CHILD_CODE)) {
                        initChildView(data.getString(CHILD_CODE).toString(), data.getString(
                            CHILD_NAME).toString())
                    }
                }
            }
        }
    }

    /**
     * The courses and timetable placeholders share one layout, with an icon and a text view named
     * course; only their drawable and string differ.
     */
    fun initEmptyViews() {
        baseViewBinding.coursesEmptyView.icon.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(), R.drawable.icon_empty_courses
            )
        )
        baseViewBinding.coursesEmptyView.course.text = getString(R.string.empty_courses)
        baseViewBinding.timetableEmptyView.icon.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_timetable_new
            )
        )
        baseViewBinding.timetableEmptyView.course.text = getString(R.string.empty_timetable)
    }

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so it outlives configuration
     * changes but not the fragment's removal.
     */
    override fun initializeViewModel() {
        viewModel = ViewModelProvider(this).get(DashboardViewModel::class.java)
    }

    override fun getSnackBarAnchorView() = baseViewBinding.root

    /**
     * data maps a material id to its count. The result always holds three tiles in the fixed order
     * activities, materials, surveys, and an id absent from the map yields a count of 0. For
     * example, a map holding only the activities id with 4 gives tiles of 4, 0 and 0, and an empty
     * map gives three zeros.
     */
    internal fun prepareHomeTasks(data: HashMap<Int, Int>) {
        val servicesModel = mutableListOf<HomeTasksService>()

        if (data.containsKey(DashboardMaterialsContainer.ACTIVITIES.studentMaterialId)) {
            servicesModel.add(
                HomeTasksService(
                    DashboardMaterialsContainer.ACTIVITIES.studentMaterialId,
                    requireContext().getString(R.string.activities),
                    data[DashboardMaterialsContainer.ACTIVITIES.studentMaterialId]!!,
                    R.drawable.dash_assessments
                )
            )
        } else {
            servicesModel.add(
                HomeTasksService(
                    DashboardMaterialsContainer.ACTIVITIES.studentMaterialId,
                    requireContext().getString(R.string.activities),
                    0,
                    R.drawable.dash_assessments
                )
            )
        }

        if (data.containsKey(DashboardMaterialsContainer.MATERIALS.studentMaterialId)) {
            servicesModel.add(
                HomeTasksService(
                    DashboardMaterialsContainer.MATERIALS.studentMaterialId,
                    requireContext().getString(R.string.materials_task),
                    data[DashboardMaterialsContainer.MATERIALS.studentMaterialId]!!,
                    R.drawable.dash_materials
                )
            )
        } else {
            servicesModel.add(
                HomeTasksService(
                    DashboardMaterialsContainer.MATERIALS.studentMaterialId,
                    requireContext().getString(R.string.materials_task),
                    0,
                    R.drawable.dash_materials
                )
            )
        }

        // The surveys tile uses the dash_exams drawable.
        if (data.containsKey(DashboardMaterialsContainer.SURVEYS.studentMaterialId)) {
            servicesModel.add(
                HomeTasksService(
                    DashboardMaterialsContainer.SURVEYS.studentMaterialId,
                    requireContext().getString(R.string.surveys),
                    data[DashboardMaterialsContainer.SURVEYS.studentMaterialId]!!,
                    R.drawable.dash_exams
                )
            )
        } else {
            servicesModel.add(
                HomeTasksService(
                    DashboardMaterialsContainer.SURVEYS.studentMaterialId,
                    requireContext().getString(R.string.surveys),
                    0,
                    R.drawable.dash_exams
                )
            )
        }

        initDashboardTasks(baseViewBinding.tasksRv, servicesModel.toMutableList())
    }

    /**
     * Unlike courses, a new adapter is built on every call, with a horizontal layout manager. A
     * tap navigates to the task details screen with the tile's service id, the selected child's
     * student id and both parts of the selected period, all of which must be non-null at tap time.
     */
    private fun initDashboardTasks(
        rv: RecyclerView,
        itemList: List<HomeTasksService>
    ) {
        var homeTasksAdapter = HomeTasksAdapter()
        rv.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        homeTasksAdapter.submitMyList(
            itemList, object : BaseAdapterItemClickListener<HomeTasksService> {
                override fun onItemClicked(position: Int, itemModel: HomeTasksService) {

                    DashboardFragmentDirections
                        .actionDashboardFragmentToTasksDetailsFragment(
                            itemModel.serviceId,
                            viewModel?.selectedChild!!.studentId,
                            viewModel?.selectedPeriod!!.first,
                            viewModel?.selectedPeriod!!.second
                        )
                        .apply {
                            findNavController().navigate(this)
                        }

                }

            }
        )

        rv.adapter = homeTasksAdapter
    }

    /**
     * The list is shown when there are items, and the empty view when there are none; the layout
     * manager is replaced on each call. A course tap records its id through Member as a recently
     * visited course, closes the period dropdown, and opens course details for the selected child.
     */
    internal fun initDashboardCourses(
        rv: RecyclerView,
        itemList: List<ActiveCourse>
    ) {
        if (itemList.isNotEmpty()) {
            WidgetUtils.setVisible(baseViewBinding.rvCourses)
            WidgetUtils.setGone(baseViewBinding.coursesEmptyView.container)
        } else {
            WidgetUtils.setGone(baseViewBinding.rvCourses)
            WidgetUtils.setVisible(baseViewBinding.coursesEmptyView.container)
        }
        rv.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        coursesAdapter.submitMyList(
            itemList,
            object : BaseAdapterItemClickListener<ActiveCourse> {
                override fun onItemClicked(position: Int, itemModel: ActiveCourse) {
                    Member.getInstance().setLatestThreeCoursesVisited(
                        itemModel.courseId.toString())
                    baseViewBinding.selectPeriodSpinner.dismiss()
                    requireContext().startCourseDetailsScreen(itemModel, viewModel?.selectedChild)
                }
            }
        )
        rv.adapter = coursesAdapter
    }

    private fun observeCourses() {
        lifecycleScope.launchWhenStarted {
            viewModel?.coursesState?.collect(coursesCollector(this@DashboardFragment))
        }
    }

    /**
     * On return to the screen, courses are rebound from the view model's filtered list when it has
     * items. An empty or null list leaves the current views as they are, so the empty state is not
     * toggled here.
     */
    override fun onResume() {
        super.onResume()
        if (!viewModel?.filteredCoursesItems.isNullOrEmpty())
            initDashboardCourses(
                baseViewBinding.rvCourses,
                viewModel?.filteredCoursesItems?.toMutableList()!!
            )
    }

    private fun observeBehaviorSummary() {
        lifecycleScope.launchWhenStarted {
            viewModel?.behaviorSummaryState?.collect(behaviorSummaryCollector(this@DashboardFragment))
        }
    }

    private fun observeCountsStates() {
        lifecycleScope.launchWhenStarted {
            viewModel?.materialsCountState?.collect(countsCollector(this@DashboardFragment))
        }
    }

    private fun observeAttendanceSummary() {
        lifecycleScope.launchWhenStarted {
            viewModel?.attendanceSummaryState?.collect(attendanceSummaryCollector(this@DashboardFragment))
        }
    }

    private fun observeAddChild() {
        lifecycleScope.launchWhenStarted {
            viewModel?.addChildState?.collect(addChildCollector(this@DashboardFragment))
        }
    }

    /**
     * Unlike the other collectors, launchWhenCreated keeps timetable collection running between
     * onStop and the next onStart.
     */
    private fun observeTimeTable() {
        lifecycleScope.launchWhenCreated {
            viewModel?.timeTableState?.collect(timeTableCollector(this@DashboardFragment))
        }
    }

    /**
     * registerForActivityResult is called during field initialization because the activity-result
     * API requires registration before the fragment is created. A result without data is ignored,
     * and a null content from the zxing parser is also ignored. Parsed content goes through
     * addChildByCode with isScanned "true".
     */
    private val qrLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.data != null) {
            IntentIntegrator.parseActivityResult(result.resultCode, result.data!!)?.let {
                it.contents?.let { addChildByCode(it, "true") }
            }
        }
    }

    /**
     * Does nothing when the children list is null or empty, or when the code or name is null or
     * empty. first throws NoSuchElementException unless the code matches one of allChildren, so
     * callers must pass a known child code. Glide shows the profile drawable both while the
     * picture loads and if loading fails.
     */
    private fun initChildView(code: String?, name:String?) {
        viewModel?.allChildren?.let { list->
            if (list.isNotEmpty()){
                if (code.isNullOrEmpty()|| name.isNullOrEmpty()) return
                viewModel?.selectedChild = list.first { it.code == code }
                baseViewBinding.childProfile.text = name
                viewModel?.selectedChild?.let {
                    Glide.with(this).load(it.profilePictureUrl)
                        .placeholder(R.drawable.icn_100_profile)
                        .error(R.drawable.icn_100_profile)
                        .into(baseViewBinding.childImage)
                }
            }
        }
    }

    private fun fetchCourses(code: String) {
        viewModel?.fetchUserCourses(code)
    }

    /**
     * The Add button passes the raw text to addChildByCode, which does its own trimming and
     * validation, and then closes the dialog. Every dismissal hides the keyboard through the
     * dismiss listener.
     */
    private fun showAddDialog() {

        val dialog = Dialog(requireContext())
        dialog.setTitle(R.string.dialog_title_add_child)
        // The view is inflated with a null parent because it is set as the dialog's whole content.
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_input, null)
        val editTextDialog = dialogView.findViewById<EditText>(R.id.editTextDialog)
        dialog.setContentView(dialogView)
        val btnAdd = dialogView.findViewById<Button>(R.id.btn_add)
        val btnCancel = dialogView.findViewById<Button>(R.id.btn_cancel)

        btnAdd.setOnClickListener {
            addChildByCode(editTextDialog.text.toString())
            dialog.dismiss()
        }

        btnCancel.setOnClickListener {
            hideKeyboard()
            dialog.dismiss()
        }
        dialog.setOnDismissListener { hideKeyboard() }

        dialog.show()
    }

    /**
     * Checks run in order: blank, then format, then already added, and only a code that passes all
     * three is sent to the view model, with isScanned "true" when it came from the QR scanner.
     * trim { it <= ' ' } strips spaces and ASCII control characters from both ends, so " AB12\n"
     * is sent as "AB12".
     */
    private fun addChildByCode(code: String, isScanned: String = "false") {
        if (code.trim { it <= ' ' }.isNotEmpty()) {
            val isCodeValid = isStudentCodeValid(code.trim { it <= ' ' })
            if (isCodeValid) {
                if(!ChildrenHelper.isChildExist(code.trim { it <= ' ' })) {

                    viewModel?.addChild(code.trim { it <= ' ' }, getCurrentLanguage(), isScanned)

                }else
                    showToastShort(context?.getString(R.string.msg_child_exit))
            } else
                showToastShort(context?.getString(R.string.msg_invalid_code))

        } else showToastShort(context?.getString(R.string.msg_empty_access_code))
    }

    /**
     * The period spinner's dropdown is closed after super.onDestroyView runs.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        baseViewBinding.selectPeriodSpinner.dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Logs at error level on every start.
        Log.e(TAG, "onStart: ")
    }

    /**
     * The picker gets the current time as its first date limit and null as its second. Its answer
     * arrives on the activity's fragment manager under "REQUEST_KEY", with this fragment as
     * lifecycle owner, and registering again under the same key replaces the earlier listener.
     * "SELECTED_DATE" is stored in the view model, and "SELECTED_TEXT", when present, becomes the
     * label.
     */
    private fun datePickerView() {
        val datePickerFragment = DatePickerDialog()
        datePickerFragment.setDateLimits(Calendar.getInstance(), null)

        requireActivity().supportFragmentManager.setFragmentResultListener("REQUEST_KEY", this) { requestKey, bundle ->
            when (requestKey) {
                "REQUEST_KEY" -> {
                    viewModel?.setSelectedTimeTableDayDate(bundle.getLong("SELECTED_DATE"))
                    bundle.getString("SELECTED_TEXT")
                        ?.let {
                            baseViewBinding.timetableDate.setText(it)
                        }
                }
            }
        }
        datePickerFragment.show(requireActivity().supportFragmentManager, "DatePickerFragment")
    }

    /**
     * Adds dotsSize inactive dots to the indicator layout, and a size of 0 adds none. All dots
     * share one LayoutParams object with a 10-pixel left margin (5 * 2), so changing params
     * changes every dot. Callers clear the layout first, as initTimeTablePager does, or the dots
     * accumulate.
     */
    private fun setUpIndicators(dotsSize: Int) {
        val indicators: Array<ImageView?>
        indicators = arrayOfNulls(dotsSize)
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        params.setMargins(5 * 2, 0, 0, 0)
        for (i in indicators.indices) {
            indicators[i] = ImageView(context)
            indicators[i]!!.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.inactive_dashboard_timetable_indicator
                )
            )
            indicators[i]!!.layoutParams = params
            baseViewBinding.indicatorLayout.addView(indicators[i])
        }
    }

    /**
     * The dot at the given position becomes active and every other dot inactive, so a position
     * outside 0 until childCount leaves every dot inactive. The cast requires each child of the
     * layout to be an ImageView.
     */
    fun setUpCurrentIndicatorView(setUpIndicatorPosition: Int, indicatorLayout: LinearLayout) {
        val childCount: Int = indicatorLayout.childCount
        for (i in 0 until childCount) {
            val imageView: ImageView = indicatorLayout.getChildAt(i) as ImageView
            if (i == setUpIndicatorPosition) {
                imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.active_dashboard_timetable_indicator
                    )
                )
            } else {
                imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.inactive_dashboard_timetable_indicator
                    )
                )
            }
        }
    }

    /**
     * The order matters: items are submitted, the adapter is attached, the old dots are removed,
     * and new dots are added with the first one active. For example, with dotsSize 3 there are
     * three dots with dot 0 active, and swiping to page 2 activates the third dot through the
     * callback. dotsSize is taken as given and is not derived from the pager's item count.
     */
    internal fun initTimeTablePager(viewPager2: ViewPager2, data: Day, dotsSize: Int) {
        setUpTimeTablePagerItems(data)
        viewPager2.adapter = timeTablePagerAdapter
        baseViewBinding.indicatorLayout.removeAllViews()
        setUpIndicators(dotsSize)
        setUpCurrentIndicatorView(0, baseViewBinding.indicatorLayout)

        // One callback at a time: the last rebind's is removed first.
        pageChangeCallback?.let { viewPager2.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setUpCurrentIndicatorView(position, baseViewBinding.indicatorLayout)
            }
        }
        viewPager2.registerOnPageChangeCallback(pageChangeCallback!!)

    }
/**
 * The view model converts the day into pager items, and the result is cast to ArrayList before it
 * is submitted.
 */
private fun setUpTimeTablePagerItems(data: Day){
    timeTablePagerAdapter.submitMyList(viewModel?.getAdapterCastedDataForTimetable(data) as ArrayList<TimetablePagerData>)

}

    /**
     * dismiss bottomSheet if onStop called
     */
    override fun onStop() {
        // bottomSheet keeps the last sheet opened, and nothing happens if no sheet was ever
        // opened.
        super.onStop()
        bottomSheet?.dismissSubSheets()
    }
}
