/*
 * A text view that takes a string resource from its text attribute, passes it through
 * TranslationResolver with a SharedPreferences-backed store, and shows the result, optionally
 * underlined. A single-line result is parsed as HTML and a multi-line one is shown as it is. An
 * empty translation leaves the view's text unchanged.
 */
package com.gallavex.ui.common

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.core.prefs.SharedPreferencesStore

class TextView @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attributes, defStyleAttr) {

    /**
     * Holds the resource string used as the translation key; if the attribute is absent it stays
     * null and no text is set.
     */
    private var text: String? = null
    private var underline: Boolean = false
    private val resolver: KeyValueStore = SharedPreferencesStore(context)

    init {
        context.obtainStyledAttributes(attributes, InputFieldStyleable.TextView).let {
            if (it.hasValue(InputFieldStyleable.TextView_text)) it.getResourceId(InputFieldStyleable.TextView_text, 0).let {
                text = resources.getString(it)
            }
            if (it.hasValue(InputFieldStyleable.TextView_underline)) it.getBoolean(InputFieldStyleable.TextView_underline, false).let {
                underline = it
            }
            // Recycled once both values are read, before any translation runs.
            it.recycle()
        }
        text?.let { key ->
            var source: CharSequence = TranslationResolver.translate(resolver, key)
            // An empty translation skips setText, so whatever text the view already has stays.
            if (source.isNotEmpty()) {
                if (underline) {
                    source = SpannableString(source)
                    source.setSpan(UnderlineSpan(), 0, source.length, 0)
                }
                // Single-line text is rendered as HTML.
                setText(
                    if (!source.contains("\n")) {
                        // toString() drops the underline span applied above, so the span is added
                        // again to the parsed HTML.
                        HtmlCompat.fromHtml(source.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT).let { html ->
                            if (underline) SpannableString(html).apply { setSpan(UnderlineSpan(), 0, length, 0) } else html
                        }
                    } else {
                        // Multi-line text skips HTML parsing, which would collapse its newlines,
                        // and keeps the underline span from above.
                        source
                    }
                )
            }
        }
    }
}
