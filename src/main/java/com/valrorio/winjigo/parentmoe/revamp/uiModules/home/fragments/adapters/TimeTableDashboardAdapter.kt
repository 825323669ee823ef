/*
 * Shows a list of TimetablePagerData pages, each with its own vertical RecyclerView of lectures.
 * Binding a page builds a fresh TimeTableNestedAdapter and LinearLayoutManager for that page's
 * inner list, so scroll position inside a page resets whenever the page is rebound. submitMyList
 * replaces the whole page list and rebinds every page.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valrorio.winjigo.parentmoe.databinding.TimetableItemPagerItemBinding
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.timetable.response.Lecture
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.timetable.response.TimetablePagerData

class TimeTableDashboardAdapter : RecyclerView.Adapter<TimeTableDashboardAdapter.ViewHolder>() {
    var items : List<TimetablePagerData> = ArrayList()
    var showDelete : Boolean = false
    private var parent: ViewGroup? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            TimetableItemPagerItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ).apply {
            this@TimeTableDashboardAdapter.parent = parent
        }
    }

    /**
     * Keeps the caller's list object itself rather than a copy, then rebinds all pages.
     */
    fun submitMyList(myList: ArrayList<TimetablePagerData>) {
        this.items = myList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Asks the inner list for a new layout pass, so a recycled page is measured again for its
        // new lectures.
        holder.itemBinding.pagerItemRv.requestLayout()
        holder.boundItem = items[position]
        holder.bind(holder.boundItem)


    }

    /**
     * Builds a new nested adapter and layout manager on every call. The lectures are submitted
     * before the adapter is attached, so the first layout already sees them.
     */
    private fun initNestedAdapter(context: Context, recyclerView: RecyclerView, itemList : List<Lecture>){
        val adapter = TimeTableNestedAdapter()
        recyclerView.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        adapter.submitMyList(itemList)
        recyclerView.adapter = adapter
    }

    inner class ViewHolder(var itemBinding: TimetableItemPagerItemBinding) : RecyclerView.ViewHolder(itemBinding.root){

        lateinit var boundItem: TimetablePagerData
        fun bind(myItem: TimetablePagerData) {
           // The page's context and inner RecyclerView come from this holder's binding, and its
           // lectures come from the bound page.
           initNestedAdapter(itemBinding.root.context, itemBinding.pagerItemRv, myItem.lectureLists)

        }

    }

}
