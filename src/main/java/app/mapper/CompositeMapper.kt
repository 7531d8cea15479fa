/*
 * Converts country-language pairs between the API pair type, the domain CountryLanguagePair and
 * the stored OfferBundle. It hands the country part to CountryMapper and the language part to
 * SummaryMapper. The stored form splits a pair into a ServiceSettings row for the scalar fields, a
 * one-element items list for the country and a one-element offers list for the language.
 * fromEntity reads these back through settings, firstItem and firstOffer. No method returns null;
 * missing input yields objects whose fields are null.
 */
package app.mapper

import app.model2.CountryLanguagePair as CountryLanguagePair2
import app.catalog.CatalogItem
import app.catalog.CountryName
import app.catalog.OfferBundle
import app.catalog.ServiceSettings
import app.loyalty.model.CountryLanguagePair

internal object CompositeMapper {
    /**
     * The pair's environment is passed to CountryMapper, so the Country and the pair both carry
     * the same value.
     */
    fun fromApi(apiPair: CountryLanguagePair2?): CountryLanguagePair {
        return CountryLanguagePair(
            id = apiPair?.id,
            country = CountryMapper.fromApi(
                countryDto = apiPair?.mastercountries,
                environment = apiPair?.environment,
            ),
            language = SummaryMapper.fromApi(languageDto = apiPair?.masterlanguages),
            environment = apiPair?.environment,
            eatIn = apiPair?.eatIn,
            plasticBag = apiPair?.plasticBag
        )
    }

    fun fromEntity(from: OfferBundle): CountryLanguagePair {
        return CountryLanguagePair(
            id = from.settings?.id,
            country = CountryMapper.fromEntity(item = from.firstItem),
            language = SummaryMapper.fromEntity(countryName = from.firstOffer),
            environment = from.settings?.environment,
            eatIn = from.settings?.eatIn,
            plasticBag = from.settings?.plasticBag
        )
    }

    /**
     * A null pair still yields an OfferBundle with one CatalogItem and one CountryName whose
     * fields are all null. The item follows the CountryMapper.toEntity layout, except that
     * imageUrl takes the pair's environment instead of the country's.
     */
    fun toEntity(pair: CountryLanguagePair?): OfferBundle {
        return OfferBundle().also {
            // Settings holds only the country and language ids. The full country and language data
            // live in items and offers.
            it.settings = ServiceSettings(
                id = pair?.id,
                countryId = pair?.country?.id,
                languageId = pair?.language?.id,
                environment = pair?.environment,
                eatIn = pair?.eatIn,
                plasticBag = pair?.plasticBag
            )
            it.items = listOf(
                CatalogItem(
                    sku = pair?.country?.abbr,
                    id = pair?.country?.id,
                    name = pair?.country?.name,
                    imageUrl = pair?.environment,
                    position = pair?.country?.countryId,
                    available = pair?.country?.plasticVisibility,
                    visible = pair?.country?.forRegistration,
                    category = pair?.country?.mobileCode
                )
            )
            it.offers = listOf(
                CountryName(
                    abbr = pair?.language?.abbr,
                    id = pair?.language?.id,
                    name = pair?.language?.name
                )
            )
        }
    }
}
