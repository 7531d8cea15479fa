package com.gallavex.sub_squad.sub_squad_8_home_squad_was_added.presentation.binding

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.BindingAdapter
import androidx.databinding.library.baseAdapters.BR
import androidx.recyclerview.widget.RecyclerView

/**
 * Configuration object used for databinding.
 */
class RecyclerViewConfiguration : BaseObservable() {

    /**
     * The UI [RecyclerView] this configuration was last bound to.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Recycler view item animator. Null disables item animations.
     */
    @get: Bindable
    /**
     * Setters are private and send no change notification, so this value is only read when the
     * binding adapter runs.
     */
    var itemAnimator: RecyclerView.ItemAnimator? = null
        private set

    /**
     * Nested scrolling parameter. Change it to true if you need nested scrolling
     */
    @get: Bindable
    var nestedScrollingEnabled: Boolean = false
        private set

    /**
     * Fixed size parameter. If you have fixed size for your layout, change the parameter to true
     */
    @get: Bindable
    /**
     * When true, RecyclerView assumes adapter changes never alter its own size.
     */
    var hasFixedSize: Boolean = true
        private set

    /**
     * Adapter for recycler view. Set it to null if you don't need one
     */
    @get: Bindable
    var adapter: RecyclerView.Adapter<*>? = null
        set(value) {
            field = value
            // Only bindings that read adapter are re-evaluated; other properties are not
            // refreshed.
            notifyPropertyChanged(BR.adapter)
        }

    /**
     * Layout manager for recycler view. Set it to null if you don't need one
     */
    @get: Bindable
    var layoutManager: RecyclerView.LayoutManager? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.layoutManager)
        }

    companion object {

        /**
         * Applies the [configuration] to the [recyclerView]
         */
        @Suppress("UNUSED")
        @JvmStatic
        @BindingAdapter("bindViewHolder")
        fun bindConfiguration(recyclerView: RecyclerView, configuration: RecyclerViewConfiguration) {
            with(recyclerView) {
                isNestedScrollingEnabled = configuration.nestedScrollingEnabled
                setHasFixedSize(configuration.hasFixedSize)
            }
            configuration.recyclerView = recyclerView
            // A LayoutManager can be attached to only one RecyclerView, so binding this
            // configuration to a second view while the first still holds it makes RecyclerView
            // throw.
            with(recyclerView) {
                layoutManager = configuration.layoutManager
                itemAnimator = configuration.itemAnimator
                adapter = configuration.adapter
            }
        }
    }
}
