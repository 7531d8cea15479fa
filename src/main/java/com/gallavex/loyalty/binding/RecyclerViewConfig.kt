/*
 * Holds RecyclerView settings in an observable object and applies them through the static bind
 * method. That method copies nested scrolling, fixed size, layout manager and adapter onto the
 * RecyclerView it is given. Setting layoutManager or adapter notifies listeners under their BR
 * ids.
 */
package com.gallavex.loyalty.binding

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.library.baseAdapters.BR
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewConfig : BaseObservable() {

    companion object {

        @JvmStatic
        fun bind(recyclerView: RecyclerView, configuration: RecyclerViewConfig) {
            recyclerView.setNestedScrollingEnabled(configuration.nestedScrollingEnabled)
            recyclerView.setHasFixedSize(configuration.fixedSize)

            // remember the RecyclerView this configuration was last applied to
            configuration.recyclerView = recyclerView
            recyclerView.layoutManager = configuration.layoutManager
            recyclerView.adapter = configuration.adapter
        }
    }

    /**
     * Nested scrolling starts off and fixedSize starts on. These two plain properties send no
     * change notification, so a new value only takes effect the next time bind runs.
     */
    var nestedScrollingEnabled: Boolean = false

    @get:Bindable
    var layoutManager: RecyclerView.LayoutManager? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.layoutManager)
        }

    @get:Bindable
    var adapter: RecyclerView.Adapter<*>? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.adapter)
        }

    var fixedSize: Boolean = true

    private var recyclerView: RecyclerView? = null
}
