/*
 * Feeds a fixed list of ScrollingListItem rows to a RecyclerView: each row is inflated from
 * LinearTextBinding and filled by ScrollingListViewHolder.bind, and the row count is the list
 * size.
 */
package com.gallavex.ui.common.scrolling

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gallavex.ui.common.binding.LinearTextBinding

internal class ScrollingListAdapter(
        private val data: List<ScrollingListItem>
) : RecyclerView.Adapter<ScrollingListViewHolder>() {

    override fun onBindViewHolder(holder: ScrollingListViewHolder, position: Int) {
        // Binds only when the position falls inside the list; otherwise the holder keeps what it
        // showed before.
        if (data.isNotEmpty() && position < data.size) {
            holder.bind(data[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScrollingListViewHolder {
        return ScrollingListViewHolder(
            LinearTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
