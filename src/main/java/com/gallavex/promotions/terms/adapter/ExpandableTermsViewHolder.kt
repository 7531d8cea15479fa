/*
 * Shows one term as a row with a header and a description that stays hidden until the header or
 * arrow image is tapped. Binding resets the row to collapsed and fills both texts from HTML. The
 * click listeners flip isSelected and swap the description's visibility and the arrow icon
 * together.
 */
package com.gallavex.promotions.terms.adapter

import android.view.View
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.gallavex.promotions.R
import com.gallavex.promotions.terms.model.TermsCondition
import com.gallavex.promotions.databinding.TermsAndConditionsItemBinding

internal class ExpandableTermsViewHolder(private val itemBinding: TermsAndConditionsItemBinding,
                                         private var isSelected: Boolean = false) :
        RecyclerView.ViewHolder(itemBinding.root) {

    /**
     * Listeners are attached once per holder, so they keep working after each rebind without being
     * set again in bind.
     */
    init {
        itemBinding.image.setOnClickListener { toggleDescription() }
        itemBinding.header.setOnClickListener { toggleDescription() }
    }

    fun bind(termsAndConditionsToShow: TermsCondition) {

        // Each bound term starts collapsed.
        isSelected = false
        itemBinding.description.visibility = View.GONE
        itemBinding.image.setImageResource(R.drawable.ic_arrow_down)

        val subtitle = termsAndConditionsToShow.title
        val body = termsAndConditionsToShow.body
        // A term missing its title or body is made INVISIBLE rather than GONE, so the holder keeps
        // its layout space; text from an earlier binding stays set but is not shown.
        if (subtitle.isNullOrEmpty() || body.isNullOrEmpty()) {
            itemBinding.holder.visibility = View.INVISIBLE
            return
        }
        itemBinding.holder.visibility = View.VISIBLE
        itemBinding.header.text = HtmlCompat.fromHtml(subtitle, HtmlCompat.FROM_HTML_MODE_COMPACT)
        itemBinding.description.text = HtmlCompat.fromHtml(body, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    private fun toggleDescription() {
        isSelected = !isSelected
        if (isSelected) {
            //expanded
            itemBinding.description.visibility = View.VISIBLE
            itemBinding.image.setImageResource(R.drawable.ic_arrow_up)
        } else {
            itemBinding.description.visibility = View.GONE
            itemBinding.image.setImageResource(R.drawable.ic_arrow_down)
        }

    }
}
