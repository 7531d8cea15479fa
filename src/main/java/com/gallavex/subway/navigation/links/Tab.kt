/*
 * Maps each app tab to the lowercase route string that names it, with a distinct route for every
 * constant.
 */
package com.gallavex.subway.navigation.links

enum class Tab(
    val route: String
) {
    HOME(route = "home"),
    REWARDS(route = "rewards"),
    OFFERS(route = "offers"),
    QR_CODE(route = "qrcode"),
    ORDER(route = "order"),
    MENU(route = "menu"),
    FIND_STORE(route = "findstore"),
    REFERRALS(route = "referrals"),
    SUB_SQUAD(route = "subsquad"),
    MORE(route = "more")
}
