/*
 * Web-page screen actions; setLoading takes a nullable Boolean, so null is an allowed argument.
 */
package com.gallavex.subway.navigation.webpage

interface WebNavigator {
    fun close()
    fun setLoading(isLoading: Boolean?)
    fun refresh()

}
