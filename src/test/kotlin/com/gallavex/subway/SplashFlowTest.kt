package com.gallavex.subway

import android.Manifest
import android.location.Location
import android.location.LocationManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.countryselection.CountriesFragment
import com.gallavex.testing.StubBackend
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** S2 splash and S3 country picker, from the launcher activity against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SplashFlowTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Before
    fun setUp() {
        StubBackend.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.5; longitude = -0.12; time = 1 }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
    }

    private fun SplashActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.frame_container)

    private fun recycler(view: android.view.View): RecyclerView =
        (view as android.view.ViewGroup).let { group -> (0 until group.childCount).map(group::getChildAt).first { it is RecyclerView } } as RecyclerView

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    @Test
    fun firstStartSyncsCountriesAndOpensThePicker() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor { activity.shown() is CountriesFragment }
        val list = recycler(activity.shown()!!.requireView())
        waitFor { (list.adapter?.itemCount ?: 0) == 4 }
    }
}
