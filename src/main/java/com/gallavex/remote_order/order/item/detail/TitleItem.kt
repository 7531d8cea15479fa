/*
 * Holds one nullable title, with data-class equality and copy.
 */
package com.gallavex.remote_order.order.item.detail

data class TitleItem(
    val title: String?)
