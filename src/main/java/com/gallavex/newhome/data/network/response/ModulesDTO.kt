/*
 * Wraps the modules array of one prelogin or postlogin JSON block.
 */
package com.gallavex.newhome.data.network.response

import com.google.gson.annotations.SerializedName

data class ModulesDTO(
    @SerializedName("modules") val modules: List<ModuleDTO>
)
