/*
 * Converts loyalty members between three forms: the network MemberDTO, the domain Member and the
 * stored CustomerProfile. fromApi copies fields by name, lifts the nested gdpr consent flags onto
 * Member and builds promo groups through fromApiList. fromEntity and toEntity keep Member values
 * in ContactEntity and Location2 columns whose names differ from the values they hold, so the two
 * methods form a matched pair. Every public method returns null for null input.
 */
package app.mapper

import app.api.dto.MemberDTO
import app.api.dto.PromoGroupDTO
import app.catalog.ContactEntity
import app.catalog.CustomerProfile
import app.catalog.Location2
import app.loyalty.Member
import app.loyalty.PromoGroup

internal object CatalogMapper {
    /**
     * A null list gives null, but a null element is not dropped: it becomes a PromoGroup with all
     * four fields null. For example, [dto, null] maps to two PromoGroups, so list length and
     * positions match the DTO list.
     */
    private fun fromApiList(list: List<PromoGroupDTO?>?): List<PromoGroup>? {
        return list?.map {
            PromoGroup(
                endDate = it?.endDate,
                groupId = it?.groupId,
                name = it?.name,
                startDate = it?.startDate
            )
        }
    }

    /**
     * When memberDto.gdpr is null, channelApp, channelEmail, channelSMS, typeCompetitions,
     * typeNews and typeOffer all become null, while the other fields are still copied.
     */
    fun fromApi(memberDto: MemberDTO?): Member? {
        return if (memberDto == null) null else Member(
            birthDate = memberDto.birthDate,
            countryId = memberDto.countryId,
            email = memberDto.email,
            firstName = memberDto.firstName,
            lastName = memberDto.lastName,
            loyaltyBalance = memberDto.loyaltyBalance,
            mobileCountryCode = memberDto.mobileCountryCode,
            mobile = memberDto.mobile,
            postCode = memberDto.postCode,
            virtualCard = memberDto.virtualCard,
            channelApp = memberDto.gdpr?.channelApp,
            channelEmail = memberDto.gdpr?.channelEmail,
            channelSMS = memberDto.gdpr?.channelSMS,
            typeCompetitions = memberDto.gdpr?.typeCompetitions,
            typeNews = memberDto.gdpr?.typeNews,
            typeOffer = memberDto.gdpr?.typeOffer,
            promoGroup = fromApiList(list = memberDto.promoGroup)
        )
    }

    /**
     * Reads the column layout written by toEntity, for example birthDate from firstName, firstName
     * from addressLine1, postCode from lastName and channelApp from birthYear. Any change to one
     * mapping needs the matching change in toEntity, or saved members reload with values in the
     * wrong fields.
     */
    fun fromEntity(profile: CustomerProfile?): Member? {
        if (profile == null) {
            return null
        }
        // contact may be null; the Member is still built, with every contact-derived field null
        // and only promoGroup taken from items.
        val contact = profile.contact
        return Member(
            birthDate = contact?.firstName,
            countryId = contact?.titleId,
            email = contact?.email?.takeIf { it != "error@error.error" },
            firstName = contact?.addressLine1,
            lastName = contact?.addressLine2,
            loyaltyBalance = contact?.countryCode,
            mobileCountryCode = contact?.city,
            mobile = contact?.county,
            postCode = contact?.lastName,
            virtualCard = contact?.phone,
            channelApp = contact?.birthYear,
            channelEmail = contact?.birthMonth,
            channelSMS = contact?.birthDay,
            typeCompetitions = contact?.channelCode,
            typeNews = contact?.marketingOptIn,
            typeOffer = contact?.statusCode,
            promoGroup = profile.items?.map {
                // Inverts the Location2 layout from toEntity: postalCode→endDate, id→groupId,
                // street→name, city→startDate. A null element yields a PromoGroup with all fields
                // null.
                PromoGroup(
                    endDate = it?.postalCode,
                    groupId = it?.id,
                    name = it?.street,
                    startDate = it?.city
                )
            }
        )
    }

    /**
     * postcode and preferenceId are always written as null, and fromEntity reads neither column.
     */
    fun toEntity(member: Member?): CustomerProfile? {
        return member?.let {
            // When member.promoGroup is null, items is set to null rather than an empty list.
            CustomerProfile().apply {
                // fromEntity reads the placeholder email back as null, so a member saved without
                // an email reloads with null.
                contact = ContactEntity(
                    firstName = it.birthDate,
                    titleId = it.countryId,
                    // Placeholder address stored when the member has no e-mail
                    email = it.email ?: "error@error.error",
                    addressLine1 = it.firstName,
                    addressLine2 = it.lastName,
                    countryCode = it.loyaltyBalance,
                    city = it.mobileCountryCode,
                    postcode = null,
                    county = it.mobile,
                    lastName = it.postCode,
                    phone = it.virtualCard,
                    birthYear = it.channelApp,
                    birthMonth = it.channelEmail,
                    birthDay = it.channelSMS,
                    preferenceId = null,
                    channelCode = it.typeCompetitions,
                    marketingOptIn = it.typeNews,
                    statusCode = it.typeOffer
                )
                // Here the lambda parameter member is a PromoGroup and it is the Member. country
                // gets the member's raw email, which may be null and is not the placeholder. It is
                // copied into every Location2, and fromEntity never reads it.
                items = it.promoGroup?.map { member ->
                    Location2(
                        id = member?.groupId,
                        street = member?.name,
                        city = member?.startDate,
                        postalCode = member?.endDate,
                        country = it.email
                    )
                }
            }
        }
    }
}
