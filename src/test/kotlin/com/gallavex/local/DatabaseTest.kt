/*
 * Starts Koin with the app's modules for a test CMS URL and takes the Room DAOs from it. It writes
 * one member and one voucher tied to the same email, then reads the member back with its grouped
 * items. The body runs inside runBlocking so the DAO calls can be made from the test thread.
 */
package com.gallavex.local

import android.app.Application
import app.catalog.ContactEntity
import app.catalog.Location2
import com.gallavex.local.dao.OptionNutritionDao
import com.gallavex.local.dao.VoucherDao
import com.gallavex.subway.config.modules
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The Room database opened through the app's Koin graph: the member the session keeps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseTest {

    @After
    fun stop() {
        // Koin is stopped after each test, since startKoin fails while another Koin context is
        // still running.
        stopKoin()
    }

    @Test
    fun savedMemberReadsBackWithItsOwnFieldsAndPromoGroups() = runBlocking {
        val moduleList = modules("https://cms.example/")
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(moduleList)
        }.koin
        val email = "ann@example.com"
        // Every column a different value, so a value written to another column shows.
        val member = ContactEntity("1990-01-02", 3, email, "Ann", "Lee", 45, "+44", "07700900006", "SW1A 7AA",
            "635000000008", 9, 10, 11, 12, 13, 14, "2026-03-15", 16, "Squad 17", "2026-01-18")
        koin.get<OptionNutritionDao>().insertOptionNutrition(member)
        // The voucher carries the member's email, which is what links it to the member read back
        // below.
        koin.get<VoucherDao>().insertAllVouchers(listOf(Location2(21, "Friends", "2026-01-01", "2026-02-01", email)))

        val profile = koin.get<OptionNutritionDao>().getMember(email)!!
        // Comparing the Gson JSON checks every field at once, so a value stored in the wrong
        // column shows as a mismatch.
        assertEquals(Gson().toJson(member), Gson().toJson(profile.contact))
        // Only the linked voucher's id, 21, is checked.
        assertEquals(listOf(21), profile.items!!.map { it.id })
    }
}
