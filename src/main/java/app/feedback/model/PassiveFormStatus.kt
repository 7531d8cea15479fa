/*
 * Pairs a passive form's model with whether it is currently visible.
 */
package app.feedback.model

data class PassiveFormStatus(
    val formModel: com.lorrovia.sdk.ubform.sdk.form.model.FormModel,
    val isFormVisible: Boolean
)
