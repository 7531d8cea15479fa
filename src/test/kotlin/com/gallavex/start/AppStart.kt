package com.gallavex.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.gallavex.testing.Launcher
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The README's start command (not part of the test run): starts the app's launcher activity under
 * Robolectric, with the stub backend of stubs/ running, and writes what the first screen shows (the country
 * picker after the start-up sync) to target/start/screen.png and target/start/texts.txt.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = com.gallavex.subway.App::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val launcher = try {
            Class.forName("com.gallavex.subway.SplashActivity").asSubclass(Activity::class.java)
        } catch (e: ClassNotFoundException) {
            fail("The launcher activity is not in the build yet (see README: files still out of the build)")
            return
        }
        // The stub backend, a granted location permission and a location fix, as on a device.
        Launcher.prepare()
        val activity = Robolectric.buildActivity(launcher).setup().get()
        // The first start ends on the country picker once the start-up sync has answered.
        Launcher.waitFor { (activity as FragmentActivity).supportFragmentManager.fragments.any { it.javaClass.simpleName == "CountriesFragment" } }
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        val root = activity.window.decorView.rootView
        val out = File("target/start").apply { mkdirs() }
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = mutableListOf<String>()
        collectTexts(root, texts)
        File(out, "texts.txt").writeText(texts.joinToString("\n", postfix = "\n"))
        println("First screen: ${activity.javaClass.name}\n" + texts.joinToString("\n"))
    }

    private fun collectTexts(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts)
    }
}
