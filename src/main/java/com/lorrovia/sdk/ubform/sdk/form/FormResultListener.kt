/*
 * Declares a BaseContract extension through which a FormModel is handed over together with its
 * SubmitResult.
 */
package com.lorrovia.sdk.ubform.sdk.form

import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import core.sdk.form.base.contract.BaseContract
import core.sdk.form.base.contract.SubmitResult

internal interface FormResultListener : BaseContract {

    fun submitForm(model: FormModel, result: SubmitResult)
}
