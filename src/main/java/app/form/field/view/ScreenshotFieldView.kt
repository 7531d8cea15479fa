/*
 * Shows a screenshot field as a preview and an edit button. The button opens the editor dialog on
 * the field's screenshot, or on a capture of the activity window when the field has none. The
 * editor's saved file is decoded back into the field's value through the presenter.
 */
package app.form.field.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.feedback.sdk.model.form.Screenshot
import app.form.field.ScreenshotPresenter
import app.form.field.contract.FieldViewContract
import app.form.field.view.base.FormFieldView
import com.lorrovia.sdk.ubform.screenshot.editor.ScreenshotEditorFragment
import com.lorrovia.sdk.ubform.screenshot.editor.ScreenshotListener
import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import java.io.File

/**
 * The screenshot field: a preview and a button that opens the paint editor on the screenshot (the screen
 * behind the form when none was handed to the form). What the editor saves becomes the field's value.
 */
internal class ScreenshotFieldView(context: Context, presenter: ScreenshotPresenter) :
        FormFieldView<ScreenshotPresenter>(context, presenter), FieldViewContract, ScreenshotListener {

    /**
     * adjustViewBounds keeps the image's aspect ratio while its height is capped at 400 pixels.
     */
    private val preview = ImageView(context).apply { adjustViewBounds = true; maxHeight = 400 }

    override fun show() {
        fieldRootView.orientation = VERTICAL
        fieldRootView.addView(preview)
        fieldRootView.addView(Button(context).apply {
            text = fieldPresenter.title
            setOnClickListener { edit() }
        })
        refreshView()
    }

    override fun refreshView() {
        preview.setImageBitmap(fieldPresenter.screenshot?.bitmap)
    }

    private fun edit() {
        // Throws IllegalStateException unless this view sits inside a fragment. The editor is
        // shown in that fragment's child fragment manager, with this view as its listener.
        val form = FragmentManager.findFragment<Fragment>(this)
        val shot = fieldPresenter.screenshot?.bitmap ?: screen(form)
        // The question's form model must be set, since its colors are read here.
        ScreenshotEditorFragment.newInstance(shot, fieldPresenter.question.model.colors)
            .also { it.listener = this }
            .show(form.childFragmentManager, ScreenshotEditorFragment.TAG)
    }

    /** The host screen as it shows behind the form. */
    private fun screen(form: Fragment): Bitmap {
        val screen = form.requireActivity().window.decorView
        // Draws the decor view into a bitmap of its current size. A window not yet laid out has a
        // width or height of 0, and createBitmap throws for that.
        return Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888).also { screen.draw(Canvas(it)) }
    }

    override fun onImageSaved(uri: Uri) {
        // The editor's URI must carry a file path. setValue marks the field answered and has the
        // page recheck validity before the preview is redrawn.
        val png = File(uri.path!!).readBytes()
        fieldPresenter.setValue(Screenshot(BitmapFactory.decodeByteArray(png, 0, png.size)))
        refreshView()
    }

    override fun onImageSelected(uri: Uri) {}

    override fun onProgress(currentProgress: Int) {}

    override fun onFormModelChanged(formModel: FormModel) {}

    override fun onCancel() {}

    override fun onImageLoaded(uri: Uri) {}

    override fun onImageShared(uri: Uri) {}
}
