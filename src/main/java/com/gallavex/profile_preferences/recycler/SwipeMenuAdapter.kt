/*
 * Binds list rows through DataBindingAdapter and reports swipe open or close and taps on each
 * row's item_container to replaceable callbacks, with the row's position; by default both
 * callbacks do nothing.
 */
package com.gallavex.profile_preferences.recycler

import android.widget.FrameLayout
import com.gallavex.common.base.DataBindingAdapter
import com.gallavex.profile_preferences.R
import io.sulek.ssml.SimpleSwipeMenuLayout

class SwipeMenuAdapter<T : Any>(
    layoutId: Int,
    variableId: Int,
    items: List<T>?
) : DataBindingAdapter<T>(layoutId, variableId, items) {
    var onSwipe: ((isOpen: Boolean, position: Int) -> Unit) = { _, _ -> }
    var onItemClick: ((position: Int) -> Unit) = {}

    override fun onBindViewHolder(holder: DataBindingAdapter.BindingViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder.itemView as SimpleSwipeMenuLayout).onSwipeListener = object : io.sulek.ssml.OnSwipeListener {
            override fun onSwipe(isOpen: Boolean) {
                // The position is the one captured at this bind, and rebinding a recycled row
                // replaces both listeners.
                onSwipe.invoke(isOpen, position)
            }
        }
        holder.itemView.findViewById<FrameLayout>(R.id.item_container)
            .setOnClickListener { onItemClick.invoke(position) }
    }
}
