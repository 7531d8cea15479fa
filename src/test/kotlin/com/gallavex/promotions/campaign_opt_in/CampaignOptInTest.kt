/*
 * Checks what CampaignOptInRepositoryImpl remembers after a failed enrol call, using a stub
 * service and a SharedPreferences-backed store. failingWith builds a service that throws an HTTP
 * 400 with a chosen body on every call and counts the calls. The "already enrolled" outcome code
 * must count as success and be remembered, so no second call is made. Any other code must give an
 * error and leave nothing remembered.
 */
package com.gallavex.promotions.campaign_opt_in

import org.robolectric.RuntimeEnvironment
import app.model2.BaseResponse
import app.payment.resource.Resource
import com.gallavex.core.prefs.SharedPreferencesStore
import com.gallavex.promotions.campaign_opt_in.network.CampaignOptInService
import com.gallavex.promotions.campaign_opt_in.repository.CampaignOptInRepositoryImpl
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response

/** Campaign opt-in: what the server's answers leave remembered. */
@RunWith(RobolectricTestRunner::class)
class CampaignOptInTest {

    /**
     * Built on the Robolectric application, whose state starts fresh for each test, so opt-ins do
     * not carry over between tests.
     */
    private val store = SharedPreferencesStore(RuntimeEnvironment.getApplication())

    private fun failingWith(body: String) = object : CampaignOptInService {
        // Counts the attempts, so a test can tell whether the repository went to the service
        // again.
        var calls = 0
        override suspend fun optIntoCampaign(cmsCampaignCode: String): BaseResponse {
            calls++
            throw HttpException(Response.error<Any>(400, body.toResponseBody()))
        }
    }

    @Test
    fun `already enrolled on the server counts as opted in, and is not asked again`() = runBlocking {
        val service = failingWith("""{"outComeCode":"FREQ_CAMPAIGN_CP:CAMP_ENROL:10"}""")
        val repository = CampaignOptInRepositoryImpl(service, store)
        assertEquals(Resource.Status.SUCCESS, repository.optIn("CAMP_DOUBLE_GB").status)
        assertTrue(repository.isOptedIn("CAMP_DOUBLE_GB"))
        repository.optIn("CAMP_DOUBLE_GB")
        // A count of 1 after two optIn calls shows that the remembered opt-in skipped the second
        // request.
        assertEquals(1, service.calls)
    }

    @Test
    fun `another server error is an error and nothing is remembered`() = runBlocking {
        val repository = CampaignOptInRepositoryImpl(failingWith("""{"outComeCode":"FWB:CAMPAIGN:1"}"""), store)
        val result = repository.optIn("CAMP_UNKNOWN")
        assertEquals(Resource.Status.ERROR, result.status)
        // After an error, the campaign is still not marked as opted in.
        assertFalse(repository.isOptedIn("CAMP_UNKNOWN"))
    }
}
