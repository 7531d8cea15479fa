package com.gallavex.remote_order.menu.config

import com.gallavex.remote_order.region.RegionCodes

/**
 * The lowercase country codes whose menu ends with the footer row: the region codes of the
 * ordering area.
 */
fun getFooterCountries(): List<String> = RegionCodes.codes.toList()
