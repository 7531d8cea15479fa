/*
 * Holds RecyclerView settings in a data-binding observable, and the static bind copies them onto a
 * view. Setting layoutManager or adapter fires a property-change notification, so a binding
 * expression that reads them runs again. Setting itemAnimator or scrollListener sends no
 * notification. bind keeps a reference to the view inside the configuration.
 */
package com.gallavex.remote_order.manage_cards.presentation.recycler

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.library.baseAdapters.BR
import androidx.recyclerview.widget.RecyclerView

class RecyclerConfiguration : BaseObservable() {

    private var recyclerView: RecyclerView? = null

    @get:Bindable
    var layoutManager: RecyclerView.LayoutManager? = null
        set(value) {
            field = value
            // The BR id must match the @Bindable getter. Otherwise observers of layoutManager are
            // never told it changed.
            notifyPropertyChanged(BR.layoutManager)
        }

    var itemAnimator: RecyclerView.ItemAnimator? = null

    var scrollListener: RecyclerView.OnScrollListener? = null

    @get:Bindable
    var adapter: RecyclerView.Adapter<*>? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.adapter)
        }

    companion object {

        // Applies the configuration to the given RecyclerView and remembers the view.
        @JvmStatic
        fun bind(recyclerView: RecyclerView, configuration: RecyclerConfiguration) {
            configuration.recyclerView = recyclerView

            recyclerView.layoutManager = configuration.layoutManager
            recyclerView.itemAnimator = configuration.itemAnimator
            if (configuration.scrollListener != null) {
                recyclerView.addOnScrollListener(configuration.scrollListener!!)
            }

            recyclerView.adapter = configuration.adapter
        }
    }
}
