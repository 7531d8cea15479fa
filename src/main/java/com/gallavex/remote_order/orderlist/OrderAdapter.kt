/*
 * Shows active orders in a RecyclerView by binding each item into an inflated data-binding layout.
 * For orders still "created" or "processing" with a future ready time, it runs a per-row
 * CountDownTimer that shows minutes and seconds left. Assigning items diffs the old list against
 * the new one using the two comparison lambdas. Rows with running timers are kept in a shared set,
 * so recycling, detaching from the RecyclerView or leaving the window cancels them, and returning
 * to the window rebinds every row to start fresh timers.
 */
package com.gallavex.remote_order.orderlist

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.gallavex.remote_order.R
import com.gallavex.remote_order.order.item.detail.ActiveOrderItem
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import kotlin.properties.Delegates

/**
 * compareItems defaults to reference identity and compareContents to equals, so by default a new
 * list of equal but distinct objects is dispatched as removals plus insertions.
 */
class OrderAdapter<T : ActiveOrderItem>(
    private val layoutId: Int,
    private val variableId: Int,
    list: List<T>? = emptyList(),
    compareItems: (old: T, new: T) -> Boolean = { old, new -> old === new },
    compareContents: (old: T, new: T) -> Boolean = { old, new -> old == new },
    private val onBind: ((ViewDataBinding?) -> Unit)? = null,
) : RecyclerView.Adapter<OrderAdapter.BindingViewHolder>() {
    private var onItemClick: ((position: Int, item: T) -> Unit)? = null
    // Holders whose timer is running; filled in onBindViewHolder and emptied by stopTimers and
    // onViewRecycled.
    private val timedHolders = mutableSetOf<BindingViewHolder>()
    // True only when a window detach cancelled at least one timer, which is the only case where
    // reattaching forces a full rebind.
    private var timersStopped = false
    private val windowListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            if (timersStopped) {
                timersStopped = false
                // Rebinding recomputes every delta from the current clock, so countdowns resume at
                // the real remaining time instead of where they were cancelled.
                notifyDataSetChanged()
            }
        }

        override fun onViewDetachedFromWindow(v: View) {
            timersStopped = stopTimers()
        }
    }
    // Every assignment, including those in init and submitList, runs DiffUtil against the previous
    // list and dispatches granular change notifications.
    var items: List<T> by Delegates.observable(emptyList()) { _, old, new ->
        dispatchDiff(old, new, compareItems, compareContents)
    }
    init {
        // The delegate starts empty, so this first assignment is diffed as inserting every
        // element; a null list counts as empty.
        items = list ?: emptyList()
    }

    private fun stopTimers(): Boolean {
        val hadTimers = timedHolders.isNotEmpty()
        timedHolders.forEach { it.countDownTimer?.cancel() }
        timedHolders.clear()
        return hadTimers
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnAttachStateChangeListener(windowListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnAttachStateChangeListener(windowListener)
        // Once the window listener is removed no later detach callback arrives, so timers are
        // cancelled here.
        stopTimers()
    }

    override fun onViewRecycled(holder: BindingViewHolder) {
        // A recycled holder can be rebound to another item, so its old timer must stop before it
        // writes into the reused views.
        holder.countDownTimer?.cancel()
        timedHolders.remove(holder)
    }

    fun setOnItemClick(onItemClick: (position: Int, item: T) -> Unit) {
        this.onItemClick = onItemClick
    }

    fun submitList(list: List<T>?) {
        items = list ?: emptyList()
        this.notifyDataSetChanged()
    }

    private fun dispatchDiff(
        oldList: List<T>,
        newList: List<T>,
        compareItems: (old: T, new: T) -> Boolean,
        compareContents: (old: T, new: T) -> Boolean,
    ) {
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return compareContents(
                    oldList[oldItemPosition],
                    newList[newItemPosition],
                )
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return compareItems(
                    oldList[oldItemPosition],
                    newList[newItemPosition],
                )
            }

            override fun getNewListSize(): Int = newList.size

            override fun getOldListSize(): Int = oldList.size
        })

        result.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    @SuppressLint("DefaultLocale")
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = items[position]
        // The listener captures position and item as they were at this bind.
        holder.binding?.root?.setOnClickListener { onItemClick?.invoke(position, item) }
        onBind?.invoke(holder.binding)
        holder.binding?.setVariable(variableId, item)
        // Stops a timer left from an earlier bind of this same holder when a visible row is
        // rebound without being recycled.
        holder.countDownTimer?.cancel()
        val countdownLabelText = "${item.countdownLabel()} "
        val pickedUpLabelText = "${item.pickUpLabel()} "

        // delta is the ready time minus the current epoch milliseconds, so an order ready 90
        // seconds from now gives 90000; it is null when readyTimeMillis is null.
        val delta = item.readyTimeMillis()?.let {
            DateTime
                .now()
                .withZone(DateTimeZone.forID(item.timeZone()))
                .millis
                .let { now ->
                    it - now
                }
        }

        when {
            // Only these two statuses with a positive delta get a countdown; any other status, or
            // a past or missing ready time, shows the picked-up label and description.
            item.status() == "created" || item.status() == "processing" ->
                if (delta != null && delta > 0) {
                    holder.itemView.findViewById<TextView>(R.id.pickUp).text = countdownLabelText
                    timedHolders.add(holder)

                    holder.countDownTimer = object :

                        CountDownTimer(delta, 1000) {
                        override fun onFinish() {
                            holder.itemView.findViewById<TextView>(R.id.pickUp).text = pickedUpLabelText
                            holder.itemView.findViewById<TextView>(R.id.orderDescriptionTime).text = item.description()
                        }

                        override fun onTick(millisUntilFinished: Long) {
                            // Minutes are taken mod 60 and hours are dropped, so 125000 ms shows
                            // "02:05" and 3700000 ms shows "01:40".
                            val text = String.format("%02d:%02d",
                                millisUntilFinished / (1000 * 60) % 60,
                                (millisUntilFinished / 1000) % 60,
                            )
                            holder.itemView.findViewById<TextView>(R.id.orderDescriptionTime).text =
                                "$text ${item.countdownSuffix()}"
                        }
                    }.start()
                } else {
                    holder.itemView.findViewById<TextView>(R.id.pickUp).text = pickedUpLabelText
                    holder.itemView.findViewById<TextView>(R.id.orderDescriptionTime).text = item.description()
                }
            else -> {
                holder.itemView.findViewById<TextView>(R.id.pickUp).text = pickedUpLabelText
                holder.itemView.findViewById<TextView>(R.id.orderDescriptionTime).text = item.description()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row view itself.
        val binding = layoutInflater.inflate(
            layoutId,
            parent,
            false,
        )

        return BindingViewHolder(binding)
    }

    class BindingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Accessed through safe calls, so a null binding skips the click listener and setVariable,
         * while onBind still runs with null.
         */
        val binding = DataBindingUtil.bind<ViewDataBinding>(view)

        var countDownTimer: CountDownTimer? = null
    }

    companion object
}
