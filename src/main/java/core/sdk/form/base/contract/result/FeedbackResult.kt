package core.sdk.form.base.contract.result

import core.sdk.form.base.contract.SubmitResult
import java.io.Serializable

/**
 * Carried by the form's close broadcast: which form closed and how.
 */
class FeedbackResult(val formId: String, val result: SubmitResult) : Serializable
