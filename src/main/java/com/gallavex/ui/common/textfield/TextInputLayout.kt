/*
 * Material TextInputLayout subclass that signals error state by swapping its whole background
 * between an error drawable and a default drawable. InputField.updateErrorState drives it after
 * each validation.
 */
package com.gallavex.ui.common.textfield

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.gallavex.ui.common.R

class TextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : com.google.android.material.textfield.TextInputLayout(context, attrs, defStyleAttr) {

    private var inErrorState = false

    fun setInErrorState(inError: Boolean) {
        inErrorState = inError
        // A fresh drawable is looked up on every call, even if the state has not changed.
        if (inError) {
            background = ContextCompat.getDrawable(context, R.drawable.backgroundError)
        } else {
            background = ContextCompat.getDrawable(context, R.drawable.backgroundDefault)
        }
    }
}
