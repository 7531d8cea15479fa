package app.mapper

import app.catalog.OfferSet
import app.catalog.StoreDetails
import app.content.dto.MasterContent
import app.content.dto.MasterContentDetail
import app.loyalty.model.MobileContent
import app.loyalty.model.Promotion

/**
 * Holds no state; each call builds new objects from its arguments only.
 */
object PageMapper {
  /**
   * Returns the object itself, for callers that use an instance-style accessor.
   */
  val instance: PageMapper get() = this

  /**
   * Maps a content node and its carousel children recursively. A null node still yields a
   * Promotion whose fields are all null and whose carousel is empty. Country, language and offerId
   * are always null on this path.
   */
  fun mapTree(masterContent: MasterContent?): Promotion {
    // The result follows the API nesting: a node with two carousel children, each of which has one
    // child, produces a three-level Promotion tree.
    val carousel = masterContent?.carouselContents?.map { mapTree(it) } ?: emptyList()

    return Promotion(
      carousel = carousel,
      contentVisibility = masterContent?.contentVisibility,
      buttonDestination = masterContent?.buttonDestination,
      buttonDestinationApp = masterContent?.buttonDestinationApp,
      buttonTitle = masterContent?.buttonTitle,
      buttonVisibility = masterContent?.buttonVisibility,
      expandedTermsAndConditionsCopy = masterContent?.expandedTermsAndConditionsCopy,
      expandedTermsAndConditionsVisibility = masterContent?.expandedTermsAndConditionsVisibility,
      termsAndConditionsLink = masterContent?.termsAndConditionsLink,
      termsAndConditionsVisibility = masterContent?.termsAndConditionsVisibility,
      description = masterContent?.description,
      image = ItemMapper.fromApi(masterContent?.detailImage, 2),
      imageId = masterContent?.detailImage?.id,
      homeImage = ItemMapper.fromApi(masterContent?.homeImage, 1),
      homeImageId = masterContent?.homeImage?.id,
      listImage = ItemMapper.fromApi(masterContent?.listImage, 2),
      listImageId = masterContent?.listImage?.id,
      id = masterContent?.id,
      country = null,
      language = null,
      name = masterContent?.name,
      publishFrom = masterContent?.publishFrom,
      publishTo = masterContent?.publishTo,
      title = masterContent?.title,
      type = masterContent?.type,
      externalLink = masterContent?.externalLink,
      offerId = null,
      updatedAt = masterContent?.updatedAt,
      createdAt = masterContent?.createdAt,
      externalLinkAndroid = masterContent?.externalLinkAndroid,
      isOptinEnabled = masterContent?.optinToggle,
      isTermsAndConditionsEnabled =masterContent?.tncToggle,
      optinCampaignCode=masterContent?.optinCampaignCode,
      reminderDateLabel=masterContent?.reminderDateLabel,
      optinCampaignButtonLabel=masterContent?.optinCampaignButtonLabel,
      optinTncsLabel=masterContent?.optinTncsLabel,
      optinTncsButtonLabel=masterContent?.optinTncsButtonLabel,
      optinSuccessfulMsg=masterContent?.successfulOptinError,
      optinErrorMsg=masterContent?.unsuccessfulOptinError,
      tncsLegalDescription=masterContent?.legalDescription,
      headerTitle = masterContent?.headerTitle
    )
  }

  /**
   * Maps the top-level detail record, the only API path that fills country, language and offerId;
   * offerId comes from the caller rather than from the record. Children are mapped through
   * mapTree, so they keep their own nested carousels but get null country, language and offerId.
   * When optinSuccessMessage is non-null, it replaces from.publishTo in the result.
   */
  fun toDomain(
    from: MasterContentDetail,
    offerId: Long?,
    optinSuccessMessage: String? = null
  ): Promotion {

    val carousel: List<Promotion> = from.carouselContents?.map {
     // Each carousel entry wraps its content in mastercontents. A null wrapped content is not
     // skipped; mapTree turns it into an all-null Promotion.
     mapTree(it.mastercontents)
    } ?: emptyList()

    // Image objects are converted through ItemMapper, while their ids are copied straight from the
    // source images, so imageId is null whenever detailImage is null.
    return Promotion(
      id = from.id,
      contentVisibility = from.contentVisibility,
      buttonDestination = from.buttonDestination,
      buttonDestinationApp = from.buttonDestinationApp,
      buttonTitle = from.buttonTitle,
      buttonVisibility = from.buttonVisibility,
      expandedTermsAndConditionsCopy = from.expandedTermsAndConditionsCopy,
      expandedTermsAndConditionsVisibility = from.expandedTermsAndConditionsVisibility,
      termsAndConditionsLink = from.termsAndConditionsLink,
      termsAndConditionsVisibility = from.termsAndConditionsVisibility,
      description = from.description,
      image = ItemMapper.fromApi(from.detailImage, 2),
      imageId = from.detailImage?.id,
      homeImage = ItemMapper.fromApi(from.homeImage, 1),
      homeImageId = from.homeImage?.id,
      listImage = ItemMapper.fromApi(from.listImage, 2),
      listImageId = from.listImage?.id,
      carousel = carousel,
      country = CountryMapper.fromApi(from.mastercountries, null),
      language = SummaryMapper.fromApi(from.masterlanguages),
      name = from.name,
      publishFrom = from.publishFrom,
      publishTo = optinSuccessMessage ?: from.publishTo,
      title = from.title,
      type = from.type,
      externalLink = from.externalLink,
      offerId = offerId,
      updatedAt = from.updatedAt,
      createdAt = from.createdAt,
      externalLinkAndroid = from.externalLinkAndroid,
      isOptinEnabled = from.optinToggle,
      isTermsAndConditionsEnabled =from.tncToggle,
      optinCampaignCode=from.optinCampaignCode,
      reminderDateLabel=from.reminderDateLabel,
      optinCampaignButtonLabel=from.optinCampaignButtonLabel,
      optinTncsLabel=from.optinTncsLabel,
      optinTncsButtonLabel=from.optinTncsButtonLabel,
      optinSuccessfulMsg=from.successfulOptinError,
      optinErrorMsg=from.unsuccessfulOptinError,
      tncsLegalDescription=from.legalDescription,
      headerTitle = from.headerTitle
    )
  }

