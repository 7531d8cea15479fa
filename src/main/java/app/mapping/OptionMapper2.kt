/*
 * Maps ModifierGroup to and from DTO and summary shapes. The summary pair moves title, description
 * and available onto displayName, culture and invisible and back, so a round trip keeps every
 * field.
 */
package app.mapping

import app.menu.model.ModifierGroup
import app.product.modifiers.OptionSummary
import menu.dto.ModifierGroupItemDTO
import java.util.Locale

object OptionMapper2 {

    /**
     * The culture key is the lowercased language, a dash and the uppercased country, so "EN" and
     * "us" give "en-US"; a null part becomes the text "null".
     */
    fun ModifierGroupItemDTO?.toOption(country: String?, language: String?) = ModifierGroup(
        id = this?.id ?: "empty_id",
        displayName = this?.translations?.firstOrNull { it.culture == language?.lowercase(Locale.getDefault()) + "-" + country?.uppercase(Locale.getDefault()) }?.displayName,
        culture = language?.lowercase(Locale.getDefault()) + "-" + country?.uppercase(Locale.getDefault()),
        invisible = this?.invisible,
    )

    fun OptionSummary?.toOptionModel() = ModifierGroup(
        id = this?.id ?: "empty_id",
        displayName = this?.title,
        culture = this?.description,
        invisible = this?.available
    )

    fun ModifierGroup?.toDtoOption() = OptionSummary(
        id = this?.id ?: "empty_id",
        title = this?.displayName,
        description = this?.culture,
        available = this?.invisible
    )

}
