/*
 * Supplies the NetworkBoundResource hooks for the country list. Stored countries are read from the
 * content DAO through CountryMapper, remote ones are fetched from the setup service and mapped
 * from DTOs with no environment, and results are written back one row at a time.
 */
package com.gallavex.repository.setup.countries

import app.loyalty.model.Country
import app.mapper.CountryMapper
import com.gallavex.core.cms.data.network.response.countries.CountryDTO
import com.gallavex.core.network.NetworkBoundResource
import app.payment.resource.Resource
import com.gallavex.core.setup.repository.network.api.AppSetupService
import com.gallavex.local.dao.ContentDao

class CountriesResource(
    private val appSetupService: AppSetupService,
    private val countryDao: ContentDao
) : NetworkBoundResource<List<Country>?, List<CountryDTO>?>() {

    override suspend fun fetchRequest(): List<CountryDTO>? {
        return appSetupService.getCountries()
    }

    override suspend fun loadFromDb(): List<Country>? {
        return countryDao.getAllCountries()?.map {
            CountryMapper.fromEntity(it)
        }
    }

    override fun mapResponse(response: List<CountryDTO>?): List<Country>? {
        // A null response maps to null, which saveResult ignores.
        return response?.map {
            CountryMapper.fromCountryDto(
                countryDto = it,
                environment = null
            )
        }
    }

    override suspend fun saveResult(data: List<Country>?) {
            // Existing countries only get their registration flag updated, new ones are inserted
            data?.forEach {
                // A null count is treated as zero, so that country is inserted rather than
                // updated.
                if ((countryDao.countCountry(it?.id) ?: 0) > 0) {
                    countryDao.updateForRegistration(it?.forRegistration ?: false, it?.id)
                } else {
                    countryDao.insertContent(CountryMapper.toEntity(it))
                }
            }
    }

    /**
     * The network is used only when the stored list is null or empty, so any stored country stops
     * a fetch.
     */
    override fun shouldFetch(data: List<Country>?): Boolean {
        return data == null || data.isNullOrEmpty()
    }
}
