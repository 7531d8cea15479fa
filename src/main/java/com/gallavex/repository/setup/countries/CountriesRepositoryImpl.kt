/*
 * Creates a new CountriesResource for each fetch call, passing it the setup service and content
 * DAO, and returns its Resource result.
 */
package com.gallavex.repository.setup.countries

import com.gallavex.core.setup.repository.network.api.AppSetupService
import com.gallavex.local.dao.ContentDao

class CountriesRepositoryImpl(
    private val appSetupService: AppSetupService,
    private val countryDao: ContentDao
) : CountriesSource {

    override suspend fun fetch() = CountriesResource(appSetupService, countryDao).fetch()
}
