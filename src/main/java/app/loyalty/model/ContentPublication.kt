/*
 * Holds one published set of mobile content for an environment, country and language.
 */
package app.loyalty.model

class ContentPublication(
    val id: Int?,
    val environment: String?,
    val country: Country?,
    val language: Language?,
    val name: String?,
    val publishDate: String?,
    val mobContents: List<MobileContent>,
    val version: ClientInfo?,
    val synced: Boolean?
)
