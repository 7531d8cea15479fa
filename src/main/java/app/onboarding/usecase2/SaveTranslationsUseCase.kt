/*
 * Hands a group's translations for one language to storeValues, in the same nested map shape
 * FetchTranslationsUseCase returns.
 */
package app.onboarding.usecase2

import app.repository.EventRepository

class SaveTranslationsUseCase(
    private val contentRepository: EventRepository
)
{
    operator fun invoke(
        groupId: String,
        languageId: String,
        listValues: Map<String, Map<String, String>>
    )
    {
        contentRepository.storeValues(groupId, languageId, listValues)
    }
}
