/*
 * Binds one image URL into a carousel item, loading it with Picasso and attaching a listener that
 * swallows every touch so the item cannot be tapped or dragged.
 */
package com.gallavex.newhome.presentation.mobileorder.carousel

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.gallavex.home.databinding.ImageLayoutBinding

class ImageViewHolder(private val binding: ImageLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindImage(imageURL: String) {
        binding.imageView.run {
            setOnTouchListener(ConsumeTouchListener)
            // An empty URL skips the load, so a recycled view keeps the image it last showed.
            if (imageURL.isNotEmpty()) {
                Picasso.get().load(imageURL).into(this)
            }
        }
    }

    /**
     * Consumes every touch event it receives.
     */
    object ConsumeTouchListener : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?) = true
    }
}