  /**
   * Flattens one Promotion into a StoreDetails row, storing each Promotion field in a StoreDetails
   * field whose name does not match; fromEntity reads the same pairs back, so a change to one
   * pairing must be made in both. Only ids are kept for images, country and language. orderIndex
   * records the parent's id, and updatedAt takes the caller's value, while promotion.updatedAt is
   * written to note.
   */
  private fun buildEntity(
    mobileContent: MobileContent?,
    promotion: Promotion?,
    parent: Promotion?,
    updatedAt: Long?
  ) = StoreDetails(
    id = mobileContent?.id,
    orderIndex = parent?.id,
    title = promotion?.contentVisibility,
    description = promotion?.description,
    pointsCost = promotion?.image?.id,
    quantity = promotion?.listImage?.id,
    maxQuantity = promotion?.homeImage?.id,
    minQuantity = promotion?.id,
    countryId = promotion?.country?.id,
    languageId = promotion?.language?.id,
    slug = promotion?.name,
    subtitle = promotion?.publishFrom,
    address = promotion?.publishTo,
    website = promotion?.title,
    zipCode = promotion?.type,
    city = promotion?.buttonDestination,
    open = promotion?.buttonVisibility,
    timezone = promotion?.expandedTermsAndConditionsCopy,
    enabled = promotion?.expandedTermsAndConditionsVisibility,
    state = promotion?.termsAndConditionsLink,
    featured = promotion?.termsAndConditionsVisibility,
    logoUrl = promotion?.externalLink,
    region = promotion?.buttonDestinationApp,
    district = promotion?.buttonTitle,
    updatedAt = updatedAt,
    note = promotion?.updatedAt,
    instructions = promotion?.createdAt,
    shortName = promotion?.externalLinkAndroid,
    hasDelivery = promotion?.isOptinEnabled,
    hasPickup = promotion?.isTermsAndConditionsEnabled,
    phoneNumber = promotion?.optinCampaignCode,
    mobile = promotion?.reminderDateLabel,
    fax = promotion?.optinCampaignButtonLabel,
    legalName = promotion?.optinTncsLabel,
    taxId = promotion?.optinTncsButtonLabel,
    registration = promotion?.optinSuccessfulMsg,
    bankAccount = promotion?.optinErrorMsg,
    currency = promotion?.tncsLegalDescription,
    language = promotion?.headerTitle
  )

