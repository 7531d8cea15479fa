/*
 * Styles a TextInputEditText as a single-line input field with a transparent background,
 * horizontal padding, the label as hint and a fixed text appearance and colour; callers apply all
 * of it in one configure call after construction.
 */
package com.gallavex.ui.common.textfield

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.textfield.TextInputEditText
import com.gallavex.ui.common.CommonAttrIds
import com.gallavex.ui.common.CommonColorIds
import com.gallavex.ui.common.CommonDimens
import com.gallavex.ui.common.Styles

internal class InputFieldEditText @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = CommonAttrIds.firstAttrId
) : TextInputEditText(context, attributeSet, defStyleAttr) {

    fun configure(label: String, inputType: Int, imeOptions: Int?, enabled: Boolean) {
        this.isEnabled = enabled
        this.background = ColorDrawable(Color.TRANSPARENT)
        resources.getDimensionPixelSize(CommonDimens.inputFieldPadding).let {
            this.setPadding(it, 0, it, 0)
        }
        this.inputType = inputType
        this.isFocusable = true
        this.isFocusableInTouchMode = true
        // A null imeOptions leaves the current IME options in place.
        imeOptions?.let { this.imeOptions = it }
        this.maxLines = 1
        this.hint = label
        // setTextAppearance with only a style id exists from API 23 (M), so older devices go
        // through TextViewCompat instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.setTextAppearance(Styles.inputFieldText)
        } else {
            @Suppress("DEPRECATION") TextViewCompat.setTextAppearance(this, Styles.inputFieldText)
        }
        // The colour is set after the text appearance, which would otherwise replace it with the
        // style's own colour.
        this.setTextColor(ContextCompat.getColor(context, CommonColorIds.firstColorId))
        this.gravity = Gravity.START or Gravity.TOP
    }
}
