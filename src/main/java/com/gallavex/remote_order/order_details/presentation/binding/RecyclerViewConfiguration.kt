/*
 * Holds a RecyclerView's item animator and adapter as an observable binding source, and the
 * app:configuration binding adapter copies both onto the view. Assigning adapter notifies
 * observers of BR.adapter, while itemAnimator can only be set from inside the class.
 */
package com.gallavex.remote_order.order_details.presentation.binding

import androidx.databinding.BaseObservable
import androidx.databinding.BindingAdapter
import androidx.databinding.library.baseAdapters.BR
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewConfiguration : BaseObservable() {
    companion object {

        @JvmStatic
        @BindingAdapter("app:configuration")
        fun configureRecyclerView(
            recyclerView: RecyclerView,
            configuration: RecyclerViewConfiguration
        ) {
            recyclerView.itemAnimator = configuration.itemAnimator
            recyclerView.adapter = configuration.adapter
        }
    }

    var itemAnimator: RecyclerView.ItemAnimator? = null
        private set

    var adapter: RecyclerView.Adapter<*>? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.adapter)
        }
}
