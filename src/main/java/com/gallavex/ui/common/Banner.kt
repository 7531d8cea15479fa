/*
 * A text view that renders a BannerItem: its text, plus the background, text color and optional
 * left icon taken from its style. Assigning bannerItem stores the item, styles the view, resets
 * alpha to fully opaque and, for FadeOutAfter, hands the view to ViewFader. onLayout reapplies the
 * stored item on every layout pass. An item with null text leaves the view as it was.
 */
package com.gallavex.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.gallavex.ui.common.animation.ViewFader

/**
 * A view for the content [BannerItem.text], add an icon to it with [BannerStyle.IconBannerStyle].
 * If [FadeConfig.FadeOutAfter] is set through [BannerItem.fadeConfig], the view fades out after the given seconds.
 */
class Banner @JvmOverloads constructor(
   context: Context,
   attrs: AttributeSet? = null,
   defStyle: Int = Styles.defaultStyle
) : AppCompatTextView(context, attrs, defStyle) {

   /**
    * The default item has null text, so applyItem changes nothing until a bannerItem with text is
    * assigned.
    */
   private var item: BannerItem = BannerItem()

   var bannerItem: BannerItem
      get() = item
      set(value) {
         item = value
         applyItem(value)
         // Alpha is restored before any new fade starts, so a banner that faded earlier shows
         // fully again when it gets a new item.
         alpha = 1f

         val fadeConfig = value.fadeConfig
         // FadeOutAfter defaults to 3 seconds. NoFade skips this step and leaves alpha at 1.
         if (fadeConfig is FadeConfig.FadeOutAfter) {
            ViewFader.fadeOut(this, fadeConfig.seconds)
         }
      }

   /*
   * Guarantees item is set in case the view was bound with out the item
   * */
   override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
      super.onLayout(changed, left, top, right, bottom)
      // This runs on every layout pass, so text, drawable, background, padding and elevation are
      // set again from the stored item each time.
      applyItem(item)
   }

   private fun applyItem(bannerItem: BannerItem) {
      // When text is null, the whole block is skipped, and the previous text, background and
      // padding remain.
      bannerItem.text?.let { text ->
         setText(text, TextView.BufferType.SPANNABLE)
         gravity = Gravity.CENTER_VERTICAL

         // A null iconRes gives a null drawable, which also clears any left icon set by an earlier
         // item.
         val drawable = bannerItem.style.iconRes?.let { ContextCompat.getDrawable(context, it) }
         setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

         background = ContextCompat.getDrawable(context, bannerItem.style.backgroundRes)
         setTextColor(ContextCompat.getColor(context, bannerItem.style.textColorRes))

         // One dimension supplies all four paddings and the gap between icon and text.
         val padding = resources.getDimension(CommonDimens.bannerPadding).toInt()

         setPadding(padding, padding, padding, padding)
         compoundDrawablePadding = padding
         elevation = resources.getDimension(CommonDimens.bannerElevation)
      }
   }

   data class BannerItem(
      val text: CharSequence? = null,
      val style: BannerStyle = BannerStyle.DefaultBannerStyle(),
      val fadeConfig: FadeConfig = FadeConfig.NoFade
   )

   sealed class FadeConfig {
      object NoFade : FadeConfig()
      data class FadeOutAfter(val seconds: Int = 3) : FadeConfig()
   }

   sealed class BannerStyle(
      @DrawableRes val backgroundRes: Int,
      @ColorRes val textColorRes: Int,
      @DrawableRes val iconRes: Int?
   ) {
      /**
       * This style has no icon unless one is passed. IconBannerStyle below defaults to a standard
       * icon, but null may still be passed to drop it.
       */
      class DefaultBannerStyle(@DrawableRes iconRes: Int? = null) :
         BannerStyle(CountryFlags.defaultBannerBackground, CommonColorIds.secondColorId, iconRes)
      class IconBannerStyle(@DrawableRes iconRes: Int? = CountryFlags.defaultBannerIcon) :
         BannerStyle(CountryFlags.iconBannerBackground, CommonColorIds.thirdColorId, iconRes)
   }
}
