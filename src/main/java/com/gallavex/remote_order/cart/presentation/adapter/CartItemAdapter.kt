/*
 * RecyclerView adapter that turns a list of CartItem into CartItemBinding rows, each driven by an
 * ItemViewHolder. The adapter hands its four callbacks to every holder, and the holder calls them
 * with the bound item: the close button decrements, the menu button increments, the action button
 * edits and the banner's close icon removes the meal deal. Holders are recycled, so bind rewrites
 * every visibility, enabled state, listener and button style on each call. It also restores the
 * defaults captured at construction, so a row never keeps the previous row's look.
 */
package com.gallavex.remote_order.cart.presentation.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gallavex.remote_order.RemoteOrderResources
import com.gallavex.remote_order.binding.DualLabelBinding
import com.gallavex.remote_order.binding.CartItemBinding
import com.gallavex.remote_order.cart.presentation.item.CartItem
import com.gallavex.ui.common.InfoBanner

class CartItemAdapter(
    private val items: List<CartItem>,
    timeFormatter: Map<String, String>?,
    private val incrementCallback: (CartItem) -> Unit,
    private val decrementCallback: (CartItem) -> Unit,
    private val removeMealDealCallback: (CartItem) -> Unit,
    private val editCallback: (CartItem) -> Unit,
) : RecyclerView.Adapter<CartItemAdapter.ItemViewHolder>() {

    // Tell the adapter that each element has a stable ID
    init {
        setHasStableIds(true)
    }

    // Bind the data to the view holder
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    // Create a new view holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = CartItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding, incrementCallback, decrementCallback, removeMealDealCallback, editCallback)
    }

    // Return the number of items in the data set
    override fun getItemCount(): Int {
        return items.size
    }

    // Return a stable ID for the item at the given position
    override fun getItemId(position: Int): Long {
        // The ID is the hash of the item's id widened to Long, and a null id yields
        // RecyclerView.NO_ID.
        return items[position].id?.hashCode()?.toLong() ?: RecyclerView.NO_ID
    }

    class ItemViewHolder(
        private val binding: CartItemBinding,
        private val incrementCallback: (CartItem) -> Unit,
        private val decrementCallback: (CartItem) -> Unit,
        private val removeMealDealCallback: (CartItem) -> Unit,
        private val editCallback: (CartItem) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * These are captured once, before any bind changes them, so the non-visible branch can
         * restore the layout's original backgrounds and alpha.
         */
        private val defaultCloseBackground = binding.closeButton.background
        private val defaultCloseAlpha = binding.closeButton.alpha
        private val defaultMenuBackground = binding.menuButton.background
        private val defaultMenuAlpha = binding.menuButton.alpha

        fun bind(item: CartItem) {
            binding.titleText.text = item.name
            binding.subtitleText.text = item.description
            // Description can be an empty string. For seamless display, hide the view on the UI
            binding.subtitleText.visibility = if(item.description.isEmpty()) View.GONE else View.VISIBLE
            renderPricedModifiers(item)
            bindMealDealBanner(item)
            // Set the state of the decrement button
            binding.closeButton.isEnabled = item.required && !item.expanded
            // Set the callback for the decrement button
            binding.closeButton.setOnClickListener {
                // The decrement button is enabled only when the item is required and not expanded.
                // For example, required=true with expanded=true leaves it disabled.
                decrementCallback.invoke(
                    item
                )
            }
            // Set the quantity text
            binding.quantityText.text = item.quantity.toString()
            // Set the state of the increment button
            binding.menuButton.isEnabled = item.discountable && !item.expanded
            // The increment button needs discountable and not expanded. Each bind replaces the
            // listener, so a recycled holder reports its current item.
            binding.menuButton.setOnClickListener {
                incrementCallback.invoke(
                    item
                )
            }
            // Visible items get fixed drawables at half alpha. Other items get the captured
            // defaults, so both branches are needed for reused holders.
            if (item.visible) {
                // Set the drawable of the decrement button
                binding.closeButton.background = ContextCompat.getDrawable(binding.root.context, RemoteOrderResources.closeButtonDrawable)
                binding.closeButton.alpha = 0.5f
                // Set the drawable of the increment button
                binding.menuButton.background = ContextCompat.getDrawable(binding.root.context, RemoteOrderResources.addIconDrawable)
                binding.menuButton.alpha = 0.5f
            } else {
                binding.closeButton.background = defaultCloseBackground
                binding.closeButton.alpha = defaultCloseAlpha
                binding.menuButton.background = defaultMenuBackground
                binding.menuButton.alpha = defaultMenuAlpha
            }
            // Set the state of the edit button
            binding.actionButton.isEnabled = !item.expanded
            // Visibility follows enabled, while clickability follows expanded. An enabled but
            // expanded item shows a disabled edit button.
            binding.actionButton.visibility = if(item.enabled) View.VISIBLE else View.GONE
            binding.actionButton.setOnClickListener{
                editCallback.invoke(item)
            }
            bindPriceTexts(item)
            // The text is the item's imageUrl string, and the view is hidden when it is null or
            // empty.
            binding.totalText.text = item.imageUrl
            binding.totalText.visibility = if(item.imageUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        private fun renderPricedModifiers(item: CartItem) {
            // Removing old children first stops modifier rows from piling up when the holder is
            // rebound.
            binding.detailsContainer.removeAllViews()

            // Each modifier entry is split into a label and a value and inflated as its own row.
            // The parent is null, so addView attaches it.
            item.modifiers.forEach { (label, value) ->
                val detailBinding = DualLabelBinding.inflate(
                    LayoutInflater.from(binding.root.context),
                    null,
                    false
                )
                detailBinding.firstLabel.text = label
                detailBinding.secondLabel.text = value
                binding.detailsContainer.addView(detailBinding.root)
            }

            // With no modifiers the container is hidden. A single modifier gives one row and a
            // visible container.
            binding.detailsContainer.visibility = if (item.modifiers.isEmpty()) View.GONE else View.VISIBLE
        }

        private fun bindPriceTexts(item: CartItem) {
            val shownPrice = binding.statusText
            // An empty price hides the view; its old text is left in place but not shown.
            if (item.shownPrice.isNotEmpty()) {
                shownPrice.visibility = View.VISIBLE
                shownPrice.text = item.shownPrice
            } else {
                shownPrice.visibility = View.GONE
            }

            val struckOutPrice = binding.priceText
            if (item.struckOutPrice.isNotEmpty()) {
                struckOutPrice.visibility = View.VISIBLE
                struckOutPrice.text = item.struckOutPrice
                // Combining with `or` adds strike-through while keeping the view's other paint
                // flags.
                struckOutPrice.paintFlags = struckOutPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                struckOutPrice.visibility = View.GONE
            }
        }

        private fun bindMealDealBanner(item: CartItem) {
            val combo = item.config?.combo
            // Null config, null combo or an empty description all count as empty here, which hides
            // the banner. The subtitles keep only the non-null item descriptions.
            if (!combo?.description.isNullOrEmpty()) {
                binding.infoLabel.visibility = View.VISIBLE
                binding.messageBanner.visibility = View.VISIBLE
                binding.messageBanner.bannerItem = InfoBanner.ImageTextBannerItem(
                    subtitles = combo?.items?.mapNotNull { it.description },
                    imageUrl = combo?.imageUrl,
                    closeIconVisible = true
                )
                // The close listener is set again on every bind, so it removes the meal deal of
                // the item currently shown.
                binding.messageBanner.setOnCloseClickedListener {
                    removeMealDealCallback(item)
                }
            } else {
                // Both the label and the banner are hidden together, so a recycled holder never
                // shows a stale banner.
                binding.messageBanner.visibility = View.GONE
                binding.infoLabel.visibility = View.GONE
            }
        }
    }
}
