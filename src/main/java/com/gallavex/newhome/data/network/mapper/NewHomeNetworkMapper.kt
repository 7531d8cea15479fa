package com.gallavex.newhome.data.network.mapper

import app.loyalty.Member
import app.loyalty.RewardItem
import app.loyalty.RewardLoyalty
import app.loyalty.StateHolder
import com.gallavex.core.cms.domain.model.MobileOrderFlow
import com.gallavex.newhome.data.network.response.HomeDTO
import com.gallavex.newhome.data.network.response.ModuleDTO
import com.gallavex.newhome.data.network.response.ModuleItemDTO
import com.gallavex.newhome.data.network.response.ModuleType
import com.gallavex.newhome.domain.model.DeliveryPartner
import com.gallavex.newhome.domain.model.HomeSetup
import com.gallavex.newhome.domain.model.InviteFriend
import com.gallavex.newhome.domain.model.LoggedOutCard
import com.gallavex.newhome.domain.model.MobileOrder
import com.gallavex.newhome.domain.model.RewardsCard
import com.gallavex.newhome.domain.model.SubwaySeriesLearnMore
import com.gallavex.newhome.domain.model.ThirdPartyDelivery

internal object NewHomeNetworkMapper {
    fun toDomain(
        response: HomeDTO,
        member: Member?,
        mobileOrder: MobileOrderFlow
    ) = HomeSetup(
        loggedOutItems = map(response.loggedOutModule.modules, member, mobileOrder),
        loggedInItems = map(response.loggedInModule.modules, member, mobileOrder)
    )

    private fun map(
        list: List<ModuleDTO>,
        member: Member?,
        mobileOrder: MobileOrderFlow
    ): List<StateHolder> = list
        .sortedBy { it.id }
        .mapNotNull { dto ->
            when (dto.type) {
                // The type alone picks the builder, so an authorisation module becomes a
                // logged-out card even in the logged-in list.
                ModuleType.AUTHORISATION.type -> dto.toLoggedOutCard()
                ModuleType.REWARDS_CARD.type -> dto.toRewardsCard(member)
                ModuleType.LOYALTY_REWARDS.type -> dto.toRewardLoyalty(member)
                ModuleType.DELIVERY_PARTNERS.type -> dto.toDeliveryPartners()
                ModuleType.INVITE_FRIEND.type -> dto.toInviteFriend()
                ModuleType.REMOTE_ORDER.type -> dto.toMobileOrder(mobileOrder)
                ModuleType.SUBWAY_SERIES_LEARN_MORE.type -> dto.toSubwaySeriesLearnMore()
                else -> null
            }
        }

    private fun ModuleDTO.toRewardsCard(member: Member?): RewardsCard {
        // Only the title is required here. With no member, the name and points stay null and
        // cardNumber becomes an empty string.
        val rewardsTitle = translations.getValue("rewardsPoints")
        return RewardsCard(
            title = rewardsTitle,
            firstName = member?.firstName,
            lastName = member?.lastName,
            points = member?.loyaltyBalance?.toString(),
            cardNumber = member?.virtualCard.orEmpty()
        )
    }

    private fun ModuleDTO.toRewardLoyalty(member: Member?): RewardLoyalty {
        // Arguments are positional. With no member, the names and card become empty strings and
        // the balance becomes 0.
        return RewardLoyalty(
            member?.firstName ?: "",
            member?.lastName ?: "",
            member?.virtualCard ?: "",
            member?.loyaltyBalance ?: 0,
            items?.map {
                // Every item must be a RewardsItem; any other subtype throws ClassCastException
                // and stops the whole mapping.
                it as ModuleItemDTO.RewardsItem
                RewardItem(
                    name = it.description,
                    points = it.threshold.toInt(),
                    imageUrl = it.iconUrl
                )
            } ?: emptyList(),
            translations.getValue("ctaCopy"),
            translations.getValue("points"),
            translations.getValue("remainingPoints"),
            translations.getValue("title")
        )
    }

    private fun ModuleDTO.toDeliveryPartners(): ThirdPartyDelivery = ThirdPartyDelivery(
        title = translations.getValue("title"),
        subtitle = translations.getValue("subtitle"),
        deliveryPartners = items?.map {
            // Items must all be DeliverPartnerItem, or the cast throws. A null item list gives an
            // empty list of partners.
            it as ModuleItemDTO.DeliverPartnerItem
            DeliveryPartner(
                it.description,
                it.imageUrl,
                it.deeplinkUrl
            )
        } ?: emptyList()
    )

    private fun ModuleDTO.toLoggedOutCard(): LoggedOutCard = LoggedOutCard(
        title = translations.getValue("registerOrLogin"),
        imageUrl = images?.firstOrNull()?.url
    )

    private fun ModuleDTO.toInviteFriend() = InviteFriend(
        title = translations.getValue("title"),
        description = translations.getValue("subtitle")
    )

    /**
     * Any exception, such as a missing "title" or "subtitle", returns null, so mapNotNull leaves
     * this card out.
     */
    private fun ModuleDTO.toSubwaySeriesLearnMore(): SubwaySeriesLearnMore? = try {
        SubwaySeriesLearnMore(
            title = translations.getValue("title"),
            description = translations.getValue("subtitle"),
            imageUrl = images?.firstOrNull()?.url
        )
    } catch (e: Exception) {
        null
    }

    /**
     * "title" and "startOrder" are required, and the other labels default to null. For example,
     * images [static:a, carousel:b, carousel with no url, null] gives staticImageUrl a and images
     * [b]. A null images list gives a null static URL and an empty ArrayList.
     */
    private fun ModuleDTO.toMobileOrder(flow: MobileOrderFlow): MobileOrder = MobileOrder(
        title = translations.getValue("title"),
        pickUpFromLabel = translations.getOrDefault("pickUpFrom", null),
        pickUpTimeLabel = translations.getOrDefault("pickUpTime", null),
        startOrderLabel = translations.getValue("startOrder"),
        findingStoreLabel = translations.getOrDefault("findingStore", null),
        noStoreSelectedLabel = translations.getOrDefault("noStoreSelected", null),
        findStoreLabel = translations.getOrDefault("findStore", null),
        staticImageUrl = images?.find { it?.type == "static" }?.url,
        images = images?.filter { it?.type == "carousel" }
            ?.filterNotNull()
            ?.mapNotNull { it.url }
            ?.let { ArrayList(it) } ?: arrayListOf(),
        mobileOrderFlow = flow
    )
}
