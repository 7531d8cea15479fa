/*
 * Enumerates the two form kinds, each holding a private string value.
 */
package com.lorrovia.sdk.ubform.sdk.form

internal enum class FormType(private val value: String) {
    PASSIVE_FEEDBACK("passiveFeedback"),
    CAMPAIGN("campaign");
}
