/*
 * A LinearLayout that shows a label inflated from the icon label layout. At construction it reads
 * an allCaps flag and an optional string resource, translates that string and stores it. The
 * stored text is drawn into labelText on each setText call and again on each layout pass,
 * uppercased in the default locale when allCaps is set.
 */
package com.gallavex.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.core.prefs.SharedPreferencesStore
import com.gallavex.ui.common.binding.LinearLayoutBinding
import java.util.Locale

class IconLabel(context: Context, attrs: AttributeSet?) :
   LinearLayout(context, attrs) {
   private val binding: LinearLayoutBinding
   /**
    * The text starts empty, so a layout pass before any setText shows an empty label.
    */
   private var text = ""
   private val textResolver: KeyValueStore = SharedPreferencesStore(context)
   /**
    * allCaps is read only once, in init, and cannot change afterwards.
    */
   private var allCaps = false

   init {
      val view = LayoutInflater.from(context).inflate(CommonLayouts.iconLabel, this, true)
      binding = LinearLayoutBinding.bind(view)

      val typedArray = context.obtainStyledAttributes(attrs, InputFieldStyleable.iconLabelStyleable)

      try {
         // allCaps must be read before setText below, so the first render already uses the right
         // case.
         allCaps = typedArray.getBoolean(InputFieldStyleable.iconLabelAllCaps, false)

         if (typedArray.hasValue(InputFieldStyleable.iconLabelTranslation)) {
            val id = typedArray.getResourceId(InputFieldStyleable.iconLabelTranslation, 0)
            val text = resources.getString(id)

            setText(TranslationResolver.translate(textResolver, text))
         }
      } finally {
         // The finally block recycles the array even if getString throws for a missing resource.
         typedArray.recycle()
      }
   }

   private fun renderLabel(text: String) {
      // uppercase with the default locale follows that locale's rules, so the result can differ
      // between devices.
      binding.labelText.text = if (allCaps) text.uppercase(Locale.getDefault()) else text
   }

   override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
      super.onLayout(changed, l, t, r, b)
      // Re-rendering on layout overwrites any text set directly on labelText with the stored
      // value.
      renderLabel(text)
   }

   /**
    * setText stores the value without translating it. Only the XML attribute path in init goes
    * through TranslationResolver.
    */
   fun setText(value: String) {
      this.text = value

      renderLabel(value)
   }
}
