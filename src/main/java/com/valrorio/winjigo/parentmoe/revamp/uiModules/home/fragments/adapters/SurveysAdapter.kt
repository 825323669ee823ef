/*
 * Binds a list of Survey objects to RecyclerView rows through data binding, with no click
 * handling. The list starts empty, so the adapter shows no rows until submitMyList hands it a list
 * and redraws every row.
 */
package com.valrorio.winjigo.parentmoe.revamp.uiModules.home.fragments.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valrorio.winjigo.parentmoe.databinding.SurveysListItemBinding
import com.valrorio.winjigo.parentmoe.revamp.models.home.response.surveyListing.Survey

class SurveysAdapter : RecyclerView.Adapter<SurveysAdapter.ViewHolder>() {
    private var myItems: List<Survey> = emptyList()

    fun submitMyList(myList: List<Survey>) {
        myItems = myList
        // The list is replaced, not added to.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            SurveysListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position comes from RecyclerView and stays below getItemCount, which reads this same
        // list.
        holder.bind(myItems[position])
    }

    override fun getItemCount(): Int = myItems.size

    inner class ViewHolder(val binding: SurveysListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(survey: Survey) {
            binding.mySurvey = survey
            // The layout gets the row's own context as a second variable next to the survey.
            binding.context = binding.root.context
        }

    }

}
