/*
 * Holds the nullable display strings for a reorder section as a StateHolder.
 */
package com.gallavex.newhome.domain.model

import app.loyalty.StateHolder

data class ReOrderTranslations(
    val title: String?,
    val pickUpFromLabel: String?,
    val pickUpTimeLabel: String?,
    val startReOrderLabel: String?,
    val selectedSlot : String?,
    val orderDescription : String?,
    val lastOrderedDateDescription : String?
) : StateHolder()
{
    /**
     * Unlike the other empty factories, this one fills in the title, both pick-up labels and the
     * button label, while the slot and description strings stay "".
     */
    companion object Factory
    {
        /**
         * Creates an empty instance.
         * */
        fun createEmpty() = ReOrderTranslations("Order Again", "Pick up from", "Pick up at", "REORDER", "", "","")
    }
}
