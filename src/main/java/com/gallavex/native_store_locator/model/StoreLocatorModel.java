/*
 * Declares an empty model type with no fields or behavior.
 */
package com.gallavex.native_store_locator.model;

public class StoreLocatorModel {
}
