package com.lorrovia.sdk.ubform.sdk.form

import androidx.fragment.app.DialogFragment

/**
 * Lets callers obtain the form's DialogFragment without knowing the implementing class.
 */
interface FormFragmentProvider {

    fun getFragment(): DialogFragment
}
