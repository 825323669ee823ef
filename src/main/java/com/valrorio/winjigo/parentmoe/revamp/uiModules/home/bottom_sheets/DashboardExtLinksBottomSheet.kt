/*
 * Shows a bottom sheet of dashboard shortcuts for one child. Most rows start an activity, and rows
 * whose feature is off are hidden when the view is built. The links and the child are kept in the
 * fragment arguments and read back by getters on each access. Tapping the links row opens an
 * ExternalLinksBottomSheet in place of this one and keeps it in a field, so that dismissSubSheets
 * can close it later.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.bottom_sheets

import android.content.Intent
import androidx.core.os.bundleOf
import com.valrorio.winjigo.parentmoe.Member
import com.valrorio.winjigo.parentmoe.MyApplication
import com.valrorio.winjigo.parentmoe.R
import com.valrorio.winjigo.parentmoe.databinding.DashboardBottomSheetBinding
import com.valrorio.winjigo.parentmoe.domain.models.details.Child
import com.valrorio.winjigo.parentmoe.presention.ui.activities.AttendancePerDayActivity
import com.valrorio.winjigo.parentmoe.presention.ui.activities.CalendarEventsActivity
import com.valrorio.winjigo.parentmoe.presention.ui.activities.GenericActivity
import com.valrorio.winjigo.parentmoe.presention.ui.activities.ScoreSheetActivity
import com.valrorio.winjigo.parentmoe.presention.ui.activities.ScoreSheetPeriodActivity
import com.valrorio.winjigo.parentmoe.presention.ui.activities.SurveysListActivity
import com.valrorio.winjigo.parentmoe.revamp.base.BaseBottomSheet
import com.valrorio.winjigo.parentmoe.revamp.base.IBaseViewModel
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.ExternalLinkKTX
import com.valrorio.winjigo.parentmoe.revamp.utils.WidgetUtils
import com.valrorio.winjigo.parentmoe.utils.BundleHandler

class DashboardExtLinksBottomSheet() : BaseBottomSheet<IBaseViewModel,DashboardBottomSheetBinding>(){

    // Kept in the arguments, so that the sheet the system makes again on a restore has them too.
    constructor(externalLinks : List<ExternalLinkKTX>, child: Child) : this() {
        // Copying into an ArrayList gives the bundle a Serializable list. The getters below read
        // both values back under these same keys.
        arguments = bundleOf("externalLinks" to ArrayList(externalLinks), "child" to child)
    }

    /**
     * The cast is unchecked: only the outer type is known at runtime, so a wrong element type
     * would fail later, when an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    private val externalLinks get() = requireArguments().getSerializable("externalLinks") as List<ExternalLinkKTX>
    /**
     * The !! throws if the sheet was made with the no-argument constructor and nothing set
     * "child".
     */
    private val child get() = requireArguments().getParcelable<Child>("child")!!

    override fun initView() {
        initExternalLinksView()
    }

    override fun initCallbackListeners() {
        viewBinding.externalLinkLl.setOnClickListener {
            // This overwrites the field on each tap, so only the latest links sheet is tracked.
            bottomSheet = ExternalLinksBottomSheet(externalLinks)
            // It goes on the activity's fragment manager, not this sheet's child manager, so it
            // stays open after the dismiss below.
            bottomSheet!!.show(requireActivity().supportFragmentManager, "external links Bottom sheet")
            dismiss()
        }
        viewBinding.surveys.setOnClickListener {
            startActivity(Intent(requireActivity(), SurveysListActivity::class.java))
        }
        viewBinding.calendar.setOnClickListener {
            startActivity(Intent(requireActivity(), CalendarEventsActivity::class.java))
        }
        viewBinding.scoresheet.setOnClickListener {
            handleScoreSheetNavigation()
        }
        viewBinding.behavior.setOnClickListener {
            val intent = Intent(requireActivity(), GenericActivity::class.java)
            intent.putExtra("GENERIC_ACTIVITY", "BEHAVIOUR_FRAGMNET")
            intent.putExtra("STUDENT_ID_KEY", child.studentId)
            startActivity(intent)
        }
        viewBinding.attendance.setOnClickListener {
            val intent = Intent(requireActivity(), AttendancePerDayActivity::class.java)
            intent.putExtra("STUDENT_ID_KEY", child.studentId)
            startActivity(intent)
        }

        viewBinding.dismiss.setOnClickListener { dismiss() }
    }

    private fun handleScoreSheetNavigation(){
        // When both flags are true, the SIS score sheet wins. When neither is true, the tap does
        // nothing.
        if(BundleHandler.getInstance().isSISScoreSheetenabled()){
            val intent = Intent(requireActivity(), ScoreSheetActivity::class.java)
            intent.putExtra("STUDENT_ID_KEY", child.studentId)
            startActivity(intent)

        }else if (BundleHandler.getInstance().isScoreSheetenabled()){
            val intent = Intent(requireActivity(), ScoreSheetPeriodActivity::class.java)
            intent.putExtra("STUDENT_ID_KEY", child.studentId)
            startActivity(intent)
        }
    }

    private fun initExternalLinksView() {

        // The list is never null here, so in effect this only checks for empty. With no links, the
        // whole links container is hidden.
        if(externalLinks.isNullOrEmpty()){
            WidgetUtils.setGone(viewBinding.externallinkContainerLr)
        }
        // Surveys are shown only when enabled and SIS integration mode is off
        if(!(Member.parentDetails.isSurveyEnabled && !MyApplication.getInstance().configurations!!.isSISIntegrationModeEnabled)){
            WidgetUtils.setGone(viewBinding.surveyLr)
        }
        if(!BundleHandler.getInstance().isAttendanceActiveModePerDay(child)){
            WidgetUtils.setGone(viewBinding.attendanceLr)
        }
        // The behaviour row is hidden if the user's info has behaviour off, or if SIS is fully
        // enabled, even when behaviour is on.
        if(!Member.getInstance().loadUserInfo().isBehaviourEnabled || BundleHandler.isSisTotallyEnabled()){
            WidgetUtils.setGone(viewBinding.behaviorLr)
        }
        if(!Member.parentDetails.isScoreCardEnabled){
            WidgetUtils.setGone(viewBinding.scoresheetLr)
        }
    }
    /**
     * This is null until the links row is tapped. It still points at that sheet after the sheet is
     * closed.
     */
    private var bottomSheet :  com.valrorio.winjigo.parentmoe.revamp.uiModules.home.bottom_sheets.ExternalLinksBottomSheet? =null
    override fun getBottomSheetView()= R.layout.dashboard_bottom_sheet

    /**
     * Closes only the last links sheet opened here. Does nothing if none was opened. It runs from
     * the dashboard's onStop, when the activity may have saved its state already.
     */
    fun dismissSubSheets(){
        if(bottomSheet != null){
            bottomSheet!!.dismissAllowingStateLoss()
        }
    }
}
