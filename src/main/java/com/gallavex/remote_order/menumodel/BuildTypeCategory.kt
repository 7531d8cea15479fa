package com.gallavex.remote_order.menumodel

import app.menu.model.MasterProduct

// Maps the selected build type id to a sandwich type
fun MasterProduct.buildTypeCategory(): SandwichType {
    // Ids "1" and "2" both give SUB. A null build type or any unlisted id gives OTHER.
    return when (selectedBuildType?.id) {
        "1",
        "2" -> {
            SandwichType.SUB
        }
        "4" -> {
            SandwichType.WRAP
        }
        "5" -> {
            SandwichType.SALAD
        }
        else -> SandwichType.OTHER
    }
}
