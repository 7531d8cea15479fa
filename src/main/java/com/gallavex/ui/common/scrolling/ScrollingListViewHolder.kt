/*
 * Fills one list row from a ScrollingListItem, showing the title, description and icon only when
 * the matching field is non-empty and collapsing each view otherwise.
 */
package com.gallavex.ui.common.scrolling

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.gallavex.ui.common.binding.LinearTextBinding

internal class ScrollingListViewHolder(
        private val binding: LinearTextBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(scrollingListItem: ScrollingListItem) {
        // Each field is checked on its own, and GONE removes the view from the layout, so a
        // missing field leaves no empty gap in the row.
        if (!scrollingListItem.title.isNullOrEmpty()) {
            binding.titleText.text = scrollingListItem.title
            binding.titleText.visibility = View.VISIBLE
        } else {
            binding.titleText.visibility = View.GONE
        }
        if (!scrollingListItem.description.isNullOrEmpty()) {
            binding.subtitleText.text = scrollingListItem.description
            binding.subtitleText.visibility = View.VISIBLE
        } else {
            binding.subtitleText.visibility = View.GONE
        }
        if (!scrollingListItem.imageUrl.isNullOrEmpty()) {
            // Picasso loads the URL off the main thread and puts the image into iconView when it
            // arrives.
            Picasso.get()
                .load(scrollingListItem.imageUrl)
                .into(binding.iconView)
            binding.iconView.visibility = View.VISIBLE
        } else {
            binding.iconView.visibility = View.GONE
        }
    }
}
