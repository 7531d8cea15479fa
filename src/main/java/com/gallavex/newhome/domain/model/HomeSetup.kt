/*
 * Holds separate StateHolder lists for the logged-out and logged-in cases.
 */
package com.gallavex.newhome.domain.model

import app.loyalty.StateHolder

data class HomeSetup(val loggedOutItems: List<StateHolder>,val loggedInItems: List<StateHolder>)
