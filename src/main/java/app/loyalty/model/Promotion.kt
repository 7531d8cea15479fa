/*
 * Describes one promotion as a holder of nullable values: button targets, terms and opt-in texts,
 * publish times, country, language and three images. It can also hold further promotions in
 * carousel.
 */
package app.loyalty.model

/**
 * Only carousel and the image fields are var. Each image is held as a TorrentFile plus a separate
 * id, and the two can be set independently. Publish and timestamp values stay raw strings, and
 * offerId is a Long while the other ids are Int.
 */
class Promotion(
        var carousel: List<Promotion>?,
        val contentVisibility: String?,
        val buttonDestination: String?,
        val buttonDestinationApp: String?,
        val buttonTitle: String?,
        val buttonVisibility: Boolean?,
        val expandedTermsAndConditionsCopy: String?,
        val expandedTermsAndConditionsVisibility: Boolean?,
        val termsAndConditionsLink: String?,
        val termsAndConditionsVisibility: Boolean?,
        val description: String?,

        var image: TorrentFile?,
        var imageId: Int?,

        var homeImage: TorrentFile?,
        var homeImageId: Int?,

        var listImage: TorrentFile?,
        var listImageId: Int?,

        val id: Int?,
        val country: Country?,
        val language: Language?,
        val name: String?,
        val publishFrom: String?,
        val publishTo: String?,
        val title: String?,
        val type: String?,
        val externalLink: String?,
        val offerId: Long?,
        val updatedAt: String?,
        val createdAt: String?,
        val externalLinkAndroid: String?,
        val isOptinEnabled: Boolean?,
        val isTermsAndConditionsEnabled: Boolean?,
        val optinCampaignCode: String?,
        val reminderDateLabel: String?,
        val optinCampaignButtonLabel: String?,
        val optinTncsLabel: String?,
        val optinTncsButtonLabel: String?,
        val optinSuccessfulMsg: String?,
        val optinErrorMsg: String?,
        val tncsLegalDescription: String?,
        val headerTitle: String?

)
