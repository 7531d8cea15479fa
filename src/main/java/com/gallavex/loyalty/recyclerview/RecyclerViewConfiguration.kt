/*
 * Holds a RecyclerView's layout manager, adapter and scroll listener as an observable object that
 * a layout binds through the rv_configuration attribute. The static binding adapter copies these
 * values onto the view, and the two setters fire property-change notifications so bound
 * expressions are re-evaluated.
 */
package com.gallavex.loyalty.recyclerview

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.BindingAdapter
import androidx.databinding.library.baseAdapters.BR
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewConfiguration : BaseObservable() {
    companion object {
        /**
         * Applies the layout manager, adapter and optional scroll listener of the configuration to the view.
         */
        @JvmStatic
        @BindingAdapter(value = ["rv_configuration"])
        fun bind(recyclerView: RecyclerView, configuration: RecyclerViewConfiguration) {
            // Keeps a reference to the bound view inside the configuration.
            configuration.recyclerView = recyclerView
            recyclerView.setLayoutManager(configuration.getLayoutManager())
            recyclerView.setAdapter(configuration.getAdapter())
            // The listener is added only when one is set, so a null listener leaves the view's
            // listeners unchanged.
            configuration.getScrollListener()?.let { recyclerView.addOnScrollListener(it) }
        }
    }

    private var layoutManager: RecyclerView.LayoutManager? = null

    private var adapter: RecyclerView.Adapter<*>? = null

    private var scrollListener: RecyclerView.OnScrollListener? = null
    private var recyclerView: RecyclerView? = null

    @Bindable
    fun getLayoutManager(): RecyclerView.LayoutManager? {
        return layoutManager
    }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager?) {
        this.layoutManager = layoutManager
        // Notifies data binding so expressions reading the @Bindable getter run again with the new
        // layout manager.
        notifyPropertyChanged(BR.layoutManager)
    }

    @Bindable
    fun getAdapter(): RecyclerView.Adapter<*>? {
        return adapter
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        this.adapter = adapter
        notifyPropertyChanged(BR.adapter)
    }

    fun getScrollListener(): RecyclerView.OnScrollListener? {
        return scrollListener
    }

}
