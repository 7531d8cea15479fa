/*
 * Builds domain Country values from two network DTO types and converts Country to and from the
 * stored CatalogItem. environment comes from a separate parameter, not from either DTO. Every
 * method accepts null and returns an object with null fields rather than null.
 */
package app.mapper

import app.catalog.CatalogItem
import app.dto.CountryDTO2
import app.loyalty.model.Country
import com.gallavex.core.cms.data.network.response.countries.CountryDTO

internal object CountryMapper {
    fun fromApi(countryDto: CountryDTO2?, environment: String?): Country {
        return Country(
            abbr = countryDto?.abbr,
            id = countryDto?.id,
            name = countryDto?.name,
            environment = environment,
            countryId = countryDto?.countryId,
            plasticVisibility = countryDto?.plasticVisibility,
            forRegistration = countryDto?.forRegistration,
            mobileCode = countryDto?.mobileCode
        )
    }

    /**
     * Uses the same field mapping as fromApi for a different DTO type. Keep the two in step so
     * both sources produce the same Country.
     */
    fun fromCountryDto(countryDto: CountryDTO?, environment: String?): Country {
        return Country(
            abbr = countryDto?.abbr,
            id = countryDto?.id,
            name = countryDto?.name,
            environment = environment,
            countryId = countryDto?.countryId,
            plasticVisibility = countryDto?.plasticVisibility,
            forRegistration = countryDto?.forRegistration,
            mobileCode = countryDto?.mobileCode
        )
    }

    /**
     * Reads the column layout written by toEntity: sku→abbr, position→countryId,
     * imageUrl→environment, available→plasticVisibility, visible→forRegistration,
     * category→mobileCode. Change both together.
     */
    fun fromEntity(item: CatalogItem?): Country {
        return Country(
            abbr = item?.sku,
            id = item?.id,
            name = item?.name,
            environment = item?.imageUrl,
            countryId = item?.position,
            plasticVisibility = item?.available,
            forRegistration = item?.visible,
            mobileCode = item?.category
        )
    }

    /**
     * Writes the layout fromEntity reads, and maps all eight fields. As a result,
     * fromEntity(toEntity(c)) returns a Country with the same eight values as c.
     */
    fun toEntity(country: Country?): CatalogItem {
        return CatalogItem(
            sku = country?.abbr,
            id = country?.id,
            name = country?.name,
            imageUrl = country?.environment,
            position = country?.countryId,
            available = country?.plasticVisibility,
            visible = country?.forRegistration,
            category = country?.mobileCode
        )
    }
}
