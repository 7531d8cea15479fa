/*
 * Looks up a transaction preview by id through the repository and exposes it as LiveData of
 * Resource. The result goes through Transformations.map with an identity mapper, so observers
 * receive each emitted resource as it is.
 */
package com.gallavex.loyalty.reward_details.domain

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.transactions.model.TransactionPreview
import app.repository.AppPreferences
import app.payment.resource.Resource

class GetTransactionPreviewCase constructor(
        private val repository: AppPreferences
) {
    suspend operator fun invoke(transactionId: Long):
            LiveData<Resource<TransactionPreview>> {

        // Unlike the details case, no token or user id is involved; only the transaction id is
        // passed.
        val resource = repository.getOrderHistory(transactionId)
        return Transformations.map(
                resource,
                TransactionPreviewMapper
        )
    }

    // Passes each resource through unchanged
    private object TransactionPreviewMapper :
            Function<Resource<TransactionPreview>, Resource<TransactionPreview>> {


        /**
         * Input and output types already match, so no cast or conversion is needed.
         */
        override fun apply(input: Resource<TransactionPreview>): Resource<TransactionPreview> {


            val transactionDetails = input

            return transactionDetails
        }

    }
}
