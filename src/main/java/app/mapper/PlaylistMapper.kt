/*
 * Builds a ContentPublication either from a MastersetupsDTO or from a stored ContentBundle plus a
 * list of OfferSet details, and converts a publication back into a ContentBundle. Item conversion
 * is delegated to ItemMapper2, and country and language to CountryMapper and SummaryMapper.
 */
package app.mapper

import app.catalog.ContentBundle
import app.catalog.LocaleEntity
import app.catalog.OfferSet
import app.dto.MastersetupsDTO
import app.loyalty.model.ContentPublication

object PlaylistMapper {

    /**
     * The mobContents lambda runs only when dto is non-null, so each item receives this same
     * setup. A null dto gives null fields and an empty list. synced is always false on this path.
     */
    fun toDomain(dto: MastersetupsDTO?) = ContentPublication(
        id = dto?.id,
        environment = dto?.environment,
        name = dto?.name,
        publishDate = dto?.publishDate,
        country = app.mapper.CountryMapper.fromApi(dto?.mastercountries, null),
        language = app.mapper.SummaryMapper.fromApi(dto?.masterlanguages),
        mobContents = dto?.mobContents?.map { item ->
                ItemMapper2.toDomainItem(item, dto) } ?: emptyList(),
        version = SummaryMapper2.mapForecast(dto?.mastercontentversion),
        synced = false
    )

    fun toDomainWithContent(bundle: ContentBundle?,contentDetailsList: List<OfferSet?> ) = ContentPublication(
        id = bundle?.locale?.localeId,
        environment = bundle?.locale?.localeCode,
        name = bundle?.locale?.shortName,
        publishDate = bundle?.locale?.displayName,
        country = app.mapper.CountryMapper.fromEntity(bundle?.firstContent),
        language = app.mapper.SummaryMapper.fromEntity(bundle?.firstBanner),
        mobContents = bundle?.mobileContents?.map { item ->
            // Details belong to the content whose id equals the store id
            val matchingDetail = contentDetailsList.find {it?.store?.id == item?.id  }

            // The search is linear per item, so n items and m details cost n times m comparisons.
            // For example, with item ids 1 and 2 and one detail whose store id is 2, item 1 gets
            // null details and item 2 gets that detail. A null item id matches a detail with a
            // null store or store id, since null equals null here.
            ItemMapper2.toDomainItemWithDetails(item, matchingDetail)
        } ?: emptyList(),
        version = SummaryMapper2.mapDetail(bundle?.firstOffer),
        synced = bundle?.locale?.defaultLocale
        )

    /**
     * The bundle is filled in place through apply, and the lists are made mutable.
     */
    fun toApi(publication: ContentPublication?) = ContentBundle().apply {
        // A null publication or a null list of contents yields an empty list, never null.
        mobileContents = publication?.mobContents?.map { item ->
            ItemMapper2.toApi(item) }.orEmpty().toMutableList()
        // The country and language ids and abbreviations are flattened into the locale, and synced
        // is stored as defaultLocale.
        locale = LocaleEntity(
            localeId = publication?.id,
            localeCode = publication?.environment,
            countryId = publication?.country?.id,
            countryName = publication?.country?.abbr,
            languageId = publication?.language?.id,
            languageName = publication?.language?.abbr,
            defaultLocale = publication?.synced,
            shortName = publication?.name,
            displayName = publication?.publishDate,
            versionId = publication?.version?.id
        )
        // Both lists always hold exactly one element, whatever toEntity returns for the given
        // value.
        contents = mutableListOf(app.mapper.CountryMapper.toEntity(publication?.country))
        banners = mutableListOf(app.mapper.SummaryMapper.toEntity(publication?.language))
    }
}
