package app.feedback.model.util.image

import android.net.Uri

/**
 * Handed over with an image to save: told where the image was saved.
 */
interface ImageSaveCallback {
    fun onSaved(uri: Uri)
}
