/*
 * A radio button that reads an optional labelText string resource and, when one is set, replaces
 * its text with TranslationResolver.translate applied to that label, using a
 * SharedPreferencesStore built from the context.
 */
package com.gallavex.ui.common

import android.content.Context
import android.util.AttributeSet
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.core.prefs.SharedPreferencesStore

class RadioButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = R.attr.radioButtonStyle
) : androidx.appcompat.widget.AppCompatRadioButton(context, attrs, defStyle) {

    private var labelText: String? = null
    private val localizer: KeyValueStore = SharedPreferencesStore(context)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadioButton)
        try {
            val labelTextIndex = R.styleable.RadioButton_labelText
            // hasValue guards the lookup; without labelText, the text from the standard attributes
            // is left unchanged.
            if (typedArray.hasValue(labelTextIndex)) {
                val labelTextId = typedArray.getResourceId(labelTextIndex, 0)
                labelText = resources.getString(labelTextId)
            }
        } finally {
            typedArray.recycle()
        }

        labelText?.let { label ->
            text = TranslationResolver.translate(localizer, label)
        }
    }
}
