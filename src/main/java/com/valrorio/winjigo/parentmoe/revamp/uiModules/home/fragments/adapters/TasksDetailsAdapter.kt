/*
 * Lists MaterialObject entries in a RecyclerView and decides for each row whether the assignment
 * status view shows, based on a task type passed in with the list. The companion's data binding
 * adapter, used by layouts through the materialImageLoad attribute, picks a drawable for each
 * material type and loads it with Glide. Rows only appear after submitMyList, which sets the list
 * and the task type together so every bound row reads a matching pair.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.valrorio.winjigo.parentmoe.R
import com.valrorio.winjigo.parentmoe.databinding.MaterialsListItemBinding
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.taskListing.MaterialObject
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.helpers.DashboardMaterialsContainer
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.helpers.MaterialTypeIdHelper
import com.valrorio.winjigo.parentmoe.revamp.utils.WidgetUtils

class TasksDetailsAdapter : RecyclerView.Adapter<TasksDetailsAdapter.ViewHolder>() {
    private var parent: ViewGroup? = null
    private var myItems: List<MaterialObject> = emptyList()
    /**
     * Null only before the first submitMyList call. That call takes a non-null Int, and it is also
     * the only way rows get added.
     */
    private var taskType: Int?= null

    fun submitMyList(myList: List<MaterialObject>, taskType: Int) {
        myItems = myList
        this.taskType = taskType
        // Every row is rebound because a new taskType changes the status view even on rows whose
        // material is the same.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            MaterialsListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ).apply {
            this@TasksDetailsAdapter.parent = parent
        }
    }

    override fun getItemCount(): Int = myItems.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(myItems[position])
        // Student material rows hide the assignment status view; other rows show it, recycled or not.
        if(taskType!= null && taskType == DashboardMaterialsContainer.MATERIALS.studentMaterialId)
            WidgetUtils.setGone(holder.itemBinding.assignmentStatus)
        else
            WidgetUtils.setVisible(holder.itemBinding.assignmentStatus)

    }

    inner class ViewHolder(var itemBinding: MaterialsListItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(task: MaterialObject) {
            itemBinding.myTask = task
            itemBinding.context = itemBinding.root.context
        }
    }

    companion object {
        /**
         * Data binding calls this for any view that sets materialImageLoad. It takes the whole
         * MaterialObject and reads only material.materialTypeId.
         */
        @BindingAdapter("materialImageLoad")
        @JvmStatic
        fun materialImageLoad(materialBg: ImageView, material: MaterialObject) {
            // The first matching branch wins, so if two helper entries shared an id, the earlier
            // one's drawable would be used. Any id not listed falls back to the activity icon, the
            // same image ACTIVITY gets.
            val imageResId = when (material.material.materialTypeId) {
                MaterialTypeIdHelper.CLEAR.materialTypeId ->
                    R.drawable.course_bg
                MaterialTypeIdHelper.YOUTUBE.materialTypeId ->
                    R.drawable.ic_youtube_dashboard
                MaterialTypeIdHelper.ACTIVITY.materialTypeId ->
                    R.drawable.ic_activity_dashboard
                MaterialTypeIdHelper.FILE.materialTypeId ->
                    R.drawable.ic_file_dashboard
                MaterialTypeIdHelper.DISCUSSION.materialTypeId ->
                    R.drawable.ic_discussion_dashboard
                MaterialTypeIdHelper.LINK.materialTypeId ->
                    R.drawable.ic_link_dashboard
                MaterialTypeIdHelper.LTITOOL.materialTypeId ->
                    R.drawable.ic_lti_dashboard
                MaterialTypeIdHelper.SCORM.materialTypeId ->
                    R.drawable.ic_scorm_dashboard
                MaterialTypeIdHelper.HTML5.materialTypeId ->
                    R.drawable.ic_html_dashboard
                MaterialTypeIdHelper.NAFHAM.materialTypeId ->
                    R.drawable.ic_nafham_dashboard
                MaterialTypeIdHelper.POLL.materialTypeId ->
                    R.drawable.ic_poll_dashboard
                MaterialTypeIdHelper.VIDEO.materialTypeId ->
                    R.drawable.ic_video_dashboard
                MaterialTypeIdHelper.QUIZ.materialTypeId ->
                    R.drawable.ic_quiz_dashboard
                MaterialTypeIdHelper.IN_CLASS.materialTypeId ->
                    R.drawable.ic_inclass_dashboard
                else -> R.drawable.ic_activity_dashboard
            }
            // Glide loads the chosen drawable resource into the ImageView, using the view's own
            // context.
            Glide.with(materialBg.context).load(imageResId).into(materialBg)
        }

    }

}
