package com.lorrovia.sdk.ubform.sdk.form

import androidx.fragment.app.d_2

/**
 * Lets callers obtain the form's d_2 without knowing the implementing class.
 */
internal interface FormFragmentProvider {

    fun getFragment(): d_2
}
