package com.gallavex.subway.navigation

import com.gallavex.subway.di.Injectable

/**
 * A destination handed to a host, under the name the sign-in host uses.
 */
typealias UIDestination = Injectable
