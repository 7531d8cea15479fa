/*
 * Data-binding adapters for reward rows: one writes a signed amount with a colour chosen by its
 * sign, the other rewrites a date string as dd.MM.yyyy.
 */
package com.gallavex.loyalty.rewardhistory.ui

import android.content.res.ColorStateList
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.gallavex.loyalty.R
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import java.util.WeakHashMap

object RewardBindingAdapters {

    /**
     * Keeps each TextView's own colours so a reused view that showed a negative amount can be
     * reset. Weak keys let views be collected.
     */
    private val defaultAmountColors = WeakHashMap<TextView, ColorStateList>()

    @JvmStatic
    @BindingAdapter("app:amount")
    fun bindAmount(view: TextView, data: String?) {
        // The first call for a view records its colours before any red is applied.
        val defaultColor = defaultAmountColors.getOrPut(view) { view.textColors }
        // For example, "-5" is shown red as given, "5" becomes "+5" in the recorded colour, and
        // null becomes "+null".
        if (data?.contains("-") == true) {
            view.setTextColor(ContextCompat.getColor(view.context, R.color.red))
            view.text = data
        } else {
            view.setTextColor(defaultColor)
            view.text = "+$data"
        }
    }

    @JvmStatic
    @BindingAdapter("app:date")
    fun bindDate(view: TextView, date: String?) {
        val formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
        // Text in the pattern is parsed with it. Anything else falls back to DateTime's own string
        // parsing, which throws if that also fails.
        val parseDateTime = try {
            formatter.parseDateTime(date)
        } catch (e: Exception) {
            DateTime(date)
        }
        view.text = DateTimeFormat.forPattern("dd.MM.yyyy").print(parseDateTime)
    }
}