  /**
   * Rebuilds a Promotion from a stored OfferSet: the store row gives the top level, and each
   * stores row becomes one carousel child. Children get null image objects but keep their image
   * ids, a null carousel and a null offerId, and they share the set's country and language. A null
   * offerSet returns an all-null Promotion with an empty carousel.
   */
  fun fromEntity(offerSet: OfferSet?): Promotion {
    // The order of rows in stores becomes the carousel order; orderIndex, which buildEntity
    // writes, is not read back here.
    val storeDetails = offerSet?.stores
      ?.map { se ->
        Promotion(
          carousel = null,
          contentVisibility = se.title,
          buttonDestination = se.city,
          buttonDestinationApp = se.region,
          buttonTitle = se.district,
          buttonVisibility = se.open,
          expandedTermsAndConditionsCopy = se.timezone,
          expandedTermsAndConditionsVisibility = se.enabled,
          termsAndConditionsLink = se.state,
          termsAndConditionsVisibility = se.featured,
          description = se.description,
          image = null,
          imageId = se.pointsCost,
          homeImage = null,
          homeImageId = se.maxQuantity,
          listImage = null,
          listImageId = se.quantity,
          id = se.minQuantity,
          // nested items share the country and language of the enclosing set
          country = CountryMapper.fromEntity(offerSet?.firstVoucher),
          language = SummaryMapper.fromEntity(offerSet?.firstOffer),
          name = se.slug,
          publishFrom = se.subtitle,
          publishTo = se.address,
          title = se.website,
          type = se.zipCode,
          externalLink = se.logoUrl,
          offerId = null,
          updatedAt = se.note,
          createdAt = se.instructions,
          externalLinkAndroid = se.shortName,
          isOptinEnabled = se.hasDelivery,
          isTermsAndConditionsEnabled = se.hasPickup,
          optinCampaignCode = se.phoneNumber,
          reminderDateLabel = se.mobile,
          optinCampaignButtonLabel = se.fax,
          optinTncsLabel = se.legalName,
          optinTncsButtonLabel = se.taxId,
          optinSuccessfulMsg = se.registration,
          optinErrorMsg = se.bankAccount,
          tncsLegalDescription = se.currency,
          headerTitle = se.language
        )
      } ?: emptyList()
    // offerId is read back from store.updatedAt, which toEntityBundle fills from its updatedAt
    // argument; storing with updatedAt 42 and reading the set back gives offerId 42.
    return Promotion(
      carousel = storeDetails,
      contentVisibility = offerSet?.store?.title,
      buttonDestination = offerSet?.store?.city,
      buttonDestinationApp = offerSet?.store?.region,
      buttonTitle = offerSet?.store?.district,
      buttonVisibility = offerSet?.store?.open,
      expandedTermsAndConditionsCopy = offerSet?.store?.timezone,
      expandedTermsAndConditionsVisibility = offerSet?.store?.enabled,
      termsAndConditionsLink = offerSet?.store?.state,
      termsAndConditionsVisibility = offerSet?.store?.featured,
      description = offerSet?.store?.description,
      image = ItemMapper.fromEntity(offerSet?.firstMenuItem),
      imageId = offerSet?.firstMenuItem?.id,
      homeImage = ItemMapper.fromEntity(offerSet?.firstOptionItem),
      homeImageId = offerSet?.firstOptionItem?.id,
      listImage = ItemMapper.fromEntity(offerSet?.firstExtraItem),
      listImageId = offerSet?.firstExtraItem?.id,
      id = offerSet?.store?.minQuantity,
      country = CountryMapper.fromEntity(offerSet?.firstVoucher),
      language = SummaryMapper.fromEntity(offerSet?.firstOffer),
      name = offerSet?.store?.slug,
      publishFrom = offerSet?.store?.subtitle,
      publishTo = offerSet?.store?.address,
      title = offerSet?.store?.website,
      type = offerSet?.store?.zipCode,
      externalLink = offerSet?.store?.logoUrl,
      offerId = offerSet?.store?.updatedAt,
      updatedAt = offerSet?.store?.note,
      createdAt = offerSet?.store?.instructions,
      externalLinkAndroid = offerSet?.store?.shortName,
      isOptinEnabled = offerSet?.store?.hasDelivery,
      isTermsAndConditionsEnabled = offerSet?.store?.hasPickup,
      optinCampaignCode = offerSet?.store?.phoneNumber,
      reminderDateLabel = offerSet?.store?.mobile,
      optinCampaignButtonLabel = offerSet?.store?.fax,
      optinTncsLabel = offerSet?.store?.legalName,
      optinTncsButtonLabel = offerSet?.store?.taxId,
      optinSuccessfulMsg = offerSet?.store?.registration,
      optinErrorMsg = offerSet?.store?.bankAccount,
      tncsLegalDescription = offerSet?.store?.currency,
      headerTitle = offerSet?.store?.language
    )
  }

  /**
   * Builds a new OfferSet for one Promotion and its direct carousel children; deeper carousel
   * levels are not written. Example: a Promotion with id 7 and children 8 and 9 gives two stores
   * rows with minQuantity 8 and 9, both with orderIndex 7 and a null updatedAt. It also gives a
   * store row with minQuantity 7 and an orderIndex taken from parent.
   */
  fun toEntityBundle(
    promotion:Promotion?,
    mobileContent:MobileContent?,
    parent:Promotion?,
    updatedAt:Long?
  ) =
    OfferSet().apply {
      // orEmpty gives an empty list when the promotion or its carousel is null, so stores is
      // always set to a list here.
      stores = promotion?.carousel
        ?.map { store ->
          buildEntity(mobileContent,store,promotion,null)
        }
        .orEmpty()
      // The top-level row gets the caller's parent and updatedAt, unlike the child rows above,
      // which pass the promotion as parent and a null updatedAt.
      store=buildEntity(mobileContent,promotion,parent,updatedAt)
      // listOfNotNull drops a null mapper result, so each of these side lists holds zero or one
      // element.
      vouchers = listOfNotNull(CountryMapper.toEntity(promotion?.country))
      offers = listOfNotNull(SummaryMapper.toEntity(promotion?.language))
      // The detail, home and list images go to menuItems, optionItems and extraItems respectively;
      // fromEntity reads them back through firstMenuItem, firstOptionItem and firstExtraItem.
      menuItems = listOfNotNull(ItemMapper.toEntity(promotion?.image))
      optionItems = listOfNotNull(ItemMapper.toEntity(promotion?.homeImage))
      extraItems = listOfNotNull(ItemMapper.toEntity(promotion?.listImage))
    }


}
