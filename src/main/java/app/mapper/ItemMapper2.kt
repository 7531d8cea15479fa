package app.mapper

import app.catalog.MobileContentEntity
import app.catalog.OfferSet
import app.dto.MastersetupsDTO
import app.dto.MobContentDTO
import app.loyalty.model.MobileContent
import app.loyalty.model.Promotion

/**
 * Converts mobile content between its API DTO, its stored entity and the domain MobileContent.
 */
object ItemMapper2 {

    /**
     * setUpId is taken from the enclosing setup, not from the item, so every item of one setup
     * shares that setup's id. The content tree is built from mastercontents alone.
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
     * Both arguments may be null. A null entity leaves id, setUpId and every coordinate null. A
     * null details still produces a Promotion, with maps as an empty list and every other field
     * null. Top-level store fields come from details.store, not from the stores list.
     */
    fun toDomainItemWithDetails(entity: MobileContentEntity?, details: OfferSet?) = MobileContent(
        endX = entity?.endX,
        endY = entity?.endY,
        id = entity?.id,
        content = Promotion(
            maps = details?.stores?.map { store ->
                Promotion(
                    maps = null,
                    address = store.address,
                    city = store.city,
                    country = app.mapper.CountryMapper.fromEntity(details.vouchers),
                    description = store.description,
                    enabled = store.enabled,
                    featured = store.featured,
                    items = null,
                    itemsId = store.pointsCost,
                    offers = null,
                    offersId = store.maxQuantity,
                    options = null,
                    optionsId = store.quantity,
                    orderAmount = store.minQuantity,
                    region = store.region,
                    district = store.district,
                    open = store.open,
                    state = store.state,
                    title = store.title,
                    website = store.website,
                    timezone = store.timezone,
                    language = store.language,
                    zipCode = store.zipCode,
                    shortName = store.shortName,
                    price = app.mapper.SummaryMapper.fromEntity(details.prices),
                    slug = store.slug,
                    mobile = store.mobile,
                    fax = store.fax,
                    legalName = store.legalName,
                    taxId = store.taxId,
                    registration = store.registration,
                    bankAccount = store.bankAccount,
                    subtitle = store.subtitle,
                    currency = store.currency,
                    logoUrl = store.logoUrl,
                    note = store.note,
                    instructions = store.instructions,
                    hasPickup = store.hasPickup,
                    hasDelivery = store.hasDelivery,
                    phoneNumber = store.phoneNumber
                )
            } ?: emptyList(),
            address = details?.store?.address,
            city = details?.store?.city,
            country = app.mapper.CountryMapper.fromEntity(details?.vouchers),
            description = details?.store?.description,
            enabled = details?.store?.enabled,
            featured = details?.store?.featured,
            items = app.mapper.ItemMapper.fromEntity(details?.menuItem),
            itemsId = details?.menuItem?.id,
            offers = app.mapper.ItemMapper.fromEntity(details?.offerItem),
            offersId = details?.offerItem?.id,
            options = app.mapper.ItemMapper.fromEntity(details?.optionItem),
            optionsId = details?.optionItem?.id,
            orderAmount = details?.store?.minQuantity,
            region = details?.store?.region,
            district = details?.store?.district,
            open = details?.store?.open,
            state = details?.store?.state,
            title = details?.store?.title,
            website = details?.store?.website,
            timezone = details?.store?.timezone,
            language = details?.store?.language,
            zipCode = details?.store?.zipCode,
            shortName = details?.store?.shortName,
            phoneNumber = details?.store?.phoneNumber,
            hasDelivery = details?.store?.hasDelivery,
            hasPickup = details?.store?.hasPickup,
            instructions = details?.store?.instructions,
            note = details?.store?.note,
            price = app.mapper.SummaryMapper.fromEntity(details?.prices),
            slug = details?.store?.slug,
            mobile = details?.store?.mobile,
            fax = details?.store?.fax,
            legalName = details?.store?.legalName,
            taxId = details?.store?.taxId,
            registration = details?.store?.registration,
            bankAccount = details?.store?.bankAccount,
            subtitle = details?.store?.subtitle,
            currency = details?.store?.currency,
            logoUrl = details?.store?.logoUrl
        ),
        startX = entity?.startX,
        startY = entity?.startY,
        setUpId = entity?.setUpId,
        startXForPostLogin = entity?.startXForPostLogin,
        startYForPostLogin = entity?.startYForPostLogin,
        endXForPostLogin = entity?.endXForPostLogin,
        endYForPostLogin = entity?.endYForPostLogin)

    /**
     * Only id, setUpId and the coordinates are written. content is not carried over, so a round
     * trip through this entity loses it. A null content gives an entity with every field null.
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
