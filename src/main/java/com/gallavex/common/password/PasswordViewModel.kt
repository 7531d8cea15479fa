/*
 * Runs PasswordValidator on a password and turns its failed rule indices into one observable flag
 * per rule plus an overall validity flag. Inverted views of these flags drive a checklist. The
 * rule flags arrive later on the main thread, while validity is set at once.
 */
package com.gallavex.common.password

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.gallavex.common.date.PasswordValidator

class PasswordViewModel {
    /**
     * Starts false, so isInvalid is true before the first validation.
     */
    private val validLiveData: MutableLiveData<Boolean> = MutableLiveData(false)

    private val upperLowerFailed = MutableLiveData(false)
    private val numericFailed = MutableLiveData(false)
    private val specialFailed = MutableLiveData(false)
    private val identicalFailed = MutableLiveData(false)
    private val minLengthFailed = MutableLiveData(false)

    private fun resetErrors() {
        // postValue defers delivery to the main thread. If a later call posts true before that
        // runs, only the last value is delivered, so a failed rule does not flicker back to false.
        upperLowerFailed.postValue(false)
        numericFailed.postValue(false)
        specialFailed.postValue(false)
        minLengthFailed.postValue(false)
        identicalFailed.postValue(false)
    }

    fun validatePassword(pass: String): Boolean {
        resetErrors()
        val passwordValidator = PasswordValidator()
        val failedList = passwordValidator.validate(pass)

        if (failedList.isEmpty()) {
            // setValue needs the main thread and notifies observers at once, unlike the posted
            // rule flags.
            validLiveData.setValue(true)
        }
        else {
            validLiveData.setValue(false)
        }

        for (err in failedList) {
            // Indices follow the order in which PasswordValidator adds its patterns: 0 identical
            // characters, 1 upper and lower case, 2 digit, 3 non-word character, 4 length. For
            // example, abc fails 1, 2, 3 and 4.
            if (err == 1) {
                upperLowerFailed.postValue(true)
            }
            if (err == 2) {
                numericFailed.postValue(true)
            }
            if (err == 3) {
                specialFailed.postValue(true)
            }
            if (err == 0) {
                identicalFailed.postValue(true)
            }
            if (err == 4) {
                minLengthFailed.postValue(true)
            }
        }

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

    // The checklist's rows, in the order above: true while the rule is met.
    private val firstCheck: LiveData<Boolean> = Transformations.map(upperLowerFailed) { !it }
    /**
     * These read their sources at construction, so they must stay declared below the flags they
     * map.
     */
    private val secondCheck: LiveData<Boolean> = Transformations.map(numericFailed) { !it }
    private val thirdCheck: LiveData<Boolean> = Transformations.map(specialFailed) { !it }
    private val fourthCheck: LiveData<Boolean> = Transformations.map(identicalFailed) { !it }
    private val fifthCheck: LiveData<Boolean> = Transformations.map(minLengthFailed) { !it }

    /**
     * The checklist shows while the password is not valid.
     */
    private val checksVisible: LiveData<Boolean> = Transformations.map(validLiveData) { !it }

    fun getFirstCheck(): LiveData<Boolean> = firstCheck

    fun getSecondCheck(): LiveData<Boolean> = secondCheck

    fun getThirdCheck(): LiveData<Boolean> = thirdCheck

    fun getFourthCheck(): LiveData<Boolean> = fourthCheck

    fun getFifthCheck(): LiveData<Boolean> = fifthCheck

    fun getChecksVisible(): LiveData<Boolean> = checksVisible

    /**
     * Reads the value synchronously, so it reflects the latest validatePassword call right away.
     */
    fun isInvalid() = !validLiveData.value!!
}
