package core.sdk.form.base.contract

/**
 * The common type of the form's contracts.
 */
interface BaseContract
