/*
 * Defines the contract behind the feedback facade. A host attaches a FragmentManager, then starts
 * or shows forms by ID with an optional bitmap, options and callbacks. It also reads and writes
 * the passive form status, which pairs a form model with its visibility.
 */
package app.feedback.model

import android.content.Context
import android.graphics.Bitmap
import androidx.fragment.app.FragmentManager
import lorrovia.http.request.RequestSender
import app.feedback.model.service.SdkServiceBase

/**
 * La API interna para los servicios de feedback.
 */
interface FeedbackService : SdkServiceBase {
    fun attachTo(fragmentManager: FragmentManager)
    fun startForm(context: Context, formId: String?, requestSender: RequestSender?, formListener: FormDismissListener?)
    fun showForm(
        formId: String,
        bitmap: Bitmap?,
        options: com.lorrovia.sdk.ubform.sdk.form.model.FormOptions?,
        callback: FormCallback?
    )

    fun getPassiveStatus(): PassiveFormStatus
    fun setPassiveStatus(status: PassiveFormStatus)
}
