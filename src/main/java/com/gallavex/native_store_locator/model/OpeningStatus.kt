/*
 * Three display states that getStatus maps a store's hours into.
 */
package com.gallavex.native_store_locator.model

enum class OpeningStatus {
    open, close, close_soon
}
