/*
 * Names the web links the app knows about, and pairs each name with a fixed string key.
 */
package com.gallavex.subway.navigation.links2

/**
 * Code that matches keys by string must use value, not the constant name. The two differ in
 * spelling and casing: for example, TUTORIAL carries "tutorialURL".
 */
enum class WebLinkKey(val value: String) {
   MOBILE_ORDER("MobileOrder"),
   TUTORIAL("tutorialURL"),
   SUB_SQUAD_TUTORIAL("Subsquad-Tutorial"),
   FIRST_TIME_TUTORIAL("firstTimeTutorial"),
   POLICY("policyURL"),
   PRODUCT("productURL"),
   HELP("helpURL"),
   TERMS("termsURL"),
   STORE_LOCATOR("storeLocatorURL"),
   SUBWAY_LISTEN("SubwayListen"),
   IMPRESSUM("ImpressumURL"),
   MANGER_BOUGER("MangeBouger"),
   COOKIE_NOTICE("cookieNoticeURL"),
   COOKIE_LINK_1("CookieLink1"),
   COOKIE_LINK_2("CookieLink2"),
   COOKIE_LINK_3("CookieLink3"),
   COOKIE_LINK_4("CookieLink4"),
   STORE_FINDER("storeFinderURL")
}
