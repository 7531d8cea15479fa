package com.gallavex.common.location

import app.repository.AppPreferences
import com.gallavex.profile_preferences.AuthScreens
import com.gallavex.subway.App
import com.gallavex.testing.Launcher
import com.gallavex.testing.Launcher.waitFor
import com.gallavex.testing.StubBackend
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Once a member is signed in where the CMS's feature flags turn data migration on, the app uploads the legacy data. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LegacyDataUploadTest {
    @Before fun setUp() { Launcher.prepare(); StubBackend.reset() }
    @After fun tearDown() { stopKoin() }

    private fun traderId() = GlobalContext.get().get<AppPreferences>().getPaymentMethod()!!.userId.toString()

    @Test
    fun signedInMemberIsUploadedToThePartnerGateway() {
        AuthScreens.member("ivy@example.com")
        // Row 0 of the picker: the United Kingdom, whose flags turn the migration on.
        Launcher.loginFromMore(Launcher.home(country = 0), "ivy@example.com", "Secret#123")
        waitFor { StubBackend.traderData("user/${traderId()}") != null }
        assertEquals("ivy@example.com", JsonParser.parseString(StubBackend.traderData("user/${traderId()}")).asJsonObject["email"].asString)
        assertTrue(StubBackend.traderData("history/${traderId()}") != null)
    }

    @Test
    fun whereTheFlagIsOffNothingIsUploaded() {
        AuthScreens.member("jo@example.com")
        Launcher.loginFromMore(Launcher.home(), "jo@example.com", "Secret#123")
        // France's flags leave the migration off: it counts as done and sends nothing.
        assertTrue(runBlocking { GlobalContext.get().get<MigrateUserDataUseCase>()() })
        assertNull(StubBackend.traderData("user/${traderId()}"))
    }
}
