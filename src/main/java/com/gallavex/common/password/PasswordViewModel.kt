package com.gallavex.common.password

import androidx.lifecycle.MutableLiveData
import com.gallavex.common.date.PasswordValidator

class PasswordViewModel {
    private val validLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    private val upperLowerFailed = MutableLiveData(false)
    private val numericFailed = MutableLiveData(false)
    private val specialFailed = MutableLiveData(false)
    private val identicalFailed = MutableLiveData(false)
    private val minLengthFailed = MutableLiveData(false)

    /**
     * Clears every flag so that errors from an earlier password do not linger.
     */
    private fun resetErrors() {
        upperLowerFailed.m(false)
        numericFailed.m(false)
        specialFailed.m(false)
        minLengthFailed.m(false)
        identicalFailed.m(false)
    }

    fun validatePassword(pass: String): Boolean {
        resetErrors()
        // Creates a fresh validator on each call, because an instance keeps its earlier failures.
        val passwordValidator = PasswordValidator()
        val failedList = passwordValidator.validate(pass)

        if (failedList.isEmpty()) {
            validLiveData.o(false)
        }
        else {
            validLiveData.o(true)
        }

        // Numbers follow PasswordValidator's pattern order: 0 is repeats, 1 is case mix, 2 is
        // digit, 3 is special character and 4 is length.
        for (err in failedList) {
            if (err == 1) {
                upperLowerFailed.m(true)
            }
            if (err == 2) {
                numericFailed.m(true)
            }
            if (err == 3) {
                specialFailed.m(true)
            }
            if (err == 0) {
                identicalFailed.m(true)
            }
            if (err == 4) {
                minLengthFailed.m(true)
            }
        }

        // True only when no rule failed.
        return failedList.isEmpty()
    }

    fun getUpperLowerFailed(): MutableLiveData<Boolean> {
        return upperLowerFailed
    }

    fun getNumericFailed(): MutableLiveData<Boolean> {
        return numericFailed
    }

    fun getSpecialFailed(): MutableLiveData<Boolean> {
        return specialFailed
    }

    fun getIdenticalFailed(): MutableLiveData<Boolean> {
        return identicalFailed
    }

    fun getMinLengthFailed(): MutableLiveData<Boolean> {
        return minLengthFailed
    }

    fun getValidLiveData(): MutableLiveData<Boolean> {
        return validLiveData
    }

    /**
     * validLiveData starts at false, so this is true until a check sets the value.
     */
    fun isInvalid() = !validLiveData.value!!
}
