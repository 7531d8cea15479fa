package com.gallavex.subway

import com.gallavex.subway.di.Injectable

/**
 * Receives every navigation outcome. The implementation decides how to route each one.
 *
 * Hosts route outcomes in one of the three forms below and screens call any of them, so each
 * form hands on to the next: a host overrides exactly one.
 */
interface OutcomeListener {

    fun onOutcome(outcome: Injectable): Unit = handleOutcome(outcome)

    fun handleOutcome(outcome: Injectable): Unit = navigate(outcome)

    fun navigate(outcome: Injectable): Unit = onOutcome(outcome)
}

/**
 * The name the screens use for their host.
 */
typealias OutcomeHandler = OutcomeListener

/**
 * The host of the sign-in screens.
 */
typealias AuthHost = OutcomeListener
