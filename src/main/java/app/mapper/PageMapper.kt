package app.mapper

import app.catalog.OfferSet
import app.catalog.StoreDetails
import app.content.dto.MasterContent
import app.content.dto.MasterContentDetail
import app.loyalty.model.MobileContent
import app.loyalty.model.Promotion

object PageMapper {

  /**
   * Recursive: each carousel entry is mapped the same way, so depth follows the data. A null input
   * yields a Promotion with every field null and an empty carousel. Country, language and offerId
   * are always null here.
   */
  fun mapTree(masterContent: MasterContent?): Promotion {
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
   * Only this top-level mapping sets country, language and offerId. offerId is taken from the
   * caller as given.
   */
  fun toDomain(
    from: MasterContentDetail,
    offerId: Long?,
    optinSuccessMessage: String? = null
  ): Promotion {

    // Carousel entries go through mapTree on their mastercontents, so nested items never get
    // country, language or offerId even though the top level does. A null carousel gives an empty
    // list.
    val carousel: List<Promotion> = from.carouselContents?.map {
     mapTree(it.mastercontents)
    } ?: emptyList()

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
   * Writes each Promotion field into a StoreDetails column whose name does not match it
   * (contentVisibility into title, description into city, and so on). fromEntity reads the same
   * columns back, so any change here must be made there too, or the field comes back in the wrong
   * slot. Only ids of the images, country and language are kept; their objects go through the
   * separate lists in toEntityBundle.
   */
  private fun buildEntity(
    mobileContent: MobileContent?,
    promotion: Promotion?,
    parent: Promotion?,
    updatedAt: Long?
  ) = StoreDetails(
    id = mobileContent?.id,
    parentId = parent?.id,
    title = promotion?.contentVisibility,
    city = promotion?.description,
    region = promotion?.image?.id,
    district = promotion?.listImage?.id,
    open = promotion?.homeImage?.id,
    timezone = promotion?.id,
    state = promotion?.country?.id,
    enabled = promotion?.language?.id,
    featured = promotion?.name,
    description = promotion?.publishFrom,
    pointsCost = promotion?.publishTo,
    maxQuantity = promotion?.title,
    quantity = promotion?.type,
    minQuantity = promotion?.buttonDestination,
    slug = promotion?.buttonVisibility,
    subtitle = promotion?.expandedTermsAndConditionsCopy,
    address = promotion?.expandedTermsAndConditionsVisibility,
    website = promotion?.termsAndConditionsLink,
    zipCode = promotion?.termsAndConditionsVisibility,
    note = promotion?.externalLink,
    instructions = promotion?.buttonDestinationApp,
    shortName = promotion?.buttonTitle,
    updatedAt = updatedAt,
    hasDelivery = promotion?.updatedAt,
    hasPickup = promotion?.createdAt,
    phoneNumber = promotion?.externalLinkAndroid,
    mobile = promotion?.isOptinEnabled,
    fax = promotion?.isTermsAndConditionsEnabled,
    legalName = promotion?.optinCampaignCode,
    taxId = promotion?.reminderDateLabel,
    registration = promotion?.optinCampaignButtonLabel,
    bankAccount = promotion?.optinTncsLabel,
    currency = promotion?.optinTncsButtonLabel,
    language = promotion?.optinSuccessfulMsg,
    acceptedTags = promotion?.optinErrorMsg,
    rejectedTags = promotion?.tncsLegalDescription,
    optionText = promotion?.headerTitle
  )

  fun fromEntity(offerSet: OfferSet?): Promotion {
    // Rebuilds one level of carousel from the stored rows. Children get a null carousel and null
    // image objects, with only their image ids restored. A null offerSet or null stores gives an
    // empty carousel.
    val storeDetails = offerSet?.stores
      ?.map { se ->
        Promotion(
          carousel = null,
          contentVisibility = se.title,
          buttonDestination = se.minQuantity,
          buttonDestinationApp = se.instructions,
          buttonTitle = se.shortName,
          buttonVisibility = se.slug,
          expandedTermsAndConditionsCopy = se.subtitle,
          expandedTermsAndConditionsVisibility = se.address,
          termsAndConditionsLink = se.website,
          termsAndConditionsVisibility = se.zipCode,
          description = se.city,
          image = null,
          imageId = se.region,
          homeImage = null,
          homeImageId = se.open,
          listImage = null,
          listImageId = se.district,
          id = se.timezone,
          // nested items share the country and language of the enclosing set
          country = CountryMapper.fromEntity(offerSet?.firstVoucher),
          language = SummaryMapper.fromEntity(offerSet?.firstOffer),
          name = se.featured,
          publishFrom = se.description,
          publishTo = se.pointsCost,
          title = se.maxQuantity,
          type = se.quantity,
          externalLink = se.note,
          offerId = null,
          updatedAt = se.hasDelivery,
          createdAt = se.hasPickup,
          externalLinkAndroid = se.phoneNumber,
          isOptinEnabled = se.mobile,
          isTermsAndConditionsEnabled = se.fax,
          optinCampaignCode = se.legalName,
          reminderDateLabel = se.taxId,
          optinCampaignButtonLabel = se.registration,
          optinTncsLabel = se.bankAccount,
          optinTncsButtonLabel = se.currency,
          optinSuccessfulMsg = se.language,
          optinErrorMsg = se.acceptedTags,
          tncsLegalDescription = se.rejectedTags,
          headerTitle = se.optionText
        )
      } ?: emptyList()
    // The top-level Promotion is read from the single store row with the same column pairing as
    // buildEntity, and its image objects come from the item lists.
    return Promotion(
      carousel = storeDetails,
      contentVisibility = offerSet?.store?.title,
      buttonDestination = offerSet?.store?.minQuantity,
      buttonDestinationApp = offerSet?.store?.instructions,
      buttonTitle = offerSet?.store?.shortName,
      buttonVisibility = offerSet?.store?.slug,
      expandedTermsAndConditionsCopy = offerSet?.store?.subtitle,
      expandedTermsAndConditionsVisibility = offerSet?.store?.address,
      termsAndConditionsLink = offerSet?.store?.website,
      termsAndConditionsVisibility = offerSet?.store?.zipCode,
      description = offerSet?.store?.city,
      image = ItemMapper.fromEntity(offerSet?.firstMenuItem),
      imageId = offerSet?.firstMenuItem?.id,
      homeImage = ItemMapper.fromEntity(offerSet?.firstOptionItem),
      homeImageId = offerSet?.firstOptionItem?.id,
      listImage = ItemMapper.fromEntity(offerSet?.firstExtraItem),
      listImageId = offerSet?.firstExtraItem?.id,
      id = offerSet?.store?.timezone,
      country = CountryMapper.fromEntity(offerSet?.firstVoucher),
      language = SummaryMapper.fromEntity(offerSet?.firstOffer),
      name = offerSet?.store?.featured,
      publishFrom = offerSet?.store?.description,
      publishTo = offerSet?.store?.pointsCost,
      title = offerSet?.store?.maxQuantity,
      type = offerSet?.store?.quantity,
      externalLink = offerSet?.store?.note,
      offerId = offerSet?.store?.updatedAt,
      updatedAt = offerSet?.store?.hasDelivery,
      createdAt = offerSet?.store?.hasPickup,
      externalLinkAndroid = offerSet?.store?.phoneNumber,
      isOptinEnabled = offerSet?.store?.mobile,
      isTermsAndConditionsEnabled = offerSet?.store?.fax,
      optinCampaignCode = offerSet?.store?.legalName,
      reminderDateLabel = offerSet?.store?.taxId,
      optinCampaignButtonLabel = offerSet?.store?.registration,
      optinTncsLabel = offerSet?.store?.bankAccount,
      optinTncsButtonLabel = offerSet?.store?.currency,
      optinSuccessfulMsg = offerSet?.store?.language,
      optinErrorMsg = offerSet?.store?.acceptedTags,
      tncsLegalDescription = offerSet?.store?.rejectedTags,
      headerTitle = offerSet?.store?.optionText
    )
  }

  /**
   * Flattens a Promotion into one OfferSet. The promotion goes to store, its direct carousel
   * children to stores, and its image, country and language to one-element lists.
   */
  fun toEntityBundle(
    promotion:Promotion?,
    mobileContent:MobileContent?,
    parent:Promotion?,
    updatedAt:Long?
  ) =
    OfferSet().apply {
      // Only direct carousel children are stored, and buildEntity keeps none of their own
      // carousels, so deeper levels are dropped. A null carousel gives an empty list. Every row
      // gets the same mobileContent id.
      stores = promotion?.carousel
        ?.map { store ->
          buildEntity(mobileContent,store,promotion,null)
        }
        .orEmpty()
      // The top-level row gets the caller's parent and updatedAt. The carousel rows above get the
      // promotion itself as parent and a null updatedAt, so their parentId is the promotion's id.
      store=buildEntity(mobileContent,promotion,parent,updatedAt)
      // Each list holds at most one element, built from a single nullable value. A null value
      // gives an empty list rather than a null entry.
      vouchers = listOfNotNull(CountryMapper.toEntity(promotion?.country))
      offers = listOfNotNull(SummaryMapper.toEntity(promotion?.language))
      menuItems = listOfNotNull(ItemMapper.toEntity(promotion?.image))
      optionItems = listOfNotNull(ItemMapper.toEntity(promotion?.homeImage))
      extraItems = listOfNotNull(ItemMapper.toEntity(promotion?.listImage))
    }


}
