/*
 * Static helper, callable from Java, that sets an ImageView's image from a resource id.
 */
package com.gallavex.loyalty.sharecode.presentation

import android.widget.ImageView

object ShareImageBindings {
    @JvmStatic
    fun bindImageResource(
        imageView: ImageView,
        resId: Int
    ) = imageView.setImageResource(resId)
}
