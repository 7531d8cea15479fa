package com.lorrovia.sdk.ubform.screenshot.editor

import android.graphics.Bitmap
import android.net.Uri
import app.feedback.model.base.BaseView
import app.feedback.model.util.image.ImageSaveCallback
import java.io.File

/**
 * Screenshot editor view, whose events go to a ScreenshotListener.
 */
interface ScreenshotEditorView : BaseView<ScreenshotListener> {
    /**
     * Save a screenshot bitmap.
     *
     * @param file     the file where the screenshot will be saved.
     * @param bitmap   the bitmap to save.
     * @param callback the callback handed over with the save.
     */
    fun saveScreenshot(file: File, bitmap: Bitmap, callback: ImageSaveCallback)

    /**
     * The image [Uri].
     */
    var imageUri: Uri?
}
