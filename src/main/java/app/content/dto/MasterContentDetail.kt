/*
 * Holds one content entry as Gson reads it from JSON: its carousel, images for the home, list and
 * detail views, a button with web and in-app destinations, terms-and-conditions copy with
 * visibility flags, the publishing window, opt-in campaign labels and messages, and the country
 * and language it belongs to. Every property except id is nullable.
 */
package app.content.dto

import app.dto.CountryDTO2
import app.dto.LanguageDTO2
import com.google.gson.annotations.SerializedName

data class MasterContentDetail(
    @SerializedName("CarouselContents")
    val carouselContents: List<CarouselContents>?,
    @SerializedName("contentFormat")
    val contentFormat: String?,
    @SerializedName("contentVisibility")
    val contentVisibility: String?,
    @SerializedName("buttonDestination")
    val buttonDestination: String?,
    @SerializedName("buttonDestinationInApp")
    val buttonDestinationApp: String?,
    @SerializedName("buttonVisibility")
    val buttonVisibility: Boolean?,
    @SerializedName("ButtonTitle")
    val buttonTitle: String?,
    @SerializedName("expandedTermsAndConditionsCopy")
    val expandedTermsAndConditionsCopy: String?,
    @SerializedName("expandedTermsAndConditionsVisibility")
    val expandedTermsAndConditionsVisibility: Boolean?,
    @SerializedName("termsAndConditionsLink")
    val termsAndConditionsLink: String?,
    @SerializedName("termsAndConditionsVisibility")
    val termsAndConditionsVisibility: Boolean?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("detailImage")
    val detailImage: Image?,
    @SerializedName("example")
    val example: Any?,
    @SerializedName("externalLink")
    val externalLink: String?,
    @SerializedName("homeImage")
    val homeImage: Image?,
    @SerializedName("id")
    val id: Int,
    @SerializedName("listImage")
    val listImage: Image?,
    @SerializedName("mastercountries")
    val mastercountries: CountryDTO2?,
    @SerializedName("masterimages")
    val masterimages: Int?,
    @SerializedName("masterlanguages")
    val masterlanguages: LanguageDTO2?,
    @SerializedName("masterregions")
    val masterregions: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("PublishFrom")
    val publishFrom: String?,
    @SerializedName("PublishTo")
    val publishTo: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("updated_at")
    val updatedAt: String?,
    @SerializedName("externalLinkAndroid")
    val externalLinkAndroid: String?,
    @SerializedName("optinToggle")
    val optinToggle: Boolean?,
    @SerializedName("tncToggle")
    val tncToggle: Boolean?,
    @SerializedName("optinCampaignCode")
    val optinCampaignCode: String?,
    @SerializedName("reminderDateLabel")
    val reminderDateLabel: String?,
    @SerializedName("optinCampaignButtonLabel")
    val optinCampaignButtonLabel: String?,
    @SerializedName("optinTncsLabel")
    val optinTncsLabel: String?,
    @SerializedName("optinTncsButtonLabel")
    val optinTncsButtonLabel: String?,
    @SerializedName("successfulOptinError")
    val successfulOptinError: String?,
    @SerializedName("unsuccessfulOptinError")
    val unsuccessfulOptinError: String?,
    @SerializedName("legalDescription")
    val legalDescription: String?,
    @SerializedName("headerTitle")
    val headerTitle: String?
)
