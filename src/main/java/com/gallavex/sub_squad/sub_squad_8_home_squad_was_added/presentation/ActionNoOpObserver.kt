/*
 * Ignores every BaseResponse value, so a LiveData can be observed without reacting.
 */
package com.gallavex.sub_squad.sub_squad_8_home_squad_was_added.presentation

import androidx.lifecycle.Observer
import app.model2.BaseResponse

object ActionNoOpObserver : Observer<BaseResponse> {
    override fun onChanged(data: BaseResponse) {

    }
}
