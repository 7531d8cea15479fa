/*
 * Loads the user's transaction list. It first gets, and may refresh, the token user info, then
 * asks the repository's getReviews for that user id and maps the resulting LiveData to a Resource
 * of TransactionPreview list.
 */
package com.gallavex.loyalty.rewardhistory.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.repository.AppPreferences
import app.payment.resource.Resource
import app.connection.mapping.four.GetAndRefreshTokenUseCase
import app.transactions.model.TransactionPreview

class GetTransactionsUseCase(private val repository: AppPreferences, private val getAndRefreshTokenUseCase: GetAndRefreshTokenUseCase) {

    suspend operator fun invoke(forceRefresh: Boolean, isLoadingAction: () -> Boolean): LiveData<Resource<List<TransactionPreview>>> {
        val userInfo = getAndRefreshTokenUseCase()
        // A null userId is passed on as an empty string rather than stopping the call.
        return Transformations.map(repository.getReviews(userInfo.userId.orEmpty(), forceRefresh, isLoadingAction)) {
            @Suppress("UNCHECKED_CAST") (it as Resource<List<TransactionPreview>>)
        }
    }

}
