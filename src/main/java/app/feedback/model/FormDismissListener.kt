/*
 * Single-method callback that is invoked when a feedback form is dismissed.
 */
package app.feedback.model

interface FormDismissListener {
    fun onDismiss()
}
