/*
 * Places one promotion on screen by start and end coordinates, with a second coordinate set for
 * after login.
 */
package app.loyalty.model

data class MobileContent(
    val endX: Int?,
    val endY: Int?,
    val id: Int?,
    val content: Promotion?,
    val startX: Int?,
    val startY: Int?,
    val setUpId: Int?,
    val startXForPostLogin: Int?,
    val startYForPostLogin: Int?,
    val endXForPostLogin: Int?,
    val endYForPostLogin: Int?
)
