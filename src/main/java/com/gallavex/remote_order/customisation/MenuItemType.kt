/*
 * Lists the four kinds a MenuItem's type can take.
 */
package com.gallavex.remote_order.customisation

enum class MenuItemType {
    Header,
    Subcategory,
    Product,
    Footer,
}
