/*
 * Declares one no-argument callback, onRefresh, for implementers to handle refreshes.
 */
package com.gallavex.subway.navigation.action

interface Refreshable {
    fun onRefresh()
}
