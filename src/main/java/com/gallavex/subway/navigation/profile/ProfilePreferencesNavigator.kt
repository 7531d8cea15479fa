package com.gallavex.subway.navigation.profile

import com.gallavex.subway.navigation.webpage.WebNavigator

/**
 * The profile screens' navigator (close, loading state, refresh), under the name the router uses.
 */
typealias ProfilePreferencesNavigator = WebNavigator
