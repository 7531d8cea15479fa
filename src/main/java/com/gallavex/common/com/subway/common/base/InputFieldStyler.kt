/*
 * Binding helpers that choose a TextInputLayout background from its state and show a slot's time
 * in the location's zone. updateBackground and the focus listener use the same order of
 * precedence: error first, then focus, then empty or filled text.
 */
package com.gallavex.common.com.subway.common.base

import android.widget.TextView
import androidx.core.content.ContextCompat
import app.loyalty.SlotSelection
import com.google.android.material.textfield.TextInputLayout
import com.gallavex.common.CardIcons
import com.gallavex.common.base.BaseViewModel
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

object InputFieldStyler {
    private val timeFormatter = DateTimeFormat.forPattern("hh:mma")

    @JvmStatic
    fun updateBackground(view: TextInputLayout, error: String?) {
        // Any non-null error, even an empty one, wins over focus. Example: with no error, no focus
        // and text "abc", the background is the filled one. A missing editText counts as empty.
        if (error != null) {
            view.let {
                it.background = ContextCompat.getDrawable(it.context, CardIcons.inputBackgroundError)
            }
        } else {
            if (view.editText?.hasFocus() == true) {
                view.background = ContextCompat.getDrawable(view.context, CardIcons.inputBackgroundFocused)
            } else {
                if (view.editText?.text.isNullOrEmpty()) {
                    view.background = ContextCompat.getDrawable(view.context, CardIcons.inputBackgroundEmpty)
                } else {
                    view.background = ContextCompat.getDrawable(view.context, CardIcons.inputBackgroundFilled)
                }
            }
        }
    }

    @JvmStatic
    fun attachFocusStyle(inputLayout: TextInputLayout, viewModel: BaseViewModel?) {
        inputLayout.editText?.let {
            // This replaces any focus listener already set on the edit text. It checks
            // isErrorEnabled rather than an error string.
            it.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    if (inputLayout.isErrorEnabled) {
                        inputLayout.background = ContextCompat.getDrawable(inputLayout.context, CardIcons.inputBackgroundError)
                    } else {
                        inputLayout.background = ContextCompat.getDrawable(inputLayout.context, CardIcons.inputBackgroundFocused)
                    }
                } else {
                    if (inputLayout.isErrorEnabled){
                        inputLayout.background = ContextCompat.getDrawable(inputLayout.context, CardIcons.inputBackgroundError)
                    } else {
                        if (it.text.isNullOrEmpty()) {
                            inputLayout.background = ContextCompat.getDrawable(inputLayout.context, CardIcons.inputBackgroundEmpty)
                        } else {
                            inputLayout.background = ContextCompat.getDrawable(inputLayout.context, CardIcons.inputBackgroundFilled)
                        }
                    }
                }
            }
        }
    }

    @JvmStatic
    fun showLocalTime(view: TextView, slotSelection: SlotSelection?) {
        // Leaves the text unchanged when the selection or its slot is null.
        slotSelection?.let { sel ->
            sel.selectedSlot?.let {
                // DateTimeZone.forID returns the default zone for a null id and throws for an
                // unknown one.
                val time2 = DateTime(it).withZone(DateTimeZone.forID(sel.dto?.locationTimeZone))
                // hh:mma gives a 12-hour clock with an AM/PM marker, then lowercased: 14:30 in the
                // location's zone shows as "02:30pm".
                view.text = timeFormatter.print(time2).lowercase()
            }
        }
    }
}
