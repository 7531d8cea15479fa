/*
 * Binds a list of items to RecyclerView rows through data binding: each row inflates one layout
 * and receives its item through one binding variable. Assigning items goes through a delegated
 * property whose afterChange hook runs DiffUtil between the previous list and the new one, then
 * sends the resulting insert, remove, move and change events to the adapter. Items are matched by
 * reference and compared by equals unless other comparers are passed. The click listener and the
 * binding hook are optional.
 */
package com.gallavex.common.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * A null items argument is treated as an empty list. compareItems decides whether two entries are
 * the same row, and compareContents decides whether a matched row needs rebinding.
 */
open class DataBindingAdapter<T: Any>(@LayoutRes private val layoutId: Int, private val variableId:Int, items: List<T>? = emptyList(),
                                      compareItems:(T,T) -> Boolean = { first, second -> first === second },
                                      compareContents:(T,T) -> Boolean = { first, second -> first == second },
                                      private var onBindingCreated:((ViewDataBinding) -> Unit)? = null): RecyclerView.Adapter<DataBindingAdapter.BindingViewHolder>() {

    class BindingViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {
        val binding = DataBindingUtil.bind<ViewDataBinding>(view!!)
    }

    // Dispatches a diff to the adapter whenever the item list is replaced.
    class ItemsProperty<T: Any>(initialValue: List<T>,
                                private val adapter: DataBindingAdapter<T>,
                                private val compareItems: (T, T) -> Boolean,
                                private val compareContents: (T, T) -> Boolean): ObservableProperty<List<T>>(initialValue) {

        /**
         * Runs after every assignment, even of an equal list, in which case the diff yields no
         * events; for old [a, b] and new [b, c] it yields a removal at 0 and an insertion at 1.
         */
        override fun afterChange(property: KProperty<*>, oldValue: List<T>, newValue: List<T>) {
            adapter.dispatchDiff(oldValue, newValue, compareItems, compareContents)
        }
    }

    class DiffCallback<T>(private val compareItems: (T, T) -> Boolean,
                          private val oldList: List<T>,
                          private val newList: List<T>,
                          private val compareContents: (T, T) -> Boolean) : DiffUtil.Callback() {

        /**
         * DiffUtil asks areContentsTheSame only for pairs this method accepts, so a false here
         * turns a change into a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return compareItems(oldList[oldItemPosition], newList[newItemPosition])
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return compareContents(oldList[oldItemPosition], newList[newItemPosition])
        }
    }

    // Left uninitialized until setOnItemClickListener is called; the click handler checks
    // isInitialized when the click happens, so earlier clicks do nothing.
    private lateinit var onItemClick: (Int, T) -> Unit


    // Starts empty so that the first assignment in init is diffed against an empty list and
    // reported as insertions.
    var items: List<T> by ItemsProperty(emptyList(), this, compareItems, compareContents)

    init {
        // Runs after the delegated property above is created, because initializers run in
        // declaration order.
        this.items = items ?: emptyList()
    }

    override fun getItemCount():Int {
        return items.size
    }

    override fun onBindViewHolder(holder:BindingViewHolder, position:Int) {
        val item = items[position]

        // Holders are recycled, so the click listener and the item are set again on every bind,
        // and the click uses the position captured here.
        with(holder.binding!!) {

            root.setOnClickListener {
                if (this@DataBindingAdapter::onItemClick.isInitialized) {
                    onItemClick(position, item)
                }
            }
            // Called on every bind, not only when the holder is created, and always before the
            // item variable is set.
            onBindingCreated?.invoke(this)
            setVariable(variableId, item)
        }
    }

    override fun onCreateViewHolder(parent:ViewGroup, viewType:Int):BindingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        val holder = BindingViewHolder(view)
        return holder
    }

    fun setOnItemClickListener( onItemClick: ((Int, T) -> Unit)){
        this.onItemClick = onItemClick
    }

    fun updateData(list: List<T>?, notify: Boolean = false) {
        // The assignment already dispatches a diff; notify additionally forces a full refresh
        // after it.
        this.items = list ?: emptyList()
        if (notify) {
            notifyDataSetChanged()
        }
    }

    private fun dispatchDiff(oldList: List<T>,
                             newList: List<T>,
                             compareItems: (T, T) -> Boolean,
                             compareContents: (T, T) -> Boolean) {

        // calculateDiff runs synchronously on the calling thread, which is the thread that
        // assigned items.
        DiffUtil.calculateDiff(DiffCallback(compareItems, oldList, newList, compareContents)).dispatchUpdatesTo(this)
    }
}
