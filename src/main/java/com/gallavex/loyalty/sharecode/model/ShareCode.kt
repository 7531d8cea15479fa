/*
 * Holds the single share code string that ShareCodeFetcher returns.
 */
package com.gallavex.loyalty.sharecode.model

data class ShareCode(
    val code: String
)
