package app.feedback.sdk.model.form

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The screen image handed to the form with [app.feedback.model.FeedbackManager.showFormById].
 */
@Parcelize
class Screenshot(val bitmap: Bitmap) : Parcelable
