/*
 * Runs the feedback facade on a bare AppCompatActivity under a plain Application. It starts the
 * stub backend, listens for the local "com.lorrovia.closeForm" broadcast, asks FeedbackManager for
 * form "passive-7" and shows the fragment passed to onSubmit as a frameless dialog. The test then
 * checks that a star tap enables send, fills both text fields, sends, and pumps the main looper
 * until the close broadcast arrives. Finally it compares the stored submission's fields with the
 * expected JSON.
 */
package app.feedback.model

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.gallavex.testing.StubBackend
import com.lorrovia.sdk.ubform.R
import com.lorrovia.sdk.ubform.customViews.StarRatingBar
import com.lorrovia.sdk.ubform.sdk.form.FormFragmentProvider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedbackManagerTest {

    /** The More menu's feedback row: open the form through the facade, answer, send; the server stores it. */
    @Test
    fun formIsAnsweredAndSent() {
        // Started and then reset, so the stored submissions are empty and the single-entry check
        // below sees only this send.
        StubBackend.start()
        StubBackend.reset()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        val closed = mutableListOf<Intent>()
        // Collects close-form broadcasts: the wait loop stops at the first one, and the assertion
        // requires exactly one.
        LocalBroadcastManager.getInstance(activity).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                closed.add(intent)
            }
        }, IntentFilter("com.lorrovia.closeForm"))

        // The dialog is shown inside onSubmit under the tag that the lookup below uses.
        FeedbackManager.showFeedbackForm(activity)
        FeedbackManager.attachToFragments(fm)
        FeedbackManager.showFormById("passive-7", callback = object : FormCallback {
            override fun onSubmit(form: FormFragmentProvider) {
                form.getFragment().setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FeedbackDialogTheme)
                form.getFragment().show(fm, "FeedbackDialogFragment")
            }
            override fun onError(message: String?) {}
            override fun onClose() {}
        })
        // Robolectric's main looper runs posted work only when idled, so this lets the dialog
        // fragment get a view before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        val form = fm.findFragmentByTag("FeedbackDialogFragment")!!.requireView()
        val send = form.requireViewById<Button>(R.id.ub_form_send)
        // Disabled before the rating and enabled right after it, so the rating tap alone is what
        // enables send.
        assertFalse(send.isEnabled)
        (views(form).filterIsInstance<StarRatingBar>().single().getChildAt(3)).performClick()
        assertTrue(send.isEnabled)
        // Takes the first two EditTexts in depth-first order, comment then name; fewer than two
        // would throw on destructuring.
        val (comment, name) = views(form).filterIsInstance<EditText>().toList()
        comment.setText("Faster checkout")
        name.setText("Ana")
        send.performClick()

        // Polls for up to 15 seconds of wall time, sleeping 50 ms and idling the looper each
        // round, since the send finishes asynchronously and the broadcast is delivered only when
        // the looper runs.
        val deadline = System.currentTimeMillis() + 15000
        while (closed.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(1, closed.size)
        val stored = JSONObject(URL("https://feedback.example/").readText()).getJSONArray("submissions")
        assertEquals(1, stored.length())
        val body = stored.getJSONObject(0).getJSONObject("body")
        assertEquals("passive-7", body.getString("formId"))
        // The check compares serialised text, so keys, values and key order must all match;
        // tapping the star at index 3 gives the rating 4.
        assertEquals(
            JSONObject(mapOf("rating" to 4, "comment" to "Faster checkout", "name" to "Ana")).toString(),
            body.getJSONObject("fields").toString()
        )
    }

    /**
     * Lazily walks the tree depth-first, each parent before its children; a group with children A
     * and B yields the group, then A's subtree, then B's.
     */
    private fun views(view: View): Sequence<View> = sequenceOf(view) +
        if (view is ViewGroup) (0 until view.childCount).asSequence().flatMap { views(view.getChildAt(it)) } else emptySequence()
}
