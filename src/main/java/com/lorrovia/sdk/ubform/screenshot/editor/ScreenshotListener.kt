/*
 * Callbacks for a screenshot flow: image selection, loading, saving and sharing by Uri, progress,
 * form model changes and cancel. Selecting and loading may throw FileNotFoundException, and saving
 * may throw IOException.
 */
package com.lorrovia.sdk.ubform.screenshot.editor

import android.net.Uri
import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import java.io.FileNotFoundException
import java.io.IOException

interface ScreenshotListener {
    @Throws(FileNotFoundException::class)
    fun onImageSelected(uri: Uri)
    fun onProgress(currentProgress: Int)
    fun onFormModelChanged(formModel: FormModel)
    fun onCancel()
    @Throws(FileNotFoundException::class)
    fun onImageLoaded(uri: Uri)
    @Throws(IOException::class)
    fun onImageSaved(uri: Uri)
    fun onImageShared(uri: Uri)
}
