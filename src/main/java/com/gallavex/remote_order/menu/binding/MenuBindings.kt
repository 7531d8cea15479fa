/*
 * Static binding helpers for menu views, made callable as plain static methods from Java through
 * @JvmStatic. One helper runs a one-shot horizontal slide driven by AnimationParams and reports
 * its start and finish through the params' callbacks. Others load product images with Picasso from
 * lowercased URLs, fill price and nutrition text through ReceiptFormatter, and set selected or
 * visible styling. No state is shared between calls; each helper works only on the view and model
 * it is given.
 */
package com.gallavex.remote_order.menu.binding

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.menu.model.Category
import app.menu.model.MasterProduct
import app.summary.ReceiptFormatter
import com.squareup.picasso.Picasso
import com.gallavex.remote_order.AppColors
import com.gallavex.remote_order.RemoteOrderResources
import com.gallavex.remote_order.ViewIds
import com.gallavex.remote_order.customisation.AnimationParams
import com.gallavex.remote_order.customisation.SubCategoryProductItem
import java.util.Locale

object MenuBindings {

    @JvmStatic
    fun animateSlide(view: View, params: AnimationParams?) {
        // Without params the view is hidden but keeps its layout space, and no animator starts, so
        // neither callback runs.
        if (params == null) {
            view.visibility = View.INVISIBLE
            return
        }

        // When steps is set it becomes the view's layout width in pixels before the slide starts.
        params.steps?.let {
            view.apply {
                val layoutParams = layoutParams
                layoutParams.width = it
                setLayoutParams(layoutParams)
            }
        }

        // A missing value falls back to 0f, so with both missing the animator runs from 0 to 0:
        // the view appears, stays put for the duration, then goes GONE.
        val endValue = params.endValue ?: 0.0f
        val startValue = params.startValue ?: 0.0f

        // The translation starts at endValue and finishes at startValue, so endValue 300f with
        // startValue 0f moves the view from 300px right of its laid-out spot back to it.
        val imageAnimation = ObjectAnimator.ofFloat(view, "translationX", endValue, startValue)

        imageAnimation.interpolator = LinearInterpolator()

        imageAnimation.duration = params.duration
        imageAnimation.addListener(object : AnimatorListenerAdapter() {
            // A cancelled Animator calls onAnimationCancel and then onAnimationEnd, so this flag
            // keeps finishCallback to a single call.
            private var finished = false

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                params.startCallback.invoke()
                view.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                // The cancel and end paths both leave the view GONE, so after any slide the view
                // is hidden until it is shown again.
                view.visibility = View.GONE
                if (!finished) { finished = true; params.finishCallback.invoke() }
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)

                view.visibility = View.GONE
                if (!finished) { finished = true; params.finishCallback.invoke() }
            }
        })

        imageAnimation.start()
    }

    // Uses the main image and falls back to the alternate one.
    @JvmStatic
    fun loadProductImage(view: ImageView, item: MasterProduct?) {
        // The alternate image is used only when the main image or its URL is null; an empty main
        // URL stays empty, nothing loads, and the ImageView keeps whatever it showed before.
        val url = (item?.mainImage?.url ?: item?.altImage?.url)?.lowercase(Locale.getDefault())
        if (!url.isNullOrEmpty()) {
            Picasso.get().load(url).placeholder(RemoteOrderResources.productPlaceholder).into(view)
        }
    }

    @JvmStatic
    fun loadItemImage(view: ImageView, item: SubCategoryProductItem) {
        // Only the thumbnail is tried here, with no fallback image.
        val url = item.masterProduct?.thumbImage?.url?.lowercase(Locale.getDefault())
        if (!url.isNullOrEmpty()) {
            Picasso.get().load(url).placeholder(RemoteOrderResources.productPlaceholder).into(view)
        }
    }

    @JvmStatic
    fun bindPrice(item: ConstraintLayout, product: MasterProduct?) {
        val masterProduct = product ?: return
        val products = masterProduct.products
        // A null product list, or any count other than exactly one variant, leaves both text views
        // unchanged.
        if (products?.size != 1) return

        val p = products.first()
        val priceT = item.findViewById<TextView>(ViewIds.price)
        val caloriesT = item.findViewById<TextView>(ViewIds.nutrition)

        val priceStr = ReceiptFormatter.formatTotal(p, masterProduct.currency)
        val calStr = ReceiptFormatter.formatItems(p)

        priceT.text = priceStr
        caloriesT.text = calStr
    }

    @JvmStatic
    fun setTitleStyle(view: TextView, category: Category?) {
        // A null category gets the unselected style.
        if (category?.selected == true) {
            view.setTypeface(null, Typeface.BOLD)
            val color = ContextCompat.getColor(view.context, AppColors.textSelected)
            view.setTextColor(color)
        } else {
            view.setTypeface(null, Typeface.NORMAL)
            val color = ContextCompat.getColor(view.context, AppColors.textDefault)
            view.setTextColor(color)
        }
    }

    @JvmStatic
    fun setBadgeVisible(view: ImageView, visible: Boolean) {
        // The badge background is set again on every call, whether the badge ends up shown or not.
        view.background = ContextCompat.getDrawable(view.context, RemoteOrderResources.badgeBackground)
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setVisibleOrGone(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun bindPriceRow(view: ConstraintLayout, item: SubCategoryProductItem) {
        val priceT = view.findViewById<TextView>(ViewIds.price)
        val caloriesT = view.findViewById<TextView>(ViewIds.nutrition)

        // The first variant is used even when there are several; a missing one is passed on as
        // null. The currency comes from the item itself, not from its master product.
        val product = item.masterProduct?.products?.firstOrNull()

        val priceStr = ReceiptFormatter.formatTotal(product, item.currency)
        val calStr = ReceiptFormatter.formatItems(product)

        priceT.text = priceStr
        caloriesT.text = calStr
    }
}
