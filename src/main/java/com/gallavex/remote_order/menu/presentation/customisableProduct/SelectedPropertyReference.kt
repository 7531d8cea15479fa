/*
 * Exposes OptionSelection's isSelected property as a property reference that can be read through
 * reflection.
 */
package com.gallavex.remote_order.menu.presentation.customisableProduct

import app.menu.model.OptionSelection
import kotlin.reflect.KProperty1

object SelectedPropertyReference {
    val SELECTED_PROPERTY: KProperty1<OptionSelection, Boolean> = OptionSelection::isSelected
}
