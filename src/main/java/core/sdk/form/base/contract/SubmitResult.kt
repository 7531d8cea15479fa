package core.sdk.form.base.contract

/**
 * How the user left a form: sent, or closed without sending.
 */
enum class SubmitResult {
    SUBMITTED,
    CANCELED
}
