package app.onboarding.usecase2

import app.repository.EventRepository

class SaveTranslationsUseCase(
    private val contentRepository: EventRepository
)
{
    operator fun invoke(
        groupId: String,
        languageId: String,
        listValues: Map<String, Map<String, String>>?
    )
    {
        // Not suspending, and a null listValues is passed on unchanged.
        contentRepository.storeValues(groupId, languageId, listValues)
    }
}
