package com.gallavex.profile_preferences

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.gallavex.common.base.BaseActivity
import com.gallavex.subway.AuthActivity
import com.gallavex.subway.HomeActivity
import com.gallavex.testing.Launcher
import androidx.databinding.DataBindingUtil
import com.gallavex.profile_preferences.databinding.FragmentLoginBinding
import com.gallavex.profile_preferences.databinding.FragmentVerifyAccountBinding
import com.gallavex.profile_preferences.login.presentation.LoginFragment
import com.gallavex.profile_preferences.verify_account.presentation.VerifyAccountFragment
import com.gallavex.testing.StubBackend
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowLooper
import app.repository.AppPreferences
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL

/**
 * What the auth and profile tests share: the auth host reached from the launcher's home screen (More tab,
 * sign-in prompt), the More menu's rows, members made at the stub server.
 */
object AuthScreens {

    /** The More tab's sign-in prompt, then its log-in (or register) button: the auth host the app starts. */
    fun openAuth(home: HomeActivity, register: Boolean = false): AuthActivity {
        Launcher.tab(home, "More")
        Launcher.authPrompt(home).findViewById<View>(
            if (register) com.gallavex.common.ViewIds.registerButton else com.gallavex.common.ViewIds.loginButton).performClick()
        return Launcher.follow(home, AuthActivity::class.java)
    }

    /** On the login screen: e-mail and password, then the code the server mails, as Launcher.login does. */
    fun logInWithCode(auth: AuthActivity, email: String, password: String = "Secret#123") {
        val login = DataBindingUtil.bind<FragmentLoginBinding>(waitForScreen<LoginFragment>(auth).requireView())!!
        login.emailInput.setText(email)
        login.passwordInput.setText(password)
        login.loginButton.performClick()
        val verify = DataBindingUtil.bind<FragmentVerifyAccountBinding>(waitForScreen<VerifyAccountFragment>(auth).requireView())!!
        verify.codeInput.setText(StubBackend.lastCode(email))
        verify.submitButton.performClick()
    }

    /** Opens the More tab and taps the menu row titled [title] (the stub CMS's French texts). */
    fun moreRow(home: HomeActivity, title: String) {
        Launcher.tab(home, "More")
        var row: View? = null
        val more = { shown<com.gallavex.profile_preferences.more.MoreFragment>(home)?.view }
        try { waitFor("the row $title") {
            val list = shown<com.gallavex.profile_preferences.more.MoreFragment>(home)?.view
                ?.let { all<androidx.recyclerview.widget.RecyclerView>(it).firstOrNull() }
            row = list?.let { l ->
                (0 until (l.adapter?.itemCount ?: 0)).asSequence().map { l.scrollToPosition(it); with(Launcher) { l.row(it) } }
                    .firstOrNull { r -> all<TextView>(r).any { it.text.toString() == title } }
            }
            row != null
        } } catch (e: AssertionError) {
            throw AssertionError("${e.message}; shown: ${more()?.let { v -> all<TextView>(v).map { it.text } + all<androidx.recyclerview.widget.RecyclerView>(v).map { it.adapter?.itemCount } }}")
        }
        row!!.performClick()
    }

    /** Runs the main looper until [done] holds (background calls post back to it), up to 60 s. */
    fun waitFor(what: String = "the screen", done: () -> Boolean) {
        // Counted in steps, as Launcher.waitFor: a slower machine waits as many device steps.
        var steps = 3_000
        while (true) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            if (steps-- <= 0) throw AssertionError("Timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    fun current(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.fragments.lastOrNull { it.isAdded && it.view != null }

    /** The shown fragment of type [T], among the activity's fragments and theirs (tabs). */
    inline fun <reified T : Fragment> shown(activity: FragmentActivity): T? =
        fragments(activity.supportFragmentManager).lastOrNull { it is T && it.isAdded && it.view != null } as T?

    fun fragments(fm: androidx.fragment.app.FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + (if (it.isAdded) fragments(it.childFragmentManager) else emptyList()) }

    inline fun <reified T : Fragment> waitForScreen(activity: FragmentActivity): T {
        try {
            waitFor(T::class.java.simpleName) { current(activity) is T }
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}; shown: ${activity.supportFragmentManager.fragments.map { it.javaClass.simpleName }}")
        }
        return current(activity) as T
    }

    /** The text fields of a screen, in layout order. */
    fun fields(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { fields(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The views of type [T] under [view], in layout order. */
    inline fun <reified T : View> all(view: View): List<T> = all(view, T::class.java)

    fun <T : View> all(view: View, type: Class<T>): List<T> =
        (if (type.isInstance(view)) listOf(type.cast(view)) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it), type) } else emptyList())

    /** The title of the dialog the host shows (BaseFragment.showSuccessModal), or null. */
    fun dialogTitle(activity: FragmentActivity): String? {
        val dialog = (activity as BaseActivity).dialogShower.dialog?.takeIf { it.isShowing } ?: return null
        return dialog.findViewById<TextView>(com.gallavex.common.R.id.title)?.text?.toString()
    }

    /**
     * A member signed up at the stub loyalty server, activated with its mailed code if [activate]. Every
     * consent flag is sent, as the app's registration sends them (the profile takes a missing SMS flag
     * as chosen and then wants a phone number before it saves a name).
     */
    fun member(email: String, password: String = "Secret#123", activate: Boolean = true) {
        call("POST", "/tx-sub/registration",
            """{"email":"$email","password":"$password","firstName":"Ada","lastName":"Lee","countryId":826,"channelApp":0,"channelEmail":1,"channelSMS":0,"typeCompetitions":0,"typeNews":0,"typeOffer":0}""")
        if (activate) call("PUT", "/tx-sub/registration/activation/${StubBackend.lastCode(email)}", "{}")
    }

    /** The member as the stub server holds it (GET /tx-sub/members with the stored access token). */
    fun storedMember(): JsonObject {
        val c = URL("https://loyalty.example/tx-sub/members").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", GlobalContext.get().get<AppPreferences>().getPaymentMethod()!!.token)
        return JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject
    }

    private fun call(method: String, path: String, body: String): String {
        val c = URL("https://loyalty.example$path").openConnection() as HttpURLConnection
        c.requestMethod = method
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(body.toByteArray()) }
        check(c.responseCode == 200) { "$method $path: ${c.responseCode}" }
        return c.inputStream.bufferedReader().readText()
    }
}
