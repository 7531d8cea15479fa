/*
 * Toggles an AccordionView on click: a gone right panel triggers showExpanded, and any other
 * visibility triggers hideExpanded.
 */
package com.gallavex.ui.common

import android.view.View

internal class AccordionClickListener(private val accordion: AccordionView) : View.OnClickListener {

    override fun onClick(v: View) {
        if (accordion.getBinding().rightPanel.visibility == View.GONE) {
            accordion.showExpanded()
        } else {
            accordion.hideExpanded()
        }
    }
}
