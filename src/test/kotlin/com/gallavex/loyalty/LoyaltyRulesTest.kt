/*
 * Two rules behind the rewards pages are checked here: the order in which history sorts the
 * loyalty server's transactions, and how a squad lookup's outcome turns into the squad tile's
 * status and availability flag. The first test drives the stub loyalty server over HTTP with
 * OkHttp. It registers and activates a member, claims two codes, fetches the transactions and
 * sorts them with HistoryFirstComparator. The second test feeds hand-built Resource values
 * straight to SquadAvailabilityMapper.
 */
package com.gallavex.loyalty

import app.loyalty.model.SubSquad
import app.payment.resource.Resource
import app.transactions.model.TransactionPreview
import com.gallavex.core.network.HttpErrorBody
import com.gallavex.loyalty.rewardhistory.ui.HistoryFirstComparator
import com.gallavex.loyalty.rewards.domain.SquadAvailabilityMapper
import com.gallavex.testing.StubBackend
import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The rules the rewards pages rest on: the history order of the transactions the loyalty server
 * sends, and when the squad tile counts as available.
 */
class LoyaltyRulesTest {

    private val http = OkHttpClient()
    private val json = "application/json".toMediaType()

    /**
     * Runs the request synchronously, closes the response through use and parses the whole body as
     * JSON. The body is read with !!, so a response with no body throws.
     */
    private fun call(request: Request.Builder) =
        http.newCall(request.build()).execute().use { JsonParser.parseString(it.body!!.string()) }

    @Test
    fun historyOrdersTheServersTransactionsOldestFirst() {
        StubBackend.start()
        StubBackend.reset()
        val email = "history@example.com"
        call(Request.Builder().url("https://loyalty.example/tx-sub/registration").post(
            """{"email":"$email","password":"secret123","firstName":"Ann","countryId":826}""".toRequestBody(json)))
        // The activation path ends with the code the stub recorded for this e-mail. The
        // login.token of the reply is then sent as-is as the Authorization header of the later
        // calls.
        val token = call(Request.Builder().url("https://loyalty.example/tx-sub/registration/activation/${StubBackend.lastCode(email)}")
            .put("{}".toRequestBody(json))).asJsonObject.getAsJsonObject("login").get("token").asString
        for (code in listOf("1A2B-293A-3849-4758-5667", "2B3C-3A4B-495A-5869-6778")) {
            call(Request.Builder().url("https://loyalty.example/tx-sub/members/iou").header("Authorization", token)
                .post("""{"iou":"$code"}""".toRequestBody(json)))
            // Puts more than a second between the two claims before the transactions are listed.
            Thread.sleep(1100)
        }
        val sent = call(Request.Builder().url("https://loyalty.example/tx-sub/transactions?startDate=2020-01-01")
            .header("Authorization", token)).asJsonObject.getAsJsonArray("transactions")
            .map { Gson().fromJson(it, TransactionPreview::class.java) }

        val sorted = sent.sortedWith(HistoryFirstComparator())

        // The comparator reverses the two transactions the server sent: the second one sent comes
        // first.
        assertEquals(listOf(sent[1].transactionId, sent[0].transactionId), sorted.map { it.transactionId })
    }

    @Test
    fun squadTileAvailability() {
        // Reduces each mapped Resource to a status and data pair, so each case below is checked in
        // one comparison.
        fun map(resource: Resource<SubSquad>) = SquadAvailabilityMapper.apply(resource).let { it.status to it.data }
        val notInSquad = HttpErrorBody(404, null, null, "FWB:ENQUIRY:8", null)
        val otherError = HttpErrorBody(500, null, null, "FWB:ENQUIRY:1", null)

        // A successful lookup with null data still counts as available.
        assertEquals(Resource.Status.SUCCESS to true, map(Resource.success(null)))
        // An error carrying the 404 body with the not-in-squad code becomes SUCCESS with false:
        // the tile shows as not available, not as failed.
        assertEquals(Resource.Status.SUCCESS to false, map(Resource(Resource.Status.ERROR, null, Exception(), notInSquad)))
        // Any other error body, here a 500, stays ERROR with false.
        assertEquals(Resource.Status.ERROR to false, map(Resource(Resource.Status.ERROR, null, Exception(), otherError)))
        // With no connection, the tile is still treated as available.
        assertEquals(Resource.Status.SUCCESS to true, map(Resource(Resource.Status.NO_CONNECTION, null, Exception())))
    }
}
