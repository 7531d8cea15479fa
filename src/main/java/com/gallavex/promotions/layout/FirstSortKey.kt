package com.gallavex.promotions.layout

import app.loyalty.model.MobileContent

/**
 * Сортировка для ПРЕ-логин сценария (isAuthorized = false)
 */
object FirstSortKey : (MobileContent?) -> Comparable<*>? {
    /**
     * Primary key: top to bottom by row. compareBy puts null keys first.
     */
    override fun invoke(item: MobileContent?): Comparable<*>? = item?.startY
}
