/*
 * Declares one no-argument callback that implementers run when an action fires.
 */
package com.gallavex.subway.navigation.action

interface ActionListener {
    fun onAction()
}
