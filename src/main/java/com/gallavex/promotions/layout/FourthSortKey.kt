/*
 * Secondary post-login sort key: startXForPostLogin, null for null items.
 */
package com.gallavex.promotions.layout

import app.loyalty.model.MobileContent

object FourthSortKey : (MobileContent?) -> Comparable<*>? {
    override fun invoke(item: MobileContent?): Comparable<*>? = item?.startXForPostLogin
}
