/*
 * Binds the header row of the terms list, rendering its label as compact HTML so that markup in
 * the text shows as formatting.
 */
package com.gallavex.promotions.terms.adapter

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.gallavex.promotions.databinding.TermsAndConditionsHeaderBinding

internal class TitleViewHolder internal constructor(private val itemBinding: TermsAndConditionsHeaderBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {

    fun bind(label: String) {
        itemBinding.label.text = HtmlCompat.fromHtml(label, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

}
