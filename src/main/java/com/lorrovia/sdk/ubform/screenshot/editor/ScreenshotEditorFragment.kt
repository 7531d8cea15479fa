/*
 * Shows a dialog with a screenshot stretched to fill a frame, the paint tool's stroke view stacked
 * on top, and a row with undo and done beneath. The screenshot and form colours come only through
 * the arguments bundle set by newInstance, and both are read lazily during onCreateView. Done
 * draws the strokes onto a full-size copy of the screenshot, writes it as a PNG in the cache
 * directory, gives its URI to the listener and dismisses. Cancelling the dialog tells the listener
 * instead.
 */
package com.lorrovia.sdk.ubform.screenshot.editor

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import app.feedback.model.util.image.ImageSaveCallback
import com.lorrovia.sdk.ubform.R
import com.lorrovia.sdk.ubform.screenshot.paint.PaintEvent
import com.lorrovia.sdk.ubform.screenshot.paint.PaintTool
import com.lorrovia.sdk.ubform.screenshot.paint.StrokeView
import com.lorrovia.sdk.ubform.sdk.form.model.FormColors
import java.io.File

/**
 * The screenshot editor: the screenshot with the paint tool's stroke view over it, undo (as the tool's
 * action offers it) and done, which saves the painted screenshot and hands it to the [listener].
 */
class ScreenshotEditorFragment : DialogFragment(), ScreenshotEditorView {

    override var listener: ScreenshotListener? = null
    override var imageUri: Uri? = null
    /**
     * The !! makes a missing bitmap argument fail on first access, so the fragment must be created
     * through newInstance.
     */
    private val screenshot: Bitmap by lazy { requireArguments().getParcelable<Bitmap>(SCREENSHOT)!! }
    private val tool by lazy { PaintTool(requireArguments().getParcelable<FormColors>(COLORS)!!) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val canvas = FrameLayout(context)
        canvas.addView(ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_XY; setImageBitmap(screenshot) })
        // The cast assumes the tool's view is a StrokeView; both the undo button and done pass
        // this view on.
        val strokes = tool.createView(context) as StrokeView
        canvas.addView(strokes)
        // Emits a colour event carrying the form's accent colour to the tool's event subscribers.
        tool.eventStream.emit(PaintEvent.ColorEvent(tool.eventStream.colors.accent))
        val undo = Button(context).apply {
            setText(R.string.ub_screenshot_undo)
            // Undo starts disabled and appears only when the tool's action is DONE_AND_UNDO. The
            // undo listener set below turns it on or off.
            isEnabled = false
            visibility = if (tool.toolAction == ScreenshotAction.DONE_AND_UNDO) View.VISIBLE else View.GONE
            setOnClickListener { strokes.undo() }
        }
        tool.setUndoListener { undo.isEnabled = it }
        val done = Button(context).apply {
            setText(R.string.ub_screenshot_done)
            setOnClickListener { done(strokes) }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // A height of 0 with weight 1 gives the canvas all the height that the button row
            // leaves.
            addView(canvas, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(LinearLayout(context).apply { addView(undo); addView(done) })
        }
    }

    override fun onResume() {
        super.onResume()
        tool.onResume()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onCancel()
    }

    override fun onDestroyView() {
        tool.release()
        super.onDestroyView()
    }

    /** The screenshot with what was painted over it, in the screenshot's own size. */
    private fun done(strokes: View) {
        // copy returns a new mutable bitmap, so drawing on it leaves the bitmap shown in the image
        // view untouched.
        val painted = screenshot.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(painted)
        // Strokes are recorded in the stroke view's pixels, so they are scaled by bitmap size over
        // view size. For example, a 1080-wide screenshot shown 540 wide gives a scale of 2, so x
        // 100 lands at 200.
        canvas.scale(painted.width / strokes.width.toFloat(), painted.height / strokes.height.toFloat())
        // With nothing drawn, paintItem is null and the saved PNG is just the copied screenshot.
        tool.paintItem?.strokes?.forEach { (path, paint) -> canvas.drawPath(path, paint) }
        // The file name is fixed, so each save overwrites the previous one in the cache directory.
        saveScreenshot(File(requireContext().cacheDir, "screenshot.png"), painted, object : ImageSaveCallback {
            override fun onSaved(uri: Uri) {
                listener?.onImageSaved(uri)
                dismiss()
            }
        })
    }

    override fun saveScreenshot(file: File, bitmap: Bitmap, callback: ImageSaveCallback) {
        // use closes the stream once compress returns. PNG is lossless, so the quality value 100
        // has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // imageUri is set before the callback runs, on the same thread and after the file is
        // written.
        imageUri = Uri.fromFile(file)
        callback.onSaved(imageUri!!)
    }

    companion object {
        const val TAG = "ScreenshotEditor"
        private const val SCREENSHOT = "screenshot"
        private const val COLORS = "colors"

        /**
         * Both values go into the arguments bundle, which the lazy screenshot and tool fields read
         * back.
         */
        fun newInstance(screenshot: Bitmap, colors: FormColors) = ScreenshotEditorFragment().apply {
            arguments = Bundle().apply {
                putParcelable(SCREENSHOT, screenshot)
                putParcelable(COLORS, colors)
            }
        }
    }
}
