/*
 * Converts build types between the DTO, the domain Localization and the stored MenuBuildType. An
 * absent id becomes "empty_id" when reading but a fresh random UUID when storing.
 */
package app.mapping

import app.menu.model.Localization
import app.product.modifiers.MenuBuildType
import menu.dto.BuildTypeItemDTO
import java.util.Locale
import java.util.UUID

object IdMapper {

    fun toKey(buildType: BuildTypeItemDTO?, region: String?, language: String?): Localization {
        val id = buildType?.id ?: "empty_id"
        // Culture key in the form "language-REGION"
        val key = "${language?.lowercase(Locale.getDefault())}-${region?.uppercase(Locale.getDefault())}"
        // A null language or region is written as "null" in the key, e.g. "null-US". The lookup
        // then matches only a culture with that exact text; otherwise displayName stays null.
        val value = buildType?.translations?.firstOrNull { it.culture == key }?.displayName

        return Localization(id, value, key)
    }

    fun toDomain(buildType: MenuBuildType?): Localization = Localization(id = buildType?.id ?: "empty_id", displayName = buildType?.displayName, culture = buildType?.culture)

    fun toStored(localization: Localization?): MenuBuildType = MenuBuildType(
        id = localization?.id ?: UUID.randomUUID().toString(),
        displayName = localization?.displayName,
        culture = localization?.culture
    )
}
