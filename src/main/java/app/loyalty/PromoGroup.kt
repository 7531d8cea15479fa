/*
 * Holds a promotion group's id, name, and start and end dates, which are kept as unparsed strings.
 */
package app.loyalty

data class PromoGroup(
        val endDate: String? = null,
        val groupId: Int? = null,
        val name: String? = null,
        val startDate: String? = null
)
