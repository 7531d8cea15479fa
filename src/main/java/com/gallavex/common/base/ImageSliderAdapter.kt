/*
 * Feeds promotion images into an auto image slider. Each page loads its promotion's home image URL
 * with Picasso into the page's ImageView and passes taps on the page to pressCallback. A null
 * promotion list yields zero pages. When a promotion has no URL, the page shows the placeholder
 * drawable.
 */
package com.gallavex.common.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.loyalty.model.Promotion
import com.smarteist.autoimageslider.SliderViewAdapter
import com.squareup.picasso.Picasso
import com.gallavex.common.CardIcons
import com.gallavex.common.CommonLayouts
import com.gallavex.common.ViewIds

class ImageSliderAdapter(private val context: Context, private val items: List<Promotion>?, val pressCallback: (Promotion?)-> Unit): SliderViewAdapter<ImageSliderAdapter.ImageViewHolder>() {

    inner class ImageViewHolder(view: View) : ViewHolder(view) {
        var imageView: ImageView = itemView.findViewById(ViewIds.iv_auto_image_slider)
            private set
    }

    override fun getCount():Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(viewHolder:ImageViewHolder, position:Int) {
        val promotion = items?.get(position)
        val imageUrl = promotion?.homeImage?.url

        if (!imageUrl.isNullOrEmpty()) {
            Picasso.get()
                    .load(imageUrl)
                    .placeholder(CardIcons.promotion_placeholder)
                    .into(viewHolder.imageView)
        } else {
            // A recycled page may still have a pending load for an earlier promotion; cancelling
            // it keeps that image from replacing the placeholder.
            Picasso.get().cancelRequest(viewHolder.imageView)
            viewHolder.imageView.setImageResource(CardIcons.promotion_placeholder)
        }

        viewHolder.itemView.setOnClickListener { pressCallback(promotion) }
    }

    override fun onCreateViewHolder(parent:ViewGroup):ImageViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(CommonLayouts.auto_image_slider_item, null)
        return ImageViewHolder(itemView)
    }
}
