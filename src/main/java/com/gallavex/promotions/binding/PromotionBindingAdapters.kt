/*
 * Data-binding adapters for promotion screens: one sets an image's height from the screen width
 * and a file's ratio, one loads an image from a URL, and one shows a promotion's publishTo date as
 * day.month.year.
 */
package com.gallavex.promotions.binding

import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import app.loyalty.model.Promotion
import app.loyalty.model.TorrentFile
import com.gallavex.common.com.subway.common.base.ImageLoader
import com.gallavex.common.date.dpToPx
import com.gallavex.common.date.screenWidth
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

object PromotionBindingAdapters {
    @BindingAdapter("bind:setImageAspectHeight")
    @JvmStatic
    fun setImageAspectHeight(view: ImageView, resource: TorrentFile?) {
        if (resource != null) {
            // Height is the screen width divided by the ratio, with a null ratio counting as 1,
            // minus 12 dp; for example, width 1080 px and ratio 2 give 540 px before the
            // subtraction.
            val width = view.context.screenWidth / (resource.ratio ?: 1f)
            with(width - dpToPx(12f, view.context)) {
                val params = view.layoutParams
                params.height = toInt()
                view.layoutParams = params
                view.requestLayout()
            }
        }
    }

    @BindingAdapter("bind:loadImageUrl")
    @JvmStatic
    fun loadImageUrl(view: ImageView, url: String?) {
        // A null or empty URL is skipped, so the view keeps whatever image it already shows.
        if (!url.isNullOrEmpty()) {
           ImageLoader.getInstance().loadInto(url, view, true)
        }
    }

    @JvmStatic
    @BindingAdapter(value = ["bind:date"])
    fun bindDate(view: TextView, promotion: Promotion?) {
        val strDate = DateTimeFormat.forPattern("dd.MM.yyyy")
        // With Joda, DateTime(null) means now, so a null promotion or publishTo shows today's
        // date.
        val instant = DateTime(promotion?.publishTo)
        view.text = strDate.print(instant)
    }
}
