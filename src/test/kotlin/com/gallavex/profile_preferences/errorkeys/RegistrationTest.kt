/*
 * The 2022 registration form is checked, switched on through remote configuration before the app
 * is prepared. The register helper opens the form from the More tab's sign-in prompt and fills in
 * first name, e-mail and password. It picks the last contact-preference option, ticks the terms
 * and submits. With a fresh address the app moves on to the verification screen and the stub has a
 * code to mail. With an address already registered, the server's error shows under the e-mail
 * field, the form stays open and no new code is recorded.
 */
package com.gallavex.profile_preferences.errorkeys

import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import com.gallavex.profile_preferences.AuthScreens
import com.gallavex.profile_preferences.databinding.FragmentRegisterBinding
import com.gallavex.profile_preferences.verify_account.presentation.VerifyAccountFragment
import com.gallavex.subway.AuthActivity
import com.gallavex.subway.App
import com.gallavex.testing.Launcher
import org.koin.core.context.stopKoin
import com.gallavex.testing.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** With the 2022 form on, the sign-in prompt's register button opens it; it validates and registers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class RegistrationTest {
    @Before fun setUp() {
        // The 2022 form, as the remote configuration turns it on.
        Launcher.remoteConfig("registration" to """{"is2022RegistrationScreenEnabled":true,"isConfirmationEnabled":false,"isPostcodeEnabled":false,"phoneNumberState":0,"isLastNameEnabled":false,"idCodeMandatory":true,"firstNameMandatory":true,"lastNameMandatory":true,"profileAgeMinimum":1,"profileAgeMandatory":true}""")
        Launcher.prepare()
        StubBackend.reset()
    }
    @After fun tearDown() { stopKoin() }

    private fun register(email: String): AuthActivity {
        val activity = AuthScreens.openAuth(Launcher.home(), register = true)
        val screen = AuthScreens.waitForScreen<RegistrationFragment>(activity)
        val b = FragmentRegisterBinding.bind(screen.requireView())
        AuthScreens.all<EditText>(b.firstNameInput).first().setText("Di")
        AuthScreens.all<EditText>(b.emailInput).first().setText(email)
        AuthScreens.all<EditText>(b.passwordInput).first().setText("Secret#123")
        // The last radio button of the contact-preference view is the choice made for every
        // registration here.
        AuthScreens.all<RadioButton>(b.contactPreferenceView).last().performClick()
        AuthScreens.all<CheckBox>(b.termsAndConditionsCheckbox).first().performClick()
        // With a condition that is already true, this idles the main looper once and returns,
        // letting the field changes settle before submitting.
        AuthScreens.waitFor { true }
        b.submitButton.performClick()
        return activity
    }

    @Test
    fun validFormRegistersAndOpensActivation() {
        val activity = register("di@example.com")
        AuthScreens.waitForScreen<VerifyAccountFragment>(activity)
        // A code stored for the address means the stub took the registration and has an activation
        // mail for it.
        assertNotNull(StubBackend.lastCode("di@example.com"))
    }

    @Test
    fun registeredEmailIsRefused() {
        // Registers and activates the address first, so the form's registration below hits an
        // existing account.
        AuthScreens.member("di@example.com")
        val code = StubBackend.lastCode("di@example.com")
        val activity = register("di@example.com")
        // The server's code maps to the e-mail field: its translated error shows there, not in a dialog.
        val email = FragmentRegisterBinding.bind(AuthScreens.current(activity)!!.requireView()).emailInput
        AuthScreens.waitFor("the e-mail error") { email.binding.titleView.visibility == android.view.View.VISIBLE }
        assertEquals("Cette adresse e-mail n'est pas valide ou est déjà enregistrée.", email.binding.titleView.text.toString())
        // The refusal keeps the registration form as the current screen.
        assertTrue(AuthScreens.current(activity) is RegistrationFragment)
        // The stub's last code for the address is unchanged, so the refused attempt produced no
        // new activation code.
        assertEquals(code, StubBackend.lastCode("di@example.com"))
    }
}
