/*
 * Logged in means the token use case, after any refresh, returns a non-empty token.
 */
package com.gallavex.repository.account

import app.connection.mapping.four.GetAndRefreshTokenUseCase

class IsUserLoggedInUseCase(
    private val getAndRefreshTokenUseCase: GetAndRefreshTokenUseCase
) {
    suspend operator fun invoke(): Boolean = getAndRefreshTokenUseCase().getUserId()?.isNotEmpty() == true
}
