/*
 * Carries the labels, images and MobileOrderFlow for a mobile-order section as a StateHolder, with
 * a factory for a blank starting value.
 */
package com.gallavex.newhome.domain.model

import app.loyalty.StateHolder
import com.gallavex.core.cms.domain.model.MobileOrderFlow

data class MobileOrder(
    val title : String,
    val pickUpFromLabel: String?,
    val pickUpTimeLabel: String?,
    val startOrderLabel: String,
    val findingStoreLabel: String?,
    val noStoreSelectedLabel: String?,
    val findStoreLabel: String?,
    val staticImageUrl: String?,
    val images: ArrayList<String>,
    val mobileOrderFlow: MobileOrderFlow
) : StateHolder()
{
    /**
     * The empty instance puts "" in all seven label strings, including the nullable ones, keeps
     * staticImageUrl null, and starts with an empty images list and MobileOrderFlow.UNKNOWN.
     */
    companion object Factory
    {
        /**
         * Creates an empty instance.
         * */
        fun createEmpty() = MobileOrder(
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            null,
            images = arrayListOf(),
            MobileOrderFlow.UNKNOWN
        )
    }
}
