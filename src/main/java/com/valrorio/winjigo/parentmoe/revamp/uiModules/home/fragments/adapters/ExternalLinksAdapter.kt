/*
 * Shows a list of external links and passes a tap on a row's link layout to a listener, with the
 * position and the link. The list may come from the constructor, empty by default, or from
 * submitMyList, which also sets the listener and redraws all rows. Until submitMyList has run,
 * taps do nothing because the listener is null.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valrorio.winjigo.parentmoe.databinding.ExternalLinksItemBinding
import com.valrorio.winjigo.parentmoe.revamp.base.BaseAdapterItemClickListener
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.ExternalLinkKTX

class ExternalLinksAdapter(myLinks: List<ExternalLinkKTX> = emptyList()) : RecyclerView.Adapter<ExternalLinksAdapter.ViewHolder>() {
    var myList = myLinks
    var itemClickListener: BaseAdapterItemClickListener<ExternalLinkKTX>? = null

    inner class ViewHolder(var itemBinding: ExternalLinksItemBinding) : RecyclerView.ViewHolder(itemBinding.root), View.OnClickListener {
        lateinit var myLink: ExternalLinkKTX

        init {
            itemBinding.linkLl.setOnClickListener(this)
        }

        fun bind(myItem: ExternalLinkKTX) {
            itemBinding.myItem = myItem
        }

        override fun onClick(v: View?) {
            when (v) {
                itemBinding.linkLl -> {
                    // The safe call makes a tap a no-op when no listener has been given.
                    itemClickListener?.onItemClicked(bindingAdapterPosition, myLink)
                }
            }
        }
    }

    fun submitMyList(myList: List<ExternalLinkKTX>, eventListener: BaseAdapterItemClickListener<ExternalLinkKTX>) {
        this.myList = myList
        this.itemClickListener = eventListener
        // Every row is rebound because the old and new lists are not compared.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ExternalLinksItemBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return myList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // myLink is stored before binding so that onClick reports the link shown in this row.
        holder.myLink = myList[position]
        holder.bind(holder.myLink)
    }
}
