/*
 * Plain holder for a full and short name, a fixed expanded flag and a changeable selected flag.
 */
package com.gallavex.sub_squad.sub_squad_8_home_squad_was_added.presentation.binding.model

class NamedItem(
    val fullName: String,
    val shortName: String,
    val expanded: Boolean = false,
    var selected: Boolean = false,
)
