/*
 * A single shared StateHolder instance, so every use refers to the same object.
 */
package com.gallavex.newhome.domain.model

import app.loyalty.StateHolder

object ErrorItem :StateHolder()
