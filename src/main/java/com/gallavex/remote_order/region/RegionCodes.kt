package com.gallavex.remote_order.region

/**
 * Holds two lowercase region codes in a shared array.
 */
object RegionCodes {
    val codes = arrayOf("gb", "ie")
}
