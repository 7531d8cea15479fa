/*
 * Converts mobile content between the network DTO, the catalog entity and the domain
 * MobileContent. The DTO path copies screen coordinates and builds the content tree through
 * PageMapper.mapTree. The entity path has no content of its own, so its Promotion is assembled
 * from a matching OfferSet's store and first items, with one nested Promotion per store. Going
 * back to the entity keeps only ids and coordinates, so the content does not survive a round trip.
 * After such a trip it has to be rebuilt from OfferSet data.
 */
package app.mapper

import app.catalog.MobileContentEntity
import app.catalog.OfferSet
import app.dto.MastersetupsDTO
import app.dto.MobContentDTO
import app.loyalty.model.MobileContent
import app.loyalty.model.Promotion

/**
 * Stateless, so its functions can be called from any mapper in any order.
 */
object ItemMapper2 {

    /**
     * The setup id is taken from the setUp argument rather than from the DTO. PlaylistMapper
     * passes the parent setup, so every item of one setup shares the same setUpId. Pre-login and
     * post-login coordinates are copied separately, field for field.
     */
    fun toDomainItem(from: MobContentDTO, setUp: MastersetupsDTO) = MobileContent(
        endX = from.endX,
        endY = from.endY,
        id = from.id,
        content = PageMapper.mapTree(from.mastercontents),
        startX = from.startX,
        startY = from.startY,
        setUpId = setUp.id,
        startXForPostLogin = from.startXForPostLogin,
        startYForPostLogin = from.startYForPostLogin,
        endXForPostLogin = from.endXForPostLogin,
        endYForPostLogin = from.endYForPostLogin
    )

    /**
     * Both arguments may be null: a null entity leaves every coordinate and id null, and a null
     * details still yields a Promotion, but with an empty carousel and all other fields null. Each
     * store in details.stores becomes a one-level Promotion with a null carousel, a null offerId
     * and null images, and its numeric store fields fill the image-id and id slots. Every nested
     * entry shares the country and language derived from details.firstVoucher and
     * details.firstOffer. The outer Promotion takes the same store fields from details.store. Its
     * images come from ItemMapper.fromEntity on the first menu, option and extra items, and
     * offerId comes from store.updatedAt.
     */
    fun toDomainItemWithDetails(entity: MobileContentEntity?, details: OfferSet?) = MobileContent(
        endX = entity?.endX,
        endY = entity?.endY,
        id = entity?.id,
        content = Promotion(
            carousel = details?.stores?.map { store ->
                Promotion(
                    carousel = null,
                    offerId = null,
                    publishTo = store.address,
                    buttonDestination = store.city,
                    country = app.mapper.CountryMapper.fromEntity(details.firstVoucher),
                    description = store.description,
                    expandedTermsAndConditionsVisibility = store.enabled,
                    termsAndConditionsVisibility = store.featured,
                    image = null,
                    imageId = store.pointsCost,
                    homeImage = null,
                    homeImageId = store.maxQuantity,
                    listImage = null,
                    listImageId = store.quantity,
                    id = store.minQuantity,
                    buttonDestinationApp = store.region,
                    buttonTitle = store.district,
                    buttonVisibility = store.open,
                    termsAndConditionsLink = store.state,
                    contentVisibility = store.title,
                    title = store.website,
                    expandedTermsAndConditionsCopy = store.timezone,
                    headerTitle = store.language,
                    type = store.zipCode,
                    externalLinkAndroid = store.shortName,
                    language = app.mapper.SummaryMapper.fromEntity(details.firstOffer),
                    name = store.slug,
                    reminderDateLabel = store.mobile,
                    optinCampaignButtonLabel = store.fax,
                    optinTncsLabel = store.legalName,
                    optinTncsButtonLabel = store.taxId,
                    optinSuccessfulMsg = store.registration,
                    optinErrorMsg = store.bankAccount,
                    publishFrom = store.subtitle,
                    tncsLegalDescription = store.currency,
                    externalLink = store.logoUrl,
                    updatedAt = store.note,
                    createdAt = store.instructions,
                    isTermsAndConditionsEnabled = store.hasPickup,
                    isOptinEnabled = store.hasDelivery,
                    optinCampaignCode = store.phoneNumber
                )
            } ?: emptyList(),
            offerId = details?.store?.updatedAt,
            publishTo = details?.store?.address,
            buttonDestination = details?.store?.city,
            country = app.mapper.CountryMapper.fromEntity(details?.firstVoucher),
            description = details?.store?.description,
            expandedTermsAndConditionsVisibility = details?.store?.enabled,
            termsAndConditionsVisibility = details?.store?.featured,
            image = app.mapper.ItemMapper.fromEntity(details?.firstMenuItem),
            imageId = details?.firstMenuItem?.id,
            homeImage = app.mapper.ItemMapper.fromEntity(details?.firstOptionItem),
            homeImageId = details?.firstOptionItem?.id,
            listImage = app.mapper.ItemMapper.fromEntity(details?.firstExtraItem),
            listImageId = details?.firstExtraItem?.id,
            id = details?.store?.minQuantity,
            buttonDestinationApp = details?.store?.region,
            buttonTitle = details?.store?.district,
            buttonVisibility = details?.store?.open,
            termsAndConditionsLink = details?.store?.state,
            contentVisibility = details?.store?.title,
            title = details?.store?.website,
            expandedTermsAndConditionsCopy = details?.store?.timezone,
            headerTitle = details?.store?.language,
            type = details?.store?.zipCode,
            externalLinkAndroid = details?.store?.shortName,
            optinCampaignCode = details?.store?.phoneNumber,
            isOptinEnabled = details?.store?.hasDelivery,
            isTermsAndConditionsEnabled = details?.store?.hasPickup,
            createdAt = details?.store?.instructions,
            updatedAt = details?.store?.note,
            language = app.mapper.SummaryMapper.fromEntity(details?.firstOffer),
            name = details?.store?.slug,
            reminderDateLabel = details?.store?.mobile,
            optinCampaignButtonLabel = details?.store?.fax,
            optinTncsLabel = details?.store?.legalName,
            optinTncsButtonLabel = details?.store?.taxId,
            optinSuccessfulMsg = details?.store?.registration,
            optinErrorMsg = details?.store?.bankAccount,
            publishFrom = details?.store?.subtitle,
            tncsLegalDescription = details?.store?.currency,
            externalLink = details?.store?.logoUrl
        ),
        startX = entity?.startX,
        startY = entity?.startY,
        setUpId = entity?.setUpId,
        startXForPostLogin = entity?.startXForPostLogin,
        startYForPostLogin = entity?.startYForPostLogin,
        endXForPostLogin = entity?.endXForPostLogin,
        endYForPostLogin = entity?.endYForPostLogin)

    /**
     * Only ids and the eight coordinates are written, and the content tree is dropped. A null
     * content gives an entity whose fields are all null instead of a null result.
     */
    fun toApi(content: MobileContent?) = MobileContentEntity(
        endX = content?.endX,
        endY = content?.endY,
        id = content?.id,
        startX = content?.startX,
        startY = content?.startY,
        setUpId = content?.setUpId,
        startXForPostLogin = content?.startXForPostLogin,
        startYForPostLogin = content?.startYForPostLogin,
        endXForPostLogin = content?.endXForPostLogin,
        endYForPostLogin= content?.endYForPostLogin
    )
}
