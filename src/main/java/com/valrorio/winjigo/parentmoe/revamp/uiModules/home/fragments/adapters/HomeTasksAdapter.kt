/*
 * Shows a list of HomeTasksService items in a RecyclerView, binding each row through data binding
 * and passing taps on a row's container to a listener. Callers either give the first list to the
 * constructor or call submitMyList, which swaps both the list and the listener and then redraws
 * every row. The listener only hears a tap when the tapped row's service count is above zero.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valrorio.winjigo.parentmoe.databinding.HomeTasksItemBinding
import com.valrorio.winjigo.parentmoe.revamp.base.BaseAdapterItemClickListener
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.models.HomeTasksService

class HomeTasksAdapter(myList: List<HomeTasksService> = emptyList()) : RecyclerView.Adapter<HomeTasksAdapter.ViewHolder>() {
    private var parent: ViewGroup? = null
    var items : List<HomeTasksService> = ArrayList()
    var itemClickListener : BaseAdapterItemClickListener<HomeTasksService>? = null
    init {
        items = myList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            HomeTasksItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ).apply {
            this@HomeTasksAdapter.parent = parent
        }
    }

    /**
     * Replaces the list and the click listener together, so a new list can't be shown with an old
     * listener, then rebinds all rows.
     */
    fun submitMyList(myList: List<HomeTasksService>, eventListener : BaseAdapterItemClickListener<HomeTasksService>) {
        items = myList
        itemClickListener = eventListener
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The holder keeps its item so onClick can read it later, while bindingAdapterPosition
        // gives the row's position at the moment of the tap.
        holder.boundItem = items[position]
        holder.bind(holder.boundItem)

    }

    inner class ViewHolder(var itemBinding: HomeTasksItemBinding) : RecyclerView.ViewHolder(itemBinding.root), View.OnClickListener{

        lateinit var boundItem: HomeTasksService

        init {
            itemBinding.containerView.setOnClickListener(this)
        }

        fun bind(myItem: HomeTasksService) {
            itemBinding.myItem = myItem
        }

        override fun onClick(v: View?) {
            // Rows with a serviceCount of 0 or less ignore taps: a count of 0 sends nothing to the
            // listener, while a count of 3 does.
            if(v == itemBinding.containerView && boundItem.serviceCount > 0){
                itemClickListener?.onItemClicked(bindingAdapterPosition, boundItem)
            }
        }

    }

}
