package com.gallavex.loyalty.rewards.domain

import androidx.arch.core.util.Function

import app.payment.resource.Resource
import app.loyalty.model.SubSquad

internal object SquadAvailabilityMapper : Function<Resource<SubSquad>, Resource<Boolean>> {

    override fun apply(input: Resource<SubSquad>): Resource<Boolean> {
        var status = input.status
        val error = input.httpErrorBody
        if (input.status == Resource.Status.ERROR && error != null) {
            // This outcome code turns the error into a successful status
            if (error.outcomeCode == "FWB:ENQUIRY:8") {
                status = Resource.Status.SUCCESS
            }
        }
        // Reads the original status, so the outcome-code case above yields SUCCESS with false as
        // data.
        var data = input.status == Resource.Status.SUCCESS
        // No connection with an error present is reported as available
        if (input.status == Resource.Status.NO_CONNECTION && input.error != null) {
            status = Resource.Status.SUCCESS
            data = true
        }

        // Message and error body pass through unchanged, even when the status was turned into
        // SUCCESS.
        return Resource(
            status,
            data,
            input.error,
            input.httpErrorBody
        )
    }
}
