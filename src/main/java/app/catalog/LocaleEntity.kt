/*
 * Describes one locale by its ids, codes and display names, plus a default flag, with every field
 * nullable.
 */
package app.catalog

import com.google.gson.annotations.SerializedName

/**
 * The annotated names equal the property names, so renaming these properties leaves their JSON
 * keys unchanged.
 */
class LocaleEntity(
    val localeId: Int?,
    val localeCode: String?,
    @SerializedName("countryId")
    val countryId: Int?,
    val countryName: String?,
    @SerializedName("languageId")
    val languageId: Int?,
    @SerializedName("versionId")
    val versionId: Int?,
    val languageName: String?,
    val shortName: String?,
    val displayName: String?,
    val defaultLocale: Boolean?
)
