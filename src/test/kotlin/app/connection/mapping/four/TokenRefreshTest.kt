package app.connection.mapping.four

import android.widget.TextView
import app.repository.AppPreferences
import com.gallavex.profile_preferences.AuthScreens
import com.gallavex.profile_preferences.more.MoreFragment
import com.gallavex.subway.App
import com.gallavex.testing.Launcher
import com.gallavex.testing.Launcher.waitFor
import com.gallavex.testing.StubBackend
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Once the session's token expires, the next member fetch (the More menu's greeting) renews it first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class TokenRefreshTest {
    @Before fun setUp() { Launcher.prepare(); StubBackend.reset() }
    @After fun tearDown() { DateTimeUtils.setCurrentMillisSystem(); stopKoin() }

    private fun token() = GlobalContext.get().get<AppPreferences>().getPaymentMethod()?.token

    @Test
    fun expiredTokenIsRenewedBeforeTheMemberIsFetched() {
        AuthScreens.member("hal@example.com")
        val home = Launcher.loginFromMore(Launcher.home(), "hal@example.com", "Secret#123")
        val first = token()
        // An hour later: the server's tokens have expired, and the device's clock says so too.
        DateTimeUtils.setCurrentMillisOffset(3_600_000)
        StubBackend.expireTokens()
        Launcher.tab(home, "More")
        waitFor { AuthScreens.shown<MoreFragment>(home)?.view?.let { v -> AuthScreens.all<TextView>(v).any { it.text.contains("Ada") } } == true }
        assertNotEquals(first, token())
        // The renewed token is one the server accepts.
        assertEquals("hal@example.com", AuthScreens.storedMember()["email"].asString)
    }
}
