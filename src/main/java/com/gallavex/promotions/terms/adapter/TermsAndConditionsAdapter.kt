/*
 * Feeds a RecyclerView whose first entry is a header string and whose remaining entries are
 * TermsCondition items. The layout id of each row doubles as its view type, and that type picks
 * both the holder created in onCreateViewHolder and the cast used when binding.
 */
package com.gallavex.promotions.terms.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gallavex.promotions.R
import com.gallavex.promotions.terms.model.TermsCondition
import com.gallavex.promotions.databinding.TermsAndConditionsHeaderBinding
import com.gallavex.promotions.databinding.TermsAndConditionsItemBinding

/**
 * The list is untyped, so it must hold a String at index 0 and a TermsCondition at every later
 * index, or the casts in onBindViewHolder throw ClassCastException.
 */
internal class TermsAndConditionsAdapter(private val listOfTermsAndConditions: List<Any>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return listOfTermsAndConditions.size
    }

    // The first row is the header, every other row is a single term
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) R.layout.terms_and_conditions_header else R.layout.terms_and_conditions_item
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.terms_and_conditions_header -> (holder as TitleViewHolder).bind(listOfTermsAndConditions[position] as String)
            R.layout.terms_and_conditions_item -> (holder as ExpandableTermsViewHolder).bind(listOfTermsAndConditions[position] as TermsCondition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both bindings are inflated on every call, and only the one matching viewType is wrapped
        // in a holder.
        val itemBinding = TermsAndConditionsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val headerBinding = TermsAndConditionsHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return if (viewType == R.layout.terms_and_conditions_header) TitleViewHolder(headerBinding) else ExpandableTermsViewHolder(itemBinding)
    }

}
