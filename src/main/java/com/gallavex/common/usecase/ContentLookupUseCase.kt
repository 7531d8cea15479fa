/*
 * Fetches translation maps from the event repository by content key and locale.
 */
package com.gallavex.common.usecase

import app.repository.EventRepository

class ContentLookupUseCase(
    private val contentRepository: EventRepository
) {


    fun getTranslations(contentKey: String?, locale: String?): Map<String, Map<String, String>>? {
        // Null arguments become empty strings before the lookup, and the repository's nullable
        // result is returned as is.
        return contentRepository.getStoredValues(contentKey.orEmpty(), locale.orEmpty())
    }
}
