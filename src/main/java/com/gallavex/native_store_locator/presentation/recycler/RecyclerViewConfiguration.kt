/*
 * Acts as an observable holder for RecyclerView settings that data binding applies through the
 * "app:configure" attribute. The binding adapter copies the layout manager and adapter onto the
 * view, adds a scroll listener when one is set, and replaces the item animator only when one is
 * set. Changing the adapter or layout manager notifies data-binding listeners for that property.
 */
package com.gallavex.native_store_locator.presentation.recycler

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.gallavex.native_store_locator.BR

public class RecyclerViewConfiguration() : BaseObservable() {
    private var recyclerView: RecyclerView? = null

    @get:Bindable
    public var adapter: RecyclerView.Adapter<*>? = null
        set(value) {
            field = value
            // Fires the change for BR.adapter only, so observers of other properties are not told.
            notifyPropertyChanged(BR.adapter)
        }

    @get:Bindable
    public var layoutManager: RecyclerView.LayoutManager? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.layoutManager)
        }

    public var scrollListener: RecyclerView.OnScrollListener? = null
        private set

    public var itemAnimator: RecyclerView.ItemAnimator? = null
        private set

    public companion object {
        @JvmStatic
        @BindingAdapter("app:configure")
        public fun configure(
            recyclerView: RecyclerView,
            configuration: RecyclerViewConfiguration,
        ): Unit {
            // Keeps the view that was last configured; each call overwrites it.
            configuration.recyclerView = recyclerView
            recyclerView.layoutManager = configuration.layoutManager
            recyclerView.adapter = configuration.adapter
            // addOnScrollListener adds rather than replaces, so running configure twice with the
            // same configuration registers the listener twice.
            configuration.scrollListener?.let {
                recyclerView.addOnScrollListener(it)
            }
            // A null animator keeps the view's default animator.
            configuration.itemAnimator?.let { recyclerView.itemAnimator = it }
        }
    }
}
