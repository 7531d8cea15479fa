package com.gallavex.subway

import androidx.lifecycle.LiveData
import androidx.lifecycle.h0
import androidx.lifecycle.w
import com.gallavex.core.config.AppSettings
import com.gallavex.core.registration.RegistrationFlags

class RemoteConfigViewModel(private val remoteConfigUseCase: AppSettings) : h0() {

    private val configState = w<RegistrationFlags>()
    val config: LiveData<RegistrationFlags> = configState

    fun refreshConfig() {
        configState.o(remoteConfigUseCase.getRegistration())
    }
}
