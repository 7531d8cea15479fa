/*
 * Fetches a transaction's details as observable data. It first gets a user token from the token
 * use case, then asks the repository for a LiveData keyed by the token's user id and the
 * transaction id. Each emitted Resource is then mapped to a non-null details type. The token call
 * has to finish first because the user id comes from it.
 */
package com.gallavex.loyalty.reward_details.domain

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.transactions.model.TransactionDetails
import app.repository.AppPreferences
import app.payment.resource.Resource
import app.connection.mapping.four.GetAndRefreshTokenUseCase

class GetTransactionDetailsCase constructor(
        private val repository: AppPreferences,
        private val getAndRefreshTokenUseCase: GetAndRefreshTokenUseCase
) {
    suspend operator fun invoke(transactionId: Long,
                                forceRefresh: Boolean,
                                checkToken: () -> Boolean):
            LiveData<Resource<TransactionDetails>> {

        // Suspends until the token use case returns; forceRefresh and checkToken go to the
        // repository unchanged.
        val userToken = getAndRefreshTokenUseCase.invoke()
        val resource = repository.getCachedMenu(userToken.userId.orEmpty(), transactionId, forceRefresh, checkToken)
        return Transformations.map(
                resource,
                TransactionDetailsMapper
        )
    }

    // Passes each resource through unchanged
    private object TransactionDetailsMapper :
            Function<Resource<TransactionDetails?>, Resource<TransactionDetails>> {


        override fun apply(input: Resource<TransactionDetails?>): Resource<TransactionDetails> {


            // Generics are erased at runtime, so this cast checks nothing and returns the same
            // Resource instance typed as non-null.
            @Suppress("UNCHECKED_CAST") val transactionDetails = input as Resource<TransactionDetails>

            return transactionDetails
        }

    }
}
