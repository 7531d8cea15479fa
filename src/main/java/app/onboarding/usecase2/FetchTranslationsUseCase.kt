/*
 * Turns the repository's event list for a group and language into a map of translation maps by
 * keeping only the json of the first list element. Status, error and httpErrorBody are copied
 * across as they are.
 */
package app.onboarding.usecase2

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.payment.resource.Resource
import app.repository.EventRepository

class FetchTranslationsUseCase(
    private val contentRepository: EventRepository
)
{

    suspend operator fun invoke(
        groupId: String,
        languageId: String,
        forceRefresh: () -> Boolean
    ) : LiveData<Resource<Map<String, Map<String, String>>>>
    {
        return Transformations.map(contentRepository.fetchEventList(groupId,languageId , forceRefresh)) { resource ->
            Resource(resource.status, resource.data?.firstOrNull()?.json, resource.error, resource.httpErrorBody)
        }
    }
    }
