package com.gallavex.subway

import com.gallavex.subway.di.Injectable

/**
 * Receives every navigation outcome. The implementation decides how to route each one.
 */
interface OutcomeListener {

    fun onOutcome(outcome: Injectable)
}
