/*
 * Shows one timetable page's lectures as rows, writing text straight into each row's views instead
 * of through a binding variable. TimeTableDashboardAdapter makes one instance for each page it
 * binds and fills it with submitMyList before attaching it.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valrorio.winjigo.parentmoe.databinding.HomeTimetableItemBinding
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.timetable.response.Lecture

class TimeTableNestedAdapter : RecyclerView.Adapter<TimeTableNestedAdapter.ViewHolder>() {
    var items : List<Lecture> = ArrayList()
    private var parent: ViewGroup? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            HomeTimetableItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ).apply {
            this@TimeTableNestedAdapter.parent = parent
        }
    }

    /**
     * Replaces the lecture list and redraws all rows. The dashboard adapter calls this once,
     * before the adapter is attached.
     */
    fun submitMyList(myList: List<Lecture>) {
        this.items = myList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Requests a layout pass on the row before its text is replaced.
        holder.itemBinding.root.requestLayout()
        holder.boundItem = items[position]
        holder.bind(holder.boundItem)

    }
    inner class ViewHolder(var itemBinding: HomeTimetableItemBinding) : RecyclerView.ViewHolder(itemBinding.root){
        lateinit var boundItem: Lecture
        fun bind(myItem: Lecture) {
            // Each field is turned into text with a string template, so non-string values such as
            // ids can go into the text views.
            itemBinding.subject.text = "${myItem.subject}"
            itemBinding.course.text = "${myItem.lectureId}"
            itemBinding.category.text = "${myItem.lectureId}"
        }

    }

}
