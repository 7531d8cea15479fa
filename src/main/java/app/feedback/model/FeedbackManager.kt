package app.feedback.model

import android.content.Context
import android.graphics.Bitmap
import androidx.fragment.app.FragmentManager
import lorrovia.http.request.RequestSender

/**
 * Provee una API simplificada y estática para interactuar con el SDK de Lorrovia.
 * Actúa como un fachado delgado que delega todas las operaciones al [FeedbackService].
 */
object FeedbackManager {

    // La instancia del servicio que hace todo el trabajo real.
    private val service: FeedbackService = SdkServiceFactory.createFeedbackService()

    /**
     * Inicia un formulario con el contexto de la aplicación.
     */
    fun showFeedbackForm(
        context: Context,
        formId: String? = null,
        requestSender: RequestSender? = null,
        formListener: FormDismissListener? = null
    ) {
        // The service is created on first access to FeedbackManager. Only the application context
        // is handed on, so no Activity reference is passed to it.
        service.startForm(context.applicationContext, formId, requestSender, formListener)
    }

    /**
     * Muestra un formulario específico por ID.
     */
    fun showFormById(
        formId: String,
        bitmap: Bitmap? = null,
        extraOptions: com.lorrovia.sdk.ubform.sdk.form.model.FormOptions? = null,
        callback: FormCallback?
    ) {
        // callback has no default, so callers must pass it, possibly as null.
        service.showForm(formId, bitmap, extraOptions, callback)
    }

    /**
     * Se conecta al FragmentManager indicado.
     */
    fun attachToFragments(fragmentManager: FragmentManager) {
        service.attachTo(fragmentManager)
    }
}
