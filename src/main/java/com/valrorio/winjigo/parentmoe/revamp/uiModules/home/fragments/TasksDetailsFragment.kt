/*
 * Shows one list screen for the task type passed in the navigation arguments. initView sets the
 * title and asks the view model for the task listing. subscribeObservers starts two collectors,
 * one on the task listing flow and one on the surveys listing flow. Both drive the same shimmer
 * placeholder and the same itemsRv by DataState: Loading shows the shimmer, Data builds a new
 * adapter, and Error shows a login dialog or a snackbar. Because both render into itemsRv,
 * whichever flow emits Data last replaces the other's adapter.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.valrorio.winjigo.parentmoe.R
import com.valrorio.winjigo.parentmoe.databinding.FragmentTasksDetailsBinding
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.surveyListing.Survey
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.taskListing.MaterialObject
import com.valrorio.winjigo.parentmoe.revamp.network.ResponseCodeHandler
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.adapters.SurveysAdapter
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.adapters.TasksDetailsAdapter
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.helpers.DashboardMaterialsContainer
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels.ITasksDetailsViewModel
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels.TasksDetailsViewModel
import com.valrorio.winjigo.parentmoe.revamp.utils.DataState
import com.valrorio.winjigo.parentmoe.revamp.utils.ProgressBarState
import com.valrorio.winjigo.parentmoe.revamp.utils.WidgetUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TasksDetailsFragment :
    Hilt_TasksDetailsFragment<ITasksDetailsViewModel, FragmentTasksDetailsBinding>() {

    /**
     * Supplies taskType, which picks the page title and is also handed to TasksDetailsAdapter.
     */
    val args: TasksDetailsFragmentArgs by navArgs()


    override fun getContentView(): Int {
        return R.layout.fragment_tasks_details
    }

    override fun initView() {
        // The title is set from the argument before the fetch is requested, so it shows while the
        // shimmer is loading.
        setPageTitle(args.taskType)
        viewModel?.getTasksListing()

        baseViewBinding.back.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    /**
     * Compares taskTypeId with the studentMaterialId of three DashboardMaterialsContainer entries,
     * and the first match in order wins. An id matching none leaves the title as the empty string.
     */
    private fun setPageTitle(taskTypeId: Int) {
        var title = ""

        when (taskTypeId) {
            DashboardMaterialsContainer.ACTIVITIES.studentMaterialId ->
                title = requireContext().getString(R.string.activities)
            DashboardMaterialsContainer.SURVEYS.studentMaterialId ->
                title = requireContext().getString(R.string.surveys)
            DashboardMaterialsContainer.MATERIALS.studentMaterialId ->
                title = requireContext().getString(R.string.materials_task)
        }

        baseViewBinding.taskTitle.text = title

    }

    override fun initializeViewModel() {
        // ViewModelProvider(this) scopes the view model to this fragment, so it outlives
        // configuration changes of the fragment's view.
        viewModel = ViewModelProvider(this).get(TasksDetailsViewModel::class.java)
    }

    override fun getSnackBarAnchorView(): View {
        return baseViewBinding.root
    }

    override fun subscribeObservers() {
        // The base class's observers are kept by calling super before adding this screen's two
        // collectors.
        super.subscribeObservers()
        observeFetchingMaterials()
        observeFetchingSurveys()
    }

    private fun observeFetchingSurveys() {
        // launchWhenStarted suspends collection while the fragment is below STARTED, so the views
        // are not touched while the screen is stopped.
        lifecycleScope.launchWhenStarted {
            viewModel?.surveysListingStateFlow?.collect {

                when (it) {

                    is DataState.Data -> {

                        WidgetUtils.setGone(baseViewBinding.materialsShimmer.shimmerContainer)
                        WidgetUtils.setVisible(baseViewBinding.itemsRv)
                        // it.data!! throws if a Data state carries no payload.
                        prepareSurveysView(it.data!!.surveys)
                    }
                    is DataState.Error -> {

                        // FORBIDDEN currently gets the same general message as every other
                        // non-UNAUTHORIZED code.
                        when (it.responseCode) {
                            ResponseCodeHandler.UNAUTHORIZED -> showLoginDialog(requireContext())
                            ResponseCodeHandler.FORBIDDEN -> showInfoSnackBar(R.string.msg_general_error)

                            else -> showInfoSnackBar(R.string.msg_general_error)
                        }
                    }


                    is DataState.Loading ->
                        if (it.progressBarState == ProgressBarState.Idle) {
                            // An Idle progress state only hides the shimmer and leaves the list's
                            // visibility as the last Data or Loading state set it.
                            WidgetUtils.setGone(baseViewBinding.materialsShimmer.shimmerContainer)

                        } else {
                            // For any non-Idle progress state, the list is hidden so stale items
                            // do not show under the shimmer.
                            WidgetUtils.setVisible(baseViewBinding.materialsShimmer.shimmerContainer)
                            WidgetUtils.setGone(baseViewBinding.itemsRv)
                        }
                }
            }
        }

    }

    private fun observeFetchingMaterials() {
        lifecycleScope.launchWhenStarted {
            // Mirrors the surveys collector, but its Data branch passes materials to
            // prepareMaterialsView.
            viewModel?.taskListingStateFlow?.collect {

                when (it) {

                    is DataState.Data -> {

                        WidgetUtils.setGone(baseViewBinding.materialsShimmer.shimmerContainer)
                        WidgetUtils.setVisible(baseViewBinding.itemsRv)
                        prepareMaterialsView(it.data!!.materials)
                    }
                    is DataState.Error -> {

                        when (it.responseCode) {
                            ResponseCodeHandler.UNAUTHORIZED -> showLoginDialog(requireContext())
                            ResponseCodeHandler.FORBIDDEN -> showInfoSnackBar(R.string.msg_general_error)

                            else -> showInfoSnackBar(R.string.msg_general_error)
                        }
                    }


                    is DataState.Loading ->
                        if (it.progressBarState == ProgressBarState.Idle) {
                            WidgetUtils.setGone(baseViewBinding.materialsShimmer.shimmerContainer)

                        } else {
                            WidgetUtils.setVisible(baseViewBinding.materialsShimmer.shimmerContainer)
                            WidgetUtils.setGone(baseViewBinding.itemsRv)
                        }
                }
            }
        }
    }

    /**
     * Builds a new adapter and layout manager on every Data emission. Unlike prepareSurveysView, a
     * null materials list throws at materials!! instead of being skipped.
     */
    private fun prepareMaterialsView(materials: List<MaterialObject>?) {
        val myAdapter = TasksDetailsAdapter()
        val sortedList = viewModel?.sortMaterialsByDate(materials!!)
        // taskType is passed so the adapter receives the same type that chose the page title.
        myAdapter.submitMyList(sortedList!!, args.taskType)
        baseViewBinding.itemsRv.layoutManager = LinearLayoutManager(requireContext())
        baseViewBinding.itemsRv.adapter = myAdapter
    }

    private fun prepareSurveysView(surveys: List<Survey>?) {
        val myAdapter = SurveysAdapter()

        // A null survey list skips the whole block, so whatever adapter itemsRv already had stays
        // in place.
        surveys?.let { surveyList ->

            val activeSurveys = surveyList.filter { it.isActive }

            // Only surveys with isActive set reach the sort. For example, three surveys with one
            // inactive give a two-item list.
            val sortedSurveys = viewModel?.sortSurveysByDate(activeSurveys)
            myAdapter.submitMyList(sortedSurveys!!)
            baseViewBinding.itemsRv.layoutManager = LinearLayoutManager(requireContext())
            baseViewBinding.itemsRv.adapter = myAdapter
        }
    }


    companion object {
        /**
         * TAG is declared here but nothing in this class reads it.
         */
        private const val TAG = "TasksDetailsFragment"
    }
}
