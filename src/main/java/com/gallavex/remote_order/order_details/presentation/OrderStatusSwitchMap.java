/*
 * Declares a final class with no fields, constructors or methods.
 */
package com.gallavex.remote_order.order_details.presentation;

public final class OrderStatusSwitchMap {
}
