/*
 * Drives the squad use case end to end against the stub backend. Users are registered and
 * activated with plain HTTP calls to the stub's loyalty endpoints, and their login is written
 * where the app reads its signed-in user. Each use-case call runs through outcome, which pumps the
 * main looper until the LiveData reaches a final state. Order matters: the second signIn replaces
 * the stored user, so the join, lookup and leave calls act as the friend, not the owner.
 */
package com.gallavex.sub_squad.usecase

import androidx.lifecycle.LiveData
import app.api.dto.LoginResponseDTO
import app.payment.resource.Resource
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.testing.StubBackend
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The squad calls behind create, join by code and leave, from the use case the
 * squad screens share, through the app's repository and API to the stub server.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class SubSquadUseCaseTest {

    private val loyalty = "https://loyalty.example/tx-sub"

    /**
     * Sends a JSON body with the given method, fails with the method, URL and status on any
     * non-2xx answer, and parses the body as a JsonObject; `use` closes the response either way.
     */
    private fun send(method: String, url: String, body: String): JsonObject {
        val request = Request.Builder().url(url).method(method, body.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use {
            check(it.isSuccessful) { "$method $url: ${it.code}" }
            return Gson().fromJson(it.body!!.string(), JsonObject::class.java)
        }
    }

    /** A member signed up at the stub server, stored as the app stores its signed-in user. */
    private fun signIn(email: String) {
        send("POST", "$loyalty/registration", """{"email":"$email","password":"secret123","firstName":"Ann"}""")
        // Activation takes the code the stub recorded for this email; its answer's "login" object
        // carries the exp, masterToken and token fields copied below.
        val login = send("PUT", "$loyalty/registration/activation/${StubBackend.lastCode(email)}", "{}").getAsJsonObject("login")
        val user = LoginResponseDTO(expiration = login["exp"].asString, masterToken = login["masterToken"].asString,
            token = login["token"].asString)
        // Overwrites any earlier user under the same key, which is how the test switches from
        // owner to friend.
        GlobalContext.get().get<KeyValueStore>().putString("subway_user_details", Gson().toJson(user))
    }

    /** Runs the call off the main thread, as the view models do, and waits for its final state. */
    private fun <T> outcome(call: suspend () -> LiveData<Resource<T>>): Resource<T> {
        // One deadline covers both waits below, so a call has about 15 seconds in all to settle.
        val end = System.currentTimeMillis() + 15_000
        // Runs on the IO dispatcher so this thread stays free to pump the main looper while the
        // call works.
        val source = CoroutineScope(Dispatchers.IO).async { call() }
        while (!source.isCompleted) {
            check(System.currentTimeMillis() < end) { "no answer" }
            // Robolectric runs queued main-thread work only when the looper is idled on the test
            // thread, so any main-thread step the call waits on would otherwise never run.
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        var last: Resource<T>? = null
        // With no lifecycle owner the observer is active at once and receives the current value.
        source.getCompleted().observeForever { last = it }
        // LOADING and FETCHED count as interim; any other status, such as SUCCESS or ERROR, ends
        // the wait.
        while (last == null || last?.status == Resource.Status.LOADING || last?.status == Resource.Status.FETCHED) {
            check(System.currentTimeMillis() < end) { "no outcome: $last" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return last!!
    }

    @Test
    fun `a squad is created, joined by its code, not joined by a wrong one, and left`() {
        StubBackend.start()
        val useCase = GlobalContext.get().get<SubSquadUseCase>()
        // The nanoTime suffix gives each sign-up an email no other sign-up on the stub server has
        // used.
        signIn("owner-${System.nanoTime()}@example.com")
        val created = outcome { useCase.createSubSquad("Lunch club", true) { true } }
        assertEquals(Resource.Status.SUCCESS, created.status)
        // The created squad's groupUrn is the code the friend joins with below.
        val code = created.data!!.groupUrn

        signIn("friend-${System.nanoTime()}@example.com")
        // The wrong code is tried first, so the later success cannot come from a join that has
        // already happened.
        assertEquals(Resource.Status.ERROR, outcome { useCase.joinSquadGroup(true, "ZZZZZ9") { true } }.status)
        assertEquals(Resource.Status.SUCCESS, outcome { useCase.joinSquadGroup(true, code) { true } }.status)
        val squad = outcome { useCase.getSubSquad(true) { true } }
        // Two members: the owner who created the squad and the friend who joined it.
        assertEquals(2, squad.data?.groupMemberCount)

        assertEquals(Resource.Status.SUCCESS, outcome { useCase.leaveSquadGroup { true } }.status)
    }
}
