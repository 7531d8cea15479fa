/*
 * Declares a stateless class; its instances compare only by identity.
 */
package com.gallavex.remote_order.order.item.detail

class PlaceholderItem
