/*
 * Tests MemberRepository.getMember under Robolectric against a stub backend, with dependencies
 * taken from the app's own Koin modules. Each test starts and resets the stub and starts a fresh
 * Koin graph, then stops Koin afterwards so the next test can start it again. signIn creates and
 * activates a member through the app's services and stores a session with a chosen expiry. The
 * tests then cover an expired session being renewed, a renewal the server rejects, and a server
 * error after a successful fetch.
 */
package app.connection.mapping.four

import android.app.Application
import app.api.MainApi
import app.api.dto.LoginResponseDTO
import app.api.dto.RegistrationDTO
import app.payment.resource.Resource
import app.repository.AppPreferences
import com.gallavex.repository.account.AccountService
import com.gallavex.subway.config.modules
import com.gallavex.testing.StubBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The member fetch the session rests on (token renewal, then the member from the loyalty server,
 * kept in the database), through the app's Koin graph against the stub backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MemberRepositoryTest {
    private lateinit var koin: Koin
    private val email = "sam@example.com"

    @Before
    fun start() {
        StubBackend.start()
        // Resetting after start gives each test an empty stub.
        StubBackend.reset()
        val context = RuntimeEnvironment.getApplication()
        val moduleList = modules("https://cms.example/")
        koin = startKoin {
            androidContext(context)
            modules(moduleList)
        }.koin
    }

    @After
    fun stop() {
        // startKoin throws if a global Koin is still running, so each test has to stop it.
        stopKoin()
    }

    /** Registers and activates a member on the server and stores its session, expiring as given. */
    private suspend fun signIn(expiration: String): LoginResponseDTO {
        // Registers the member; the stub keeps an activation code for this email, which lastCode
        // reads back next.
        koin.get<AccountService>().fetchAccount("en", RegistrationDTO(email = email, firstName = "Sam", password = "password1"))
        // login!! fails the test if activation returns no login.
        val login = koin.get<MainApi>().activateRegistration(StubBackend.lastCode(email)).await().login!!
        // The session keeps the server's tokens but uses the caller's expiry, so a test can make
        // it look expired or still valid.
        val session = LoginResponseDTO(expiration = expiration, masterToken = login.masterToken, token = login.token, userName = email)
        koin.get<AppPreferences>().setSession(session)
        return session
    }

    @Test
    fun expiredSessionIsRenewedBeforeTheMemberIsFetched() = runBlocking {
        // An expiry in the past makes the stored session look expired before the fetch.
        val session = signIn(expiration = "2020-01-01T00:00:00Z")
        // The stub now rejects the current tokens, so the fetch can only succeed after a renewal.
        StubBackend.expireTokens()

        val member = koin.get<MemberRepository>().getMember(forceRefresh = true)

        assertEquals(Resource.Status.SUCCESS, member.status)
        assertEquals(email, member.data?.email)
        // The token read back through getPaymentMethod differs from the one signed in with, so the
        // renewed token was stored.
        assertNotEquals(session.token, koin.get<AppPreferences>().getPaymentMethod()?.token)
    }

    @Test
    fun rejectedRenewalEndsTheSession() = runBlocking {
        // The stub never issued this master token, so renewing it is rejected.
        koin.get<AppPreferences>().setSession(
            LoginResponseDTO(expiration = "2020-01-01T00:00:00Z", masterToken = "unknown", token = "old", userName = email))

        assertEquals(Resource.Status.ERROR, koin.get<MemberRepository>().getMember(forceRefresh = true).status)
        // Nothing is read back after the rejection, so the stored session was cleared.
        assertNull(koin.get<AppPreferences>().getPaymentMethod())
    }

    @Test
    fun httpErrorCarriesTheServerOutcomeAndNoCachedMember() = runBlocking {
        // An expiry far in the future means no renewal is attempted, so the expired tokens reach
        // the server and come back as an HTTP error.
        signIn(expiration = "2100-01-01T00:00:00Z")
        val repository = koin.get<MemberRepository>()
        // This first fetch succeeds and stores the member in the database for the last assertion.
        assertEquals(Resource.Status.SUCCESS, repository.getMember(forceRefresh = true).status)
        StubBackend.expireTokens()

        val failed = repository.getMember(forceRefresh = true)

        assertEquals(Resource.Status.ERROR, failed.status)
        assertNull(failed.data)
        // The status code and outcome code are read from the error body that the stub server
        // returned.
        assertEquals(401, failed.httpErrorBody?.httpCodeError)
        assertEquals("FWB:AUTH:2", failed.httpErrorBody?.outcomeCode)
        // Without a forced refresh the member comes from the database, not the server.
        assertEquals(email, repository.getMember(forceRefresh = false).data?.email)
    }
}
