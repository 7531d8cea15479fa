/*
 * A ConstraintLayout that inflates the accordion layout into itself and exposes its title,
 * subtitle and value text views. Tapping the footer panel shows or hides the right panel and swaps
 * the arrow icon to match. The expanded state is read from the panel's visibility, not stored in a
 * field, so showExpanded and hideExpanded stay consistent with taps.
 */
package com.gallavex.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.gallavex.ui.common.binding.ConstraintLayoutBinding

class AccordionView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
   private val binding: ConstraintLayoutBinding

   private val title: TextView
   private val subTitle: TextView
   private val clickHere: TextView
   val titleTextView: TextView
      get() = title

   val subTitleTextView: TextView
      get() = subTitle

   val clickHereTextView: TextView
      get() = clickHere

   init {
      // With attachToRoot set to true, inflate returns this view, and the binding then looks up
      // children beneath it.
      val view = LayoutInflater.from(getContext()).inflate(CommonLayouts.accordion, this, true)

      binding = ConstraintLayoutBinding.bind(view)

      title = binding.titleText
      subTitle = binding.subtitleText
      // clickHere is the same valueText view that setClickListener attaches to.
      clickHere = binding.valueText

      // Toggles the hidden part between expanded and collapsed
      binding.footerPanel.setOnClickListener {
         // Any visibility other than VISIBLE, whether GONE or INVISIBLE, counts as collapsed, so a
         // tap expands the panel.
         if (binding.rightPanel.visibility == View.VISIBLE) hideExpanded() else showExpanded()
      }
   }

   internal fun getBinding() = binding

   fun showExpanded() {
      binding.rightPanel.visibility = View.VISIBLE
      binding.rightIcon.setImageResource(CountryFlags.expandIcon)
   }

   fun hideExpanded() {
      binding.rightPanel.visibility = View.GONE
      binding.rightIcon.setImageResource(CountryFlags.collapseIcon)
   }

   /**
    * setOnClickListener replaces whatever listener valueText had before, so only the most recent
    * onClick runs.
    */
   fun setClickListener(onClick: () -> Unit) {
      binding.valueText.setOnClickListener {
         onClick.invoke()
      }
   }
}
