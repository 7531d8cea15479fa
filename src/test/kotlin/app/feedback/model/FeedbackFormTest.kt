/*
 * Signs a member in from the More menu, opens the feedback form from its row, rates it, types a
 * comment and sends it, then reads what the stub feedback server stored. The remote
 * configuration's form id is set before the app is prepared, and the stub backend is reset so that
 * this one send is what brings the stored count to one. Each step that depends on the dialog
 * appearing, the send button turning on, the upload or the form closing is polled with waitFor.
 */
package app.feedback.model

import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.gallavex.profile_preferences.AuthScreens
import com.gallavex.subway.App
import com.gallavex.testing.Launcher
import com.gallavex.testing.Launcher.waitFor
import com.gallavex.testing.StubBackend
import com.google.gson.JsonParser
import com.lorrovia.sdk.ubform.R
import com.lorrovia.sdk.ubform.customViews.StarRatingBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URL

/** The More menu's feedback row (on once the remote configuration names a form) opens the form; it is answered and sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class FeedbackFormTest {
    @Before fun setUp() { Launcher.remoteConfig("lorroviaFormID" to "app-feedback"); Launcher.prepare(); StubBackend.reset() }
    @After fun tearDown() { stopKoin() }

    /**
     * Reads the stub server's store over HTTP on every call, so each waitFor poll sees new
     * entries; the "submissions" array holds one object per sent form, each with a "body".
     */
    private fun submissions() = JsonParser.parseString(URL("https://feedback.example/").readText())
        .asJsonObject.getAsJsonArray("submissions")

    @Test
    fun answeredFormReachesTheFeedbackServer() {
        AuthScreens.member("flo@example.com")
        val home = Launcher.loginFromMore(Launcher.home(), "flo@example.com", "Secret#123")
        AuthScreens.moreRow(home, "Votre avis")
        // The dialog is found by its tag, and the wait also requires its view, so it has been
        // created and not only added.
        waitFor { (home.supportFragmentManager.findFragmentByTag("FeedbackDialogFragment") as DialogFragment?)?.view != null }
        val form = home.supportFragmentManager.findFragmentByTag("FeedbackDialogFragment")!!.requireView()
        (Launcher.find(form) { it is StarRatingBar } as StarRatingBar).getChildAt(3).performClick()
        AuthScreens.all<EditText>(form).first().setText("More sauces")
        // The send button starts disabled until the form is answered, so the click waits for it to
        // turn on.
        waitFor { form.findViewById<android.view.View>(R.id.ub_form_send).isEnabled }
        form.findViewById<android.view.View>(R.id.ub_form_send).performClick()
        waitFor { submissions().size() == 1 }
        // The first stored body carries the form id from the remote configuration and the typed
        // text under fields.comment.
        val sent = submissions()[0].asJsonObject.getAsJsonObject("body")
        assertEquals("app-feedback", sent["formId"].asString)
        assertEquals("More sauces", sent.getAsJsonObject("fields")["comment"].asString)
        // The form closes once the server has it.
        waitFor { home.supportFragmentManager.findFragmentByTag("FeedbackDialogFragment") == null }
    }
}
