/*
 * Binding adapters for ImageView. One resizes a view to a square computed from the screen width.
 * The other loads a possibly null bitmap into the view.
 */
package com.gallavex.loyalty.rewards.presentation

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.gallavex.common.date.dpToPx
import com.gallavex.common.date.screenWidth

object ImageViewHelper {

    @BindingAdapter("setSquareSizeToScreen")
    @JvmStatic
    fun setSquareSizeToScreen(view: ImageView, isSquare: Boolean) = view.run {
        // The screen width minus 32 dp is truncated to an Int and divided by 2.25. For example, a
        // width of 1080 with dpToPx returning 96 gives 984 / 2.25 = 437.33, which is truncated to
        // 437.
        val containerSize = ((context.screenWidth - dpToPx(32F, context)).toInt() / 2.25).toInt()
        // The view must already have layout params; the same object is changed and assigned back
        // so the new size is applied.
        layoutParams = layoutParams.apply {
            width = containerSize
            height = containerSize
        }
    }

    @BindingAdapter("setBitmap")
    @JvmStatic
    fun setBitmap(view: ImageView, bitmap: Bitmap?) {
        view.setImageBitmap(bitmap)
    }
}
