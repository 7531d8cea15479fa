/*
 * Exposes the registration flags from AppSettings as LiveData. Nothing is emitted until
 * refreshConfig runs, and each call re-reads the settings.
 */
package com.gallavex.subway

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.gallavex.core.config.AppSettings
import com.gallavex.core.registration.RegistrationFlags

class RemoteConfigViewModel(private val remoteConfigUseCase: AppSettings) : ViewModel() {

    private val configState = MutableLiveData<RegistrationFlags>()
    val config: LiveData<RegistrationFlags> = configState

    fun refreshConfig() {
        // setValue must be called on the main thread.
        configState.setValue(remoteConfigUseCase.getRegistration())
    }
}
