/*
 * Holds card form values. FromAjax defaults to true, and every other field must be passed, even if
 * as null.
 */
package app.payment.dto

data class CardValues(val CardNumber: String?,
                      val ExpMonth: String?,
                      val ExpYear: String?,
                      val FromAjax: Boolean? = true,
                      val RedirectUrl: String?,
                      val VerificationCode: String?)
