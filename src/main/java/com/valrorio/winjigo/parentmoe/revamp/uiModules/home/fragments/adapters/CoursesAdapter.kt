/*
 * Lists active courses in a RecyclerView and reports a tap on a row's course container to a
 * listener, with the row's position and course. submitMyList replaces the list and the listener
 * together and redraws every row. Each holder keeps the course last bound to it. onBindViewHolder
 * sets that course before data binding, so a later click reports the right course.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrorio.winjigo.parentmoe.databinding.HomeCourseItemBinding
import com.valrorio.winjigo.parentmoe.revamp.base.BaseAdapterItemClickListener
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.ActiveCourse

class CoursesAdapter : RecyclerView.Adapter<CoursesAdapter.ViewHolder>() {
    var items: List<ActiveCourse> = ArrayList<ActiveCourse>()
    private var parent: ViewGroup? = null
    var itemClickListener: BaseAdapterItemClickListener<ActiveCourse>? = null
    var showDelete: Boolean = false

    inner class ViewHolder(var itemBinding: HomeCourseItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root), View.OnClickListener {
        lateinit var boundItem: ActiveCourse

        init {
            itemBinding.courseContainer.setOnClickListener(this)
        }

        fun bind(myItem: ActiveCourse) {
            itemBinding.myItem = myItem
        }

        override fun onClick(v: View?) {
            when (v) {
                itemBinding.courseContainer -> {
                    // bindingAdapterPosition is the row's current position in this adapter, or
                    // RecyclerView.NO_POSITION when it has none. Nothing is called while the
                    // listener is still null.
                    itemClickListener?.onItemClicked(bindingAdapterPosition, boundItem)
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoursesAdapter.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = HomeCourseItemBinding.inflate(layoutInflater, parent, false)
        this.parent = parent
        return ViewHolder(binding)
    }

    fun submitMyList(myList: List<ActiveCourse>, eventListener: BaseAdapterItemClickListener<ActiveCourse>) {
        items = myList
        itemClickListener = eventListener
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // boundItem is lateinit, so it has to be set here before any click can read it.
        holder.boundItem = items[position]
        holder.bind(holder.boundItem)
    }
}
