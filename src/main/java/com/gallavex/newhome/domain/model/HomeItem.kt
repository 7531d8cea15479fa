/*
 * Open base type whose mutable state starts null until a caller assigns it.
 */
package com.gallavex.newhome.domain.model

import app.connection.mapping.two.HomeItemState

open class HomeItem {
    var state : HomeItemState? = null
}
