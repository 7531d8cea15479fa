/*
 * Serves an effectively endless list of items by wrapping each position onto the stored images
 * with modulo, and sizes every item so two and a half fit across the given width.
 */
package com.gallavex.newhome.presentation.mobileorder.carousel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gallavex.home.databinding.ImageLayoutBinding
import kotlin.math.roundToInt

class MobileOrderCarouselAdapter(private val padding: Int, private val width: Int) : RecyclerView.Adapter<ImageViewHolder>() {

    /**
     * Owned list that replaceImages clears and refills, rather than keeping the caller's list.
     */
    private val images = arrayListOf<String>()

    companion object {
        private const val INFINITE_ITEM_COUNT = Integer.MAX_VALUE
        private const val IMAGE_WIDTH_DIVISOR = 2.5
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        if (images.size > 0) {
            // Position 7 with 3 images maps to image 1, so the images repeat in order.
            val imagePosition = position % images.size
            if (imagePosition < images.size) {
                holder.bindImage(images[imagePosition])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val itemBinding = ImageLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Two and a half items fit across the width left after the spacing on both sides
        val imageWidth = ((width - (2 * padding)) / IMAGE_WIDTH_DIVISOR).roundToInt()
        itemBinding.root.layoutParams.width = imageWidth
        return ImageViewHolder(itemBinding)
    }

    /**
     * Integer.MAX_VALUE lets the carousel keep advancing; with no images the count stays the same,
     * but binding does nothing.
     */
    override fun getItemCount() = INFINITE_ITEM_COUNT

    fun replaceImages(newImages: ArrayList<String>) {
        images.clear()
        images.addAll(newImages)
        notifyDataSetChanged()
    }
}
