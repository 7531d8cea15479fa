/*
 * Contract for loading the country list wrapped in a Resource.
 */
package com.gallavex.repository.setup.countries

import app.loyalty.model.Country
import app.payment.resource.Resource

interface CountriesSource {

    suspend fun fetch(): Resource<List<Country>?>
}
