package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.bottom_sheets

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.valrorio.winjigo.parentmoe.R
import com.valrorio.winjigo.parentmoe.databinding.ExternalLinksBottomSheetBinding
import com.valrorio.winjigo.parentmoe.presention.ui.activities.GeneralBrowserActivity
import com.valrorio.winjigo.parentmoe.revamp.base.BaseAdapterItemClickListener
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.ExternalLinkKTX
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.DashboardFragmentDirections
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.adapters.ExternalLinksAdapter
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels.ExternalLinksViewModel
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.viewModels.IExternalLinksViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job

/**
 * Lists the external links. A tapped link opens in the browser directly from its url, or after its
 * url is fetched through the view model.
 */
@AndroidEntryPoint
class ExternalLinksBottomSheet() :
    HiltBaseBottomSheet<IExternalLinksViewModel, ExternalLinksBottomSheetBinding>() {

    // Kept in the arguments, so that the sheet the system makes again on a restore has them too.
    constructor(externalLinks : List<ExternalLinkKTX>) : this() {
        arguments = bundleOf("externalLinks" to ArrayList(externalLinks))
    }

    @Suppress("UNCHECKED_CAST")
    private val externalLinks get() = requireArguments().getSerializable("externalLinks") as List<ExternalLinkKTX>
    lateinit var externalLinksAdapter: ExternalLinksAdapter
    private var urlCollector: Job? = null
    override fun initView() {
        initExtLinksRV()
    }

    override fun initializeViewModel() {
        super.initializeViewModel()
        // Scoped to this sheet via ViewModelProvider(this), replacing whatever the base class
        // assigned. State lives and dies with this sheet.
        viewModel = ViewModelProvider(this)[ExternalLinksViewModel::class.java]

    }

    private fun initExtLinksRV() {
        viewBinding.externalLinksRv.layoutManager = LinearLayoutManager(requireContext())
        // Must be created here before the item decoration and adapter are attached below, since
        // the property is lateinit.
        externalLinksAdapter = ExternalLinksAdapter()
        externalLinksAdapter.submitMyList(externalLinks, object :
            BaseAdapterItemClickListener<ExternalLinkKTX> {
            override fun onItemClicked(position: Int, itemModel: ExternalLinkKTX) {
                if (itemModel.url.isNotEmpty()) {
                    // The action is defined from DashboardFragment, so the nav controller's
                    // current destination must be the dashboard or navigate throws. This sheet is
                    // a dialog on the activity's fragment manager, outside the NavHost, so the
                    // controller is the activity's.
                    val action = DashboardFragmentDirections.actionDashboardFragmentToGeneralBrowserFragment(
                        itemModel.url, itemModel.title
                    )
                    requireActivity().findNavController(R.id.home_fragment).navigate(action)
                } else {
                    // No direct url: ask the view model for it and open the browser once it arrives.
                    // The previous tap's collector and url are dropped first.
                    urlCollector?.cancel()
                    viewModel?.externalLinkUrl?.value = ""
                    viewModel?.fetchExternalLinkUrl(itemModel)
                    // Collection is tied to this sheet's lifecycle: suspended below STARTED and
                    // cancelled on destroy. Every fetched url the flow emits opens a browser
                    // activity; the empty value is not one.
                    urlCollector = lifecycleScope.launchWhenStarted {
                        viewModel?.externalLinkUrl?.collect { url ->
                            if (url.isEmpty()) return@collect
                            val intent = Intent(requireActivity(), GeneralBrowserActivity::class.java)
                            intent.putExtra("KEY_URL", url)
                            intent.putExtra("TITLE_KEY", itemModel.title)
                            startActivity(intent)
                        }
                    }
                }
            }
        } )
        // Draws a vertical-list divider between link rows.
        viewBinding.externalLinksRv.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        viewBinding.externalLinksRv.adapter = externalLinksAdapter

    }

    override fun initCallbackListeners() {
        viewBinding.dismiss.setOnClickListener { dismiss() }
    }
    override fun getBottomSheetView() = R.layout.external_links_bottom_sheet
}
