/*
 * Tests the screenshot paint tool with native graphics, so pixels are really drawn and decoded. A
 * signed-in member opens the feedback form, rates it and opens the screenshot editor, a child
 * fragment of the dialog. The test draws a stroke, undoes it, draws a second stroke across the
 * canvas's vertical middle and confirms with Done. After the form is sent, the stored screenshot
 * is Base64-decoded into a bitmap. Two pixels are then checked against the accent colour: one on
 * the kept stroke and one where the undone stroke lay.
 */
package app.feedback.model

import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.MotionEvent
import android.widget.Button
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.net.URL
import java.util.Base64

/** The feedback form's screenshot paint tool (real pixels: native graphics). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenshotPaintTest {
    @Before fun setUp() { Launcher.remoteConfig("lorroviaFormID" to "app-feedback"); Launcher.prepare(); StubBackend.reset() }
    @After fun tearDown() { stopKoin() }

    /**
     * Reads the stub feedback server's stored submissions afresh on each call, so the waits below
     * see new entries.
     */
    private fun submissions() = JsonParser.parseString(URL("https://feedback.example/").readText())
        .asJsonObject.getAsJsonArray("submissions")

    /** The form's screenshot field opens the paint tool on the screen behind the form; what is painted (less what is undone) is sent. */
    @Test
    fun paintedScreenshotIsSentWithTheForm() {
        AuthScreens.member("gus@example.com")
        val home = Launcher.loginFromMore(Launcher.home(), "gus@example.com", "Secret#123")
        AuthScreens.moreRow(home, "Votre avis")
        waitFor { (home.supportFragmentManager.findFragmentByTag("FeedbackDialogFragment") as DialogFragment?)?.view != null }
        val dialog = home.supportFragmentManager.findFragmentByTag("FeedbackDialogFragment") as DialogFragment
        val form = dialog.requireView()
        (Launcher.find(form) { it is StarRatingBar } as StarRatingBar).getChildAt(4).performClick()
        Launcher.tap({ form }, "Screenshot")
        // The editor lives in the dialog's child fragment manager, not the activity's, so it is
        // looked up there.
        waitFor { dialog.childFragmentManager.findFragmentByTag("ScreenshotEditor")?.view != null }
        val editor = dialog.childFragmentManager.findFragmentByTag("ScreenshotEditor")!!.requireView()
        // Laying out the editor gives the canvas a real height, which both the second stroke and
        // the pixel row below divide by.
        Launcher.layOut(editor)
        // The canvas is matched by its class's simple name rather than by type.
        val canvas = Launcher.find(editor) { it.javaClass.simpleName == "StrokeView" }!!
        // Each stroke is a horizontal line at height y: down at x 100, move to 900, up at 900,
        // with zero times and meta state.
        fun stroke(y: Float) = listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 900f, MotionEvent.ACTION_UP to 900f)
            .forEach { (action, x) -> canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0)) }
        val undo = Launcher.find(editor) { it is Button && it.text == "Undo" }!!
        stroke(400f)
        // Undo is on after one stroke and off once it is undone, so a single undo clears the whole
        // history.
        assertTrue(undo.isEnabled)
        undo.performClick()
        assertFalse(undo.isEnabled)
        // The kept stroke runs through the canvas's vertical middle, which the image.height / 2
        // check targets.
        stroke(canvas.height / 2f)
        (Launcher.find(editor) { it is Button && it.text == "Done" }!!).performClick()
        waitFor { dialog.childFragmentManager.findFragmentByTag("ScreenshotEditor") == null }
        form.findViewById<android.view.View>(R.id.ub_form_send).performClick()
        waitFor { submissions().size() == 1 }
        // The stored "screenshot" field is a Base64 string of encoded image bytes, which
        // BitmapFactory turns back into pixels.
        val png = Base64.getDecoder().decode(submissions()[0].asJsonObject.getAsJsonObject("body")["screenshot"].asString)
        val image = BitmapFactory.decodeByteArray(png, 0, png.size)
        // The kept stroke shows in the form's accent colour across the middle; the undone one is gone.
        val accent = Color.parseColor("#F2B705")
        assertEquals(accent, image.getPixel(image.width / 2, image.height / 2))
        // The undone stroke's row is scaled from canvas to image height, multiplying before the
        // integer division: with a canvas 1600 tall and an image 800 tall, y 400 maps to row 200.
        assertNotEquals(accent, image.getPixel(image.width / 2, image.height * 400 / canvas.height))
    }
}
