/*
 * Passes catalog and master-data requests straight to MainApi. Each method returns the call's
 * Deferred, except getDetails, which suspends. Tokens go through unchanged, with no "Bearer "
 * prefix.
 */
package app.payment.datasource

import app.api.MainApi
import app.content.dto.MasterContentDetail
import app.content.dto.UserOffers
import app.dto.AppVersionDTO
import app.dto.DetailedContentVersionDTO
import app.dto.MastersetupsDTO
import app.model2.CountryLanguagePair
import app.model2.Translation
import kotlinx.coroutines.Deferred

class CatalogRepository(private val apiService: MainApi)
{
    suspend fun getDetails(token: String?): List<AppVersionDTO>
    { return apiService.getMasterForceUpdates(token)
    }

    fun getAllItems(): Deferred<List<CountryLanguagePair>>
    { return apiService.getCountryLanguages()
    }
    /**
     * The spread operator forwards the ids as the API's own vararg, so a call with no ids forwards
     * an empty array.
     */
    fun getItemsByIds(vararg ids: Int?): Deferred<List<MasterContentDetail>>
    { return apiService.getMasterContents(*ids)
    }
    fun getSummary(fromVersionId: String?, toVersionId: String?): Deferred<List<MastersetupsDTO>>
    { return apiService.getMasterSetups(fromVersionId, toVersionId)
    }
    fun getStatus(token: String?, itemSearchI18nDTO: String?): Deferred<List<Translation>>
    { return apiService.getMasterTranslations(token, itemSearchI18nDTO)
    }
    fun getReceipt(auth: String?): Deferred<UserOffers>
    { return apiService.getMemberOffers(auth)
    }
    /**
     * The version ids are forwarded in from-then-to order, the same order getSummary uses.
     */
    fun getHistory(fromVersionId: String?, toVersionId: String?): Deferred<List<DetailedContentVersionDTO>>
    { return apiService.getContentVersions(fromVersionId, toVersionId)
    }
}
