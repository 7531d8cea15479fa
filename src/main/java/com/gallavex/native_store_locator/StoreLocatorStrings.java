/*
 * Holds one fixed int, storeLocatorString, that other classes refer to by name.
 */
package com.gallavex.native_store_locator;

public final class StoreLocatorStrings {
    public static final int storeLocatorString = 2131952030;
}
