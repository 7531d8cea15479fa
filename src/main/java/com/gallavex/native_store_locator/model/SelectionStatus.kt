/*
 * Selection states for an item; LocationItem starts each item at unselected.
 */
package com.gallavex.native_store_locator.model

enum class SelectionStatus {
    unselected,
    loading_slots,
    slots_loaded,
    slot_choosen,
}
