/*
 * Parcelable pair of a Play Store intent and whether it is available.
 */
package app.feedback.model

import android.content.Intent
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlayStoreInfo(
    val intent: Intent,
    val isAvailable: Boolean
) : Parcelable
