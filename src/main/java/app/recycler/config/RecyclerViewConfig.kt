/*
 * Holds a RecyclerView's layout manager, item animator, adapter and scroll listener as bindable
 * properties, and a binding adapter for the "bind:config" attribute copies them onto the view.
 * Only layoutManager and adapter have public setters that raise a change notification.
 * itemAnimator and scrollListener can only be set inside the class. bindTo also stores the view it
 * was given in the recyclerView field.
 */
package app.recycler.config

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.BindingAdapter
import androidx.databinding.library.baseAdapters.BR
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ItemAnimator
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import androidx.recyclerview.widget.RecyclerView.OnScrollListener

class RecyclerViewConfig : BaseObservable() {
    private var recyclerView: RecyclerView? = null

    @get:Bindable
    var layoutManager: LayoutManager? = null

        set(layoutManager) {
            field = layoutManager
            // Signals data binding that expressions reading layoutManager must be re-evaluated.
            notifyPropertyChanged(BR.layoutManager)
        }
    @get:Bindable
    var itemAnimator: ItemAnimator? = null
        private set

    @get:Bindable
    var adapter: Adapter<*>? = null

        set(adapter) {
            field = adapter
            notifyPropertyChanged(BR.adapter)
        }
    @get:Bindable
    var scrollListener: OnScrollListener? = null
        private set

    companion object {
        // Applies the configuration to the given RecyclerView
        @JvmStatic
        @BindingAdapter("bind:config")
        fun bindTo(recyclerView: RecyclerView, configuration: RecyclerViewConfig) {
            configuration.recyclerView = recyclerView
            recyclerView.setLayoutManager(configuration.layoutManager)
            // A null animator is skipped, so the view keeps whatever animator it already has.
            if (configuration.itemAnimator != null)
                recyclerView.setItemAnimator(configuration.itemAnimator)
            // The listener is added rather than set, so each bindTo call with a non-null listener
            // registers it once more.
            if (configuration.scrollListener != null)
                recyclerView.addOnScrollListener(configuration.scrollListener!!)
            recyclerView.setAdapter(configuration.adapter)
        }
    }
}
