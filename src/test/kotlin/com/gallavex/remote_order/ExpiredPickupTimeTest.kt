package com.gallavex.remote_order

import android.view.View
import android.widget.TextView
import app.repository.CartRepository
import app.repository.LocationRepository
import com.gallavex.common.base.BaseActivity
import com.gallavex.subway.App
import com.gallavex.subway.R
import com.gallavex.testing.Launcher
import com.gallavex.testing.Launcher.waitTimed
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Pickup-time rule: a basket whose pickup time has passed is refused on validation (ORDR-3000); the dialog's change button drops basket and store. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ExpiredPickupTimeTest {
    @Before fun setUp() { Launcher.prepare() }
    @After fun tearDown() { stopKoin() }

    @Test
    fun expiredPickupTimeDialogResetsTheOrder() {
        val (home, menu) = OrderScreens.addHamSub()
        // The menu shows the basket's total once its check of the basket has answered; an hour later,
        // the stored basket's pickup time has passed when the menu shows again.
        OrderScreens.basketBar(menu)
        val cart = OrderScreens.basket()!!.apply { preOrder!!.expectedReadyTime = DateTime.now().minusHours(1).toString(); validatedOrder = null }
        GlobalContext.get().get<CartRepository>().setCart(cart)
        Launcher.back(home)
        val dialog = Launcher.authPrompt(home)
        assertEquals("Unfortunately this pickup time is no longer available.", dialog.findViewById<TextView>(R.id.title).text.toString())
        dialog.findViewById<View>(R.id.ok_btn).performClick()
        waitTimed { OrderScreens.basket() == null }
        assertNull(GlobalContext.get().get<LocationRepository>().getSelectedLocation())
        assertEquals(false, (home as BaseActivity).dialogShower.dialog?.isShowing == true)
    }
}
