/*
 * Pairs a country with a language, plus its environment and in-store flags; the data class
 * supplies equality and copy.
 */
package app.loyalty.model

data class CountryLanguagePair(
    val id: Int?,
    val country: Country?,
    val language: Language?,
    val checked: Boolean = false,
    val environment: String?,
    val eatIn: Boolean?,
    val plasticBag: Boolean?,
) {
    val isDevelopment: Boolean
        get() {
            // True only for the exact lowercase string development, so a null or differently cased
            // environment gives false.
            return environment == ENVIRONMENT_DEVELOPMENT
        }

    companion object {
        private const val ENVIRONMENT_DEVELOPMENT = "development"
    }
}
