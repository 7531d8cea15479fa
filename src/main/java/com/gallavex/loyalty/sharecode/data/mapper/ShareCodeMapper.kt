/*
 * Builds a ShareCode from a DTO's code; a null DTO or code gives null.
 */
package com.gallavex.loyalty.sharecode.data.mapper

import com.gallavex.loyalty.sharecode.data.dto.ShareCodeDTO
import com.gallavex.loyalty.sharecode.model.ShareCode

object ShareCodeMapper {

    fun toShareCode(from: ShareCodeDTO?): ShareCode? = from?.code?.let { ShareCode(it) }

}
