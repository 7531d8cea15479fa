/*
 * Holds a card title and an optional image URL as a StateHolder.
 */
package com.gallavex.newhome.domain.model

import app.loyalty.StateHolder

data class LoggedOutCard(
    val title: String,
    val imageUrl: String?
) : StateHolder()
