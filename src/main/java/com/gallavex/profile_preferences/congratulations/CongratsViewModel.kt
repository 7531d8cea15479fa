/*
 * Holds the congratulations screen's navigation result as LiveData of events: the cart path posts
 * the Home destination with -1 and the route path posts ShowReward, and each post replaces the
 * previous value.
 */
package com.gallavex.profile_preferences.congratulations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.gallavex.common.date.Event
import com.gallavex.subway.navigation.auth.AuthDestination

internal class CongratsViewModel : ViewModel() {

    private val result = MutableLiveData<Event<AuthDestination>>()
    fun getResult(): LiveData<Event<AuthDestination>> = result

    fun emitCartResult() {
        result.value = Event(AuthDestination.Home(-1))
    }

    fun emitRouteResult() {
        result.value = Event(AuthDestination.ShowReward())
    }

}
