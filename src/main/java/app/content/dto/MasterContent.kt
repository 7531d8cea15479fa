/*
 * Holds one content entry read from JSON through Gson, with each property tied to its JSON key by
 * SerializedName, so renaming a Kotlin property is safe but changing an annotation value changes
 * which key is read. The keys mix styles, such as CarouselContents, ButtonTitle and PublishFrom in
 * capitals and created_at in snake case, and buttonDestinationInApp is read into
 * buttonDestinationApp. Every property except id is nullable, so any key missing from the response
 * simply gives null. Dates, publish window and visibility values stay raw strings or booleans,
 * with no parsing or checks here.
 */
package app.content.dto

import com.google.gson.annotations.SerializedName

/**
 * carouselContents nests more entries of this same type, so one response can hold a tree of items,
 * and each nested item prints through this same toString. Since id is a non-null Int, a payload
 * without an id key leaves it at 0 when Gson builds the object without calling the constructor.
 * The example field is typed Any, so its runtime type depends on the JSON value, such as a map for
 * an object or a Double for a number. Equality and hashCode stay the data-class versions over all
 * constructor properties, including the nested list.
 */
data class MasterContent(
    @SerializedName("CarouselContents")
    val carouselContents: List<MasterContent>?,
    @SerializedName("contentFormat")
    val contentFormat: String?,
    @SerializedName("contentVisibility")
    val contentVisibility: String?,
    @SerializedName("buttonDestination")
    val buttonDestination: String?,
    @SerializedName("buttonVisibility")
    val buttonVisibility: Boolean?,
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
    @SerializedName("buttonDestinationInApp")
    val buttonDestinationApp: String?,
    @SerializedName("ButtonTitle")
    val buttonTitle: String?,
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
    val mastercountries: Int?,
    @SerializedName("masterimages")
    val masterimages: Int?,
    @SerializedName("masterlanguages")
    val masterlanguages: Int?,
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
) {
    // String form keeps the DTO name used by the content service model.
    override fun toString(): String =
        "MastercontentsDTO(carouselContents=$carouselContents, contentFormat=$contentFormat" +
            ", contentVisibility=$contentVisibility, buttonDestination=$buttonDestination" +
            ", buttonVisibility=$buttonVisibility, expandedTermsAndConditionsCopy=" +
            "$expandedTermsAndConditionsCopy, expandedTermsAndConditionsVisibility=" +
            "$expandedTermsAndConditionsVisibility, termsAndConditionsLink=$termsAndConditionsLink" +
            ", termsAndConditionsVisibility=$termsAndConditionsVisibility, createdAt=$createdAt" +
            ", description=$description, buttonDestinationApp=$buttonDestinationApp, buttonTitle=" +
            "$buttonTitle, detailImage=$detailImage, example=$example, externalLink=" +
            "$externalLink, homeImage=$homeImage, id=$id, listImage=$listImage" +
            ", mastercountries=$mastercountries, masterimages=$masterimages, masterlanguages=" +
            "$masterlanguages, masterregions=$masterregions, name=$name, publishFrom=" +
            "$publishFrom, publishTo=$publishTo, title=$title, type=$type, updatedAt=" +
            "$updatedAt, externalLinkAndroid=$externalLinkAndroid, optinToggle=$optinToggle" +
            ", tncToggle=$tncToggle, optinCampaignCode=$optinCampaignCode, reminderDateLabel=" +
            "$reminderDateLabel, optinCampaignButtonLabel=$optinCampaignButtonLabel, optinTncsLabel=" +
            "$optinTncsLabel, optinTncsButtonLabel=$optinTncsButtonLabel, successfulOptinError=" +
            "$successfulOptinError, unsuccessfulOptinError=$unsuccessfulOptinError, legalDescription=" +
            "$legalDescription, headerTitle=$headerTitle)"
}
