/*
 * Holds a RecyclerView's layout manager and adapter as bindable properties, which the
 * "configuration" binding adapter applies to the view. It also keeps the last bound RecyclerView,
 * so an adapter assigned later reaches that view at once. A later layout manager only fires a
 * property change.
 */
package com.gallavex.profile_preferences.recycler

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.BindingAdapter
import androidx.databinding.library.baseAdapters.BR
import androidx.recyclerview.widget.RecyclerView

class RecyclerConfiguration : BaseObservable() {
    @get:Bindable
    var layoutManager: RecyclerView.LayoutManager? = null
        set(layoutManager) {
            field = layoutManager
            notifyPropertyChanged(BR.layoutManager)
        }

    @get:Bindable
    var adapter: RecyclerView.Adapter<*>? = null
        set(adapter) {
            field = adapter
            // The bound list takes a later adapter too (the binding rebinds on whole-object changes only).
            recyclerView?.adapter = adapter
            notifyPropertyChanged(BR.adapter)
        }
    private var recyclerView: RecyclerView? = null

    companion object {
        @BindingAdapter("configuration")
        @JvmStatic
        fun bind(recyclerView: RecyclerView, configuration: RecyclerConfiguration) {
            // Stored first, so later adapter assignments go straight to this view; either value
            // may still be null here and is applied as it is.
            configuration.recyclerView = recyclerView
            recyclerView.layoutManager = configuration.layoutManager
            recyclerView.adapter = configuration.adapter
        }
    }
}
