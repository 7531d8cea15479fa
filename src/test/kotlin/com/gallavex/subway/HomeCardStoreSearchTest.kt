package com.gallavex.subway

import app.connection.mapping.one.LocationUseCase
import app.repository.LocationRepository
import com.gallavex.testing.Launcher
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The order card's store search when a new home screen checks while an earlier one's search is out (own JVM). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class HomeCardStoreSearchTest {

    @Before
    fun setUp() = Launcher.prepare()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aHomeCheckingDuringAnotherHomesSearchGetsItsStore() {
        Launcher.home()
        val koin = GlobalContext.get()
        // Each home screen's card gets its own use case, over the one stored selection.
        val replaced = koin.get<LocationUseCase>()
        val shown = koin.get<LocationUseCase>()
        val paris = LatLng(48.87, 2.35)
        runBlocking(Dispatchers.IO) {
            val search = async { replaced.getUpdatedStoreState(paris) }
            // The search is out once its session time is saved (before it asks the server).
            while (koin.get<LocationRepository>().getSessionTimestamp() == null) yield()
            val store = shown.getUpdatedStoreState(paris).store
            assertNotNull(store)
            assertEquals(search.await().store!!.dto!!.locationId, store!!.dto!!.locationId)
        }
    }
}
