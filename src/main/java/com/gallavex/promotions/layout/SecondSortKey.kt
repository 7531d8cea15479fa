/*
 * Secondary pre-login sort key: startX, null for null items.
 */
package com.gallavex.promotions.layout

import app.loyalty.model.MobileContent

object SecondSortKey : (MobileContent?) -> Comparable<*>? {
    override fun invoke(item: MobileContent?): Comparable<*>? = item?.startX
}
