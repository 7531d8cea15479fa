/*
 * Declares a final class with no fields, constructors or methods.
 */
package com.gallavex.remote_order.cardtype;

public final class CardTypeSwitchMap {
}
