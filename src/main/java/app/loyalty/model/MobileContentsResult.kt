/*
 * Carries content entries together with whether the user was logged in; both the list and its
 * items may be null.
 */
package app.loyalty.model

class MobileContentsResult(
    val contents: List<MobileContent?>?,
    val isUserLoggedIn: Boolean
)
