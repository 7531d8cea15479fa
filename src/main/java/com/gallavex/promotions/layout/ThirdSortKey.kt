package com.gallavex.promotions.layout

import app.loyalty.model.MobileContent

/**
 * Сортировка для ПОСТ-логин сценария (isAuthorized = true)
 */
object ThirdSortKey : (MobileContent?) -> Comparable<*>? {
    /**
     * Primary key: top to bottom by post-login row, nulls first.
     */
    override fun invoke(item: MobileContent?): Comparable<*>? = item?.startYForPostLogin
}
