/*
 * Holds an adapter and an item animator as an observable data-binding source. Setting adapter
 * notifies BR.adapter so bound layouts re-run bindRecyclerView, which copies both values onto the
 * view.
 */
package com.gallavex.remote_order.orderlist

import androidx.databinding.BaseObservable
import androidx.databinding.library.baseAdapters.BR
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewConfig : BaseObservable() {
        /**
         * This class never assigns it, so bindRecyclerView always sets the view's animator to
         * null.
         */
        var itemAnimator: RecyclerView.ItemAnimator? = null
            private set

        var adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>? = null
            set(value) {
                field = value
                notifyPropertyChanged(BR.adapter)
            }

        companion object {
            @JvmStatic
            fun bindRecyclerView(recyclerView: RecyclerView, configuration: RecyclerViewConfig) {
                recyclerView.itemAnimator = configuration.itemAnimator
                recyclerView.adapter = configuration.adapter
            }
        }
}
