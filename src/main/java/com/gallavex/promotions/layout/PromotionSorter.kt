/*
 * Keeps the items whose four coordinates for the scenario are all set, then orders them by start
 * Y, then start X.
 */
package com.gallavex.promotions.layout

import app.loyalty.model.MobileContent

fun sortAndFilter(
    data: List<MobileContent?>?,
    isAuthorized: Boolean
): List<MobileContent?>? =
    if (!isAuthorized) {
        // Null items are dropped here, and a null list yields null.
        data?.filter { it?.endY != null && it.endX != null && it.startY != null && it.startX != null }
            ?.sortedWith(compareBy(FirstSortKey, SecondSortKey))
    } else {
        data?.filter {
            it?.endYForPostLogin != null && it.endXForPostLogin != null &&
                it.startYForPostLogin != null && it.startXForPostLogin != null
        }
            ?.sortedWith(compareBy(ThirdSortKey, FourthSortKey))
    }
