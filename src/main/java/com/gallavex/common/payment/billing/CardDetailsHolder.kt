/*
 * Mutable holder for one optional MenuSnapshot, null until something assigns it.
 */
package com.gallavex.common.payment.billing

import app.menu.model.MenuSnapshot

class CardDetailsHolder {
    var details: MenuSnapshot? = null
}
