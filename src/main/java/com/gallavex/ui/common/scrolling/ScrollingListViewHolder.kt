package com.gallavex.ui.common.scrolling

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.gallavex.ui.common.binding.ScrollingListItemBinding

internal class ScrollingListViewHolder(
        private val binding: ScrollingListItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * A null or empty field hides its view with GONE, so it takes no space in the row.
     */
    fun bind(scrollingListItem: ScrollingListItem) {
        if (!scrollingListItem.title.isNullOrEmpty()) {
            binding.title.text = scrollingListItem.title
            binding.title.visibility = View.VISIBLE
        } else {
            binding.title.visibility = View.GONE
        }
        if (!scrollingListItem.description.isNullOrEmpty()) {
            binding.description.text = scrollingListItem.description
            binding.description.visibility = View.VISIBLE
        } else {
            binding.description.visibility = View.GONE
        }
        // Picasso loads the image asynchronously. The view is made visible at once and shows the
        // image when loading completes.
        if (!scrollingListItem.imageUrl.isNullOrEmpty()) {
            Picasso.get()
                .load(scrollingListItem.imageUrl)
                .into(binding.image)
            binding.image.visibility = View.VISIBLE
        } else {
            binding.image.visibility = View.GONE
        }
    }
}
