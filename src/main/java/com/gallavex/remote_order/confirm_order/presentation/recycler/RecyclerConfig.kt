/*
 * Holds RecyclerView settings in an observable object, so setting layoutManager or adapter
 * notifies data binding through their BR ids. bindRecyclerConfig then copies the settings onto a
 * given RecyclerView. The scroll listener and item animator can only be set from inside the class.
 */
package com.gallavex.remote_order.confirm_order.presentation.recycler

import androidx.databinding.BaseObservable
import androidx.databinding.library.baseAdapters.BR
import androidx.recyclerview.widget.RecyclerView

class RecyclerConfig : BaseObservable() {
    private var recyclerView: RecyclerView? = null
    var layoutManager: RecyclerView.LayoutManager? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.layoutManager)
        }
    var adapter: RecyclerView.Adapter<*>? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.adapter)
        }

    var scrollListener: RecyclerView.OnScrollListener? = null
        private set

    var itemAnimator: RecyclerView.ItemAnimator? = null
        private set

    companion object {
        @JvmStatic
        fun bindRecyclerConfig(recyclerView: RecyclerView, configuration: RecyclerConfig) {
            configuration.recyclerView = recyclerView
            // The layout manager is replaced only when one is set, so a null value keeps whatever
            // manager the view already has.
            if (configuration.layoutManager != null) {
                recyclerView.layoutManager = configuration.layoutManager
            }
            // Adapter and item animator are assigned even when null, which clears the view's
            // current ones.
            recyclerView.adapter = configuration.adapter
            if (configuration.scrollListener != null) {
                recyclerView.addOnScrollListener(configuration.scrollListener!!)
            }
            recyclerView.itemAnimator = configuration.itemAnimator
        }
    }
}
