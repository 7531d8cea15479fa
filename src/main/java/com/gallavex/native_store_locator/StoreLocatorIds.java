/*
 * Holds one fixed int, storeLocatorId, that other classes refer to by name.
 */
package com.gallavex.native_store_locator;

public final class StoreLocatorIds {
    public static final int storeLocatorId = 2131296260;
}
