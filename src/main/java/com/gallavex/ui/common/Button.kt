/*
 * A button that takes its label from a string resource attribute and passes it through
 * TranslationResolver, with a SharedPreferencesStore as the lookup source. The translated text
 * replaces the label only when it is non-empty; otherwise the text the base class read from the
 * attributes stays.
 */
package com.gallavex.ui.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.core.prefs.SharedPreferencesStore

class Button @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
   AppCompatButton(context, attrs, defStyle) {
   private val textResolver: KeyValueStore = SharedPreferencesStore(context)

   private var text: String? = null

   init {
      val typedArray = context.obtainStyledAttributes(attrs, InputFieldStyleable.buttonStyleable)

      // Without this attribute, text stays null and no translation lookup happens.
      if (typedArray.hasValue(InputFieldStyleable.buttonTextIndex)) {
         text = resources.getString(
            typedArray.getResourceId(
               InputFieldStyleable.buttonTextIndex, 0
            )
         )
      }
      // The typed array is recycled before the translation step, because only the resolved string
      // is needed afterwards.
      typedArray.recycle()

      text?.let {
         TranslationResolver.translate(textResolver, it).let { text ->
            if (text.isNotEmpty()) {
               setText(text)
            }
         }
      }
   }
}
