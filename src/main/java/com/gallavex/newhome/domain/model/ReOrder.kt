/*
 * Links an optional CreatedOrder to its optional ReOrderTranslations as a StateHolder.
 */
package com.gallavex.newhome.domain.model

import app.loyalty.StateHolder
import app.order.dto.CreatedOrder

data class ReOrder(
   val targetOrder: CreatedOrder?,
   val translations: ReOrderTranslations?,
) : StateHolder()
{
    /**
     * The empty instance sets both the target order and the translations to null.
     */
    companion object Factory
    {
        /**
         * Creates an empty instance.
         * */
        fun createEmpty() = ReOrder(null, null)
    }
}
