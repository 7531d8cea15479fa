/*
 * Holds RecyclerView settings in an observable data-binding object and copies them onto a view
 * through the "bind" binding adapter. Assigning adapter or layoutManager raises a change for its
 * BR id. applyConfiguration records the bound view, then sets the layout manager before the
 * adapter. It attaches scrollListener only when that is non-null, and then sets itemAnimator.
 */
package com.gallavex.remote_order.menu.category

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.gallavex.remote_order.BR

class RecyclerViewConfig : BaseObservable() {

    var adapter: RecyclerView.Adapter<*>? = null
        @Bindable get() = field
        set(value) {
            field = value
            notifyPropertyChanged(BR.adapter)
        }

    val scrollListener: RecyclerView.OnScrollListener?= null

    var layoutManager: RecyclerView.LayoutManager? = null
        @Bindable get() = field
        set(value) {
            field = value
            notifyPropertyChanged(BR.layoutManager)
        }

    val itemAnimator: RecyclerView.ItemAnimator? = null
        @Bindable get() = field

    /**
     * Filled in by applyConfiguration when the view is bound; outside code can read it but cannot
     * assign it.
     */
    var recyclerView: RecyclerView? = null
        private set

    companion object {

        @BindingAdapter("bind")
        @JvmStatic
        fun bind(recyclerView: RecyclerView, recyclerViewConfig: RecyclerViewConfig) {
            applyConfiguration(recyclerView, recyclerViewConfig)
        }

        private fun applyConfiguration(recyclerView: RecyclerView, recyclerViewConfig: RecyclerViewConfig) {
            recyclerViewConfig.recyclerView = recyclerView
            recyclerView.layoutManager = recyclerViewConfig.layoutManager
            recyclerView.adapter = recyclerViewConfig.adapter
            // addOnScrollListener adds to the view's listeners rather than replacing them, so each
            // bind call made with a listener adds one more.
            recyclerViewConfig.scrollListener?.let(recyclerView::addOnScrollListener)
            recyclerView.itemAnimator = recyclerViewConfig.itemAnimator
        }


    }



}
