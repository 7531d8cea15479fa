/*
 * Holds a client's id, device, environment, country, language, name and version, all nullable.
 */
package app.loyalty.model

class ClientInfo(
        val id: Int?,
        val device: String?,
        val environment: String?,
        val countryId: Int?,
        val languageId: Int?,
        val name: String?,
        val version: String?
)
