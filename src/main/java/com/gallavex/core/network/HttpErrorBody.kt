/*
 * Flattened error details from an HTTP failure: the status code plus the fields parsed from the
 * response's error body.
 */
package com.gallavex.core.network

import retrofit2.HttpException

data class HttpErrorBody(
    var httpCodeError: Int? = null,
    var outComeUserMessage: String? = null,
    var outComeDevMessage: String? = null,
    var outcomeCode: String? = null,
    var outcomeMessage: String? = null,
    var processorResult: String? = null,
) {

    companion object {

        /**
         * Returns null when the body is absent, because parse then gets null, or when it does not
         * parse. Otherwise a 400 with {"outcomeCode":"E1"} gives httpCodeError 400, outcomeCode E1
         * and the rest null. Reading the body with string() consumes it.
         */
        fun fromException(ex: HttpException): HttpErrorBody? {
            val errorDTO = ex.response()?.errorBody()?.string().let { ErrorBodyParser().parse(it) }

            return if (errorDTO != null) {
                HttpErrorBody(
                    httpCodeError = ex.code(),
                    outComeUserMessage = errorDTO.outComeUserMessage,
                    outComeDevMessage = errorDTO.outComeDeveloperMessage,
                    outcomeCode = errorDTO.outcomeCode,
                    outcomeMessage = errorDTO.outcomeMessage,
                    processorResult = errorDTO.processorResult,
                )
            } else {
                null
            }
        }
    }
}
