/*
 * Declares the persisted switches and values for the app, mostly as boolean setter and getter
 * pairs, plus registration flags and a form id. DefaultRemoteConfigManager writes every setter
 * here after a successful remote fetch. After a failed fetch it writes fixed fallbacks, and there
 * the new-home write is conditional.
 */
package com.gallavex.core.config

import com.gallavex.core.registration.RegistrationFlags

interface AppSettings {
    fun setShowCalories(isShowCalories: Boolean)
    fun isShowCalories(): Boolean

    fun setMealDeal(isMealDeal: Boolean)
    fun isMealDealStrikeThrough(): Boolean
    fun setMealDealStrikeThrough(isMealDealStrikeThrough: Boolean)

    fun setPromoStrikeThrough(isPromoStrikeThrough: Boolean)
    fun isPromoStrikeThrough(): Boolean
    fun setNewHome(isNewHome: Boolean)
    fun isNewHome(): Boolean
    fun setUseLottie(isUseLottie: Boolean)
    fun isUseLottie(): Boolean

    fun setSubwaySeriesDescriptions(isSubwaySeriesDescriptions: Boolean)
    fun isSubwaySeriesDescriptions(): Boolean

    fun setSubwaySeriesAutoSelect(isSubwaySeriesAutoSelect: Boolean)
    fun isSubwaySeriesAutoSelect(): Boolean

    /**
     * The registration flags are one object; SharedPreferencesAppSettings keeps them as a single
     * JSON string.
     */
    fun setRegistration(registration: RegistrationFlags)
    fun getRegistration(): RegistrationFlags

    fun setLorroviaFormId(lorroviaFormId: String)
    fun getLorroviaFormId(): String

    fun setReorder(isReorder: Boolean)
    fun isReorder(): Boolean
}
