package app.mapping

import app.menu.model.ModifierGroup
import app.menu.model.ModifierGroupItem
import app.menu.model.Option
import app.menu.model.OptionSelection
import app.product.modifiers.ProductRef
import java.util.UUID
import menu.dto.OptionDTO

object DocumentMapper {
    // Build an OptionSelection from OptionDTO and lists of known entities

    fun buildDocument(
        dto: OptionDTO?,
        modifierGroups: List<ModifierGroup?>?,
        options: List<Option?>?,
        parentModifierGroupItemId: String?
    ): OptionSelection {
        // A fresh random id is drawn on every call, so the same DTO mapped twice gives different
        // ids. Each group is linked by its own id. An empty option list becomes null, and every
        // known option sharing an id is kept.
        return OptionSelection(
            id = UUID.randomUUID().toString(),
            option = options?.firstOrNull { it?.id == dto?.id },
            parentModifierGroupItemId = parentModifierGroupItemId, // parent ID
            modifierGroups = dto?.modifierGroups?.map { child ->
                ModifierGroupItem(
                    id = child.id ?: UUID.randomUUID().toString(),
                    modifierGroup = modifierGroups?.firstOrNull { it?.id == child.id }, // Link actual entity
                    min = child.min,
                    max = child.max,
                    options = child.options?.takeIf { it.isNotEmpty() }?.mapNotNull { option ->
                            // Find the actual Option entity by ID
                            options?.filter { it?.id == option.id }
                        }?.flatten()?.filterNotNull(), // Flatten the list of lists to a single list
                    optionItems = null,
                    defaultOptions = null

                )
            },
        )
    }

    // Create OptionSelection from a ProductRef record and known options
    fun fromRecord(ref: ProductRef?, options: List<Option?>?): OptionSelection? {
        // A missing record gives no selection. Modifier groups are not held by the
        // record, so they come back null.
        if (ref == null) return null

        return OptionSelection(
            id = ref.id,
            option = options?.find { it?.id == ref.sku },
            parentModifierGroupItemId = ref.name,
            modifierGroups = null
        )
    }

    // Convert OptionSelection into a ProductRef record
    fun toRecord(selection: OptionSelection?): ProductRef {
        // A missing selection or id gets a random one, so the record always has an itemId.
        return ProductRef(
            id = selection?.id ?: UUID.randomUUID().toString(),
            name = selection?.parentModifierGroupItemId,
            sku = selection?.option?.id
        )
    }
}
