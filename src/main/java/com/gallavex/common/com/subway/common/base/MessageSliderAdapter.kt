/*
 * Feeds a nullable list of LinkMessage into an image slider: each page shows the message and its
 * link rendered from HTML, and a tap on the page hands that item to pressCallback.
 */
package com.gallavex.common.com.subway.common.base

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.smarteist.autoimageslider.SliderViewAdapter
import com.gallavex.common.CommonLayouts
import com.gallavex.common.ViewIds

class MessageSliderAdapter(
    private val items: List<LinkMessage>?,
    val pressCallback: (LinkMessage?) -> Unit
) : SliderViewAdapter<MessageSliderAdapter.MessageViewHolder>() {

    /**
     * A null list shows no pages.
     */
    override fun getCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(
        viewHolder: MessageViewHolder,
        position: Int
    ) {
        // A null element still binds, with a null message and an empty link; the same
        // possibly-null item is what a tap sends to pressCallback.
        items?.get(position).apply {
            viewHolder.messageView.text = this?.message
            // The link is parsed as HTML, so tags in it become styled text rather than literal
            // markup.
            viewHolder.linkView.text = Html.fromHtml(this?.link.orEmpty())
        }.also { item ->
            viewHolder.itemView.setOnClickListener { pressCallback(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): MessageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(CommonLayouts.messageSliderItem, null)
        return MessageViewHolder(view)
    }

    inner class MessageViewHolder(view: View) : SliderViewAdapter.ViewHolder(view) {
        val messageView: TextView = itemView.findViewById(ViewIds.message)
        val linkView: TextView = itemView.findViewById(ViewIds.link)
    }
}
