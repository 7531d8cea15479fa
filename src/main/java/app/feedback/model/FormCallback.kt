package app.feedback.model

/**
 * Interfaz de callback para recibir eventos del ciclo de vida del formulario.
 */
interface FormCallback {
    /**
     * onError may receive a null message, and implementations must handle that.
     */
    fun onSubmit(form: com.lorrovia.sdk.ubform.sdk.form.FormFragmentProvider)
    fun onError(message: String?)
    fun onClose()
}
