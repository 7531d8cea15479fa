/*
 * Holds two data-binding adapters: "onClick" runs a no-argument lambda on each click, and "src"
 * sets an image from a resource id.
 */
package com.gallavex.profile_preferences.more

import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter

object ViewBindings {
    @BindingAdapter("onClick")
    @JvmStatic
    fun bindClick(view: View, callback: () -> Unit) {
        view.setOnClickListener { callback() }
    }

    @BindingAdapter("src")
    @JvmStatic
    fun bindImage(imageView: ImageView, resId: Int) {
        imageView.setImageResource(resId)
    }
}
