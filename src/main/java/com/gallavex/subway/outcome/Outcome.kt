package com.gallavex.subway.outcome

import com.gallavex.subway.di.Injectable

/**
 * An outcome handed to a host, under the name the cart and order hosts use.
 */
typealias Outcome = Injectable
