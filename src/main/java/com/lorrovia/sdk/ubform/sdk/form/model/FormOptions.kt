package com.lorrovia.sdk.ubform.sdk.form.model

/**
 * Extra options for showing a form; callers pass none.
 */
class FormOptions
