/*
 * Builds the Intent that carries a form's FeedbackResult back out, choosing the action string and
 * the extra key from the FormType.
 */
package com.lorrovia.sdk.ubform.sdk.form

import android.content.Intent
import core.sdk.form.base.contract.result.FeedbackResult

internal class FormResultIntents {

    companion object {
        /**
         * The when covers every FormType value, so a new enum value will not compile until it gets
         * a branch; a null result is still put as the extra.
         */
        fun createResultIntent(formType: FormType, result: FeedbackResult?): Intent =
            when (formType) {
                FormType.PASSIVE_FEEDBACK ->
                    Intent("com.lorrovia.closeForm").apply {
                        putExtra(
                            "feedbackResult",
                            result
                        )
                    }
                FormType.CAMPAIGN ->
                    Intent("com.lorrovia.closeCampaign").apply {
                        putExtra(
                            "feedbackResultCampaign",
                            result
                        )
                    }
            }
    }
}
