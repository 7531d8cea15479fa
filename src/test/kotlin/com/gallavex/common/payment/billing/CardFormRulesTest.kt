/*
 * Builds ManageCardsViewModel from the app's Koin modules, pointed at a test CMS URL, and checks
 * the card form's rules. These cover number validity, scheme detection from the leading digits,
 * expiry and CVV formats, and the combined formValid flag. Setup starts Koin, stores translations
 * in EventRepository, and only then fetches the view model with the parameter false. Expiry
 * strings are built relative to the current year, so the cases keep their meaning as time passes.
 */
package com.gallavex.common.payment.billing

import android.app.Application
import com.gallavex.remote_order.manage_cards.presentation.ManageCardsViewModel
import app.repository.EventRepository
import com.gallavex.subway.di.getModules
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Calendar

/** The card form's rules on the saved-cards screen's view model, as the app's Koin builds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardFormRulesTest {
    private lateinit var vm: ManageCardsViewModel
    private val now = Calendar.getInstance()
    /**
     * Gives MM/YY with two-digit fields: month 3 one year ahead is "03/" plus the last two digits
     * of next year; % 100 keeps the year to two digits.
     */
    private fun expiry(month: Int, yearsAhead: Int) = "%02d/%02d".format(month, (now.get(Calendar.YEAR) + yearsAhead) % 100)

    @Before
    fun setUp() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(getModules().withBaseUrl(url = "https://cms.example/"))
        }
        // As after the start-up sync: translations stored.
        GlobalContext.get().get<EventRepository>().storeValues("", "", emptyMap())
        // parametersOf(false) supplies the view model's constructor argument through Koin.
        vm = GlobalContext.get().get { parametersOf(false) }
    }

    @After fun tearDown() { stopKoin() }

    @Test
    fun cardNumberNeedsAKnownSchemeAndTheChecksum() {
        // The first two pass the checksum and are a known scheme; changing the last digit breaks
        // the checksum, and the 6011 number passes the checksum but is refused as an unknown
        // scheme.
        assertTrue(vm.isCardNumberValid("4111111111111111"))
        assertTrue(vm.isCardNumberValid("2221000000000009"))
        assertFalse(vm.isCardNumberValid("4111111111111112"))
        assertFalse(vm.isCardNumberValid("6011111111111117"))
        // The test-card rule belongs to the "uat" build only.
        assertFalse(vm.isCardNumberValid("1234901012345678"))
    }

    @Test
    fun cardTypeFromTheFirstDigits() {
        // A leading 4 gives VISA and 222100 gives MASTERCARD, while 272100 falls outside the range
        // the model treats as Mastercard.
        vm.detectCardType("4111111")
        assertEquals(CardType.VISA, vm.cardType.value)
        vm.detectCardType("222100")
        assertEquals(CardType.MASTERCARD, vm.cardType.value)
        vm.detectCardType("272100")
        assertEquals(CardType.UNKNOWN, vm.cardType.value)
    }

    @Test
    fun expiryAndCvv() {
        // A leading space and spaces around the slash are accepted. A past month, month 13, 21
        // years ahead and a missing slash are all refused.
        assertTrue(vm.isExpiryValid(" " + expiry(12, 1).replace("/", " / ")))
        assertFalse(vm.isExpiryValid(expiry(1, -1)))
        assertFalse(vm.isExpiryValid(expiry(13, 1)))
        assertFalse(vm.isExpiryValid(expiry(1, 21)))
        assertFalse(vm.isExpiryValid(expiry(12, 1).replace("/", "")))
        // Exactly three digits pass; two digits or a letter fail.
        assertTrue(vm.isCvvValid("123"))
        assertFalse(vm.isCvvValid("12"))
        assertFalse(vm.isCvvValid("12a"))
    }

    @Test
    fun formIsValidOnlyWithAllThreeFields() {
        // formValid is observed so that it stays active while the three inputs change.
        vm.formValid.observeForever {}
        vm.cardNumber.value = "4111111111111111"
        vm.expiryDate.value = expiry(12, 1)
        vm.cvv.value = "12"
        // validateCvv runs after each CVV change; with a two-digit CVV the form stays invalid even
        // though the number and expiry are good.
        vm.validateCvv()
        assertFalse(vm.formValid.value!!)
        vm.cvv.value = "123"
        vm.validateCvv()
        assertTrue(vm.formValid.value!!)
    }
}
