package com.gallavex.common.extensions

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Creates a new LiveData delays the propagation of new values.
 * <p>
 * The given LiveData is observed and changes are propagated to the returned LiveData only if a timeout in milliseconds
 * is passed without another change of the observed value.
 * </p>
 * @param timeoutMs The timeout in milliseconds before propagating the change.
 * @see MediatorLiveData
 */
fun <T> MutableLiveData<T>.debounce(timeoutMs: Long = 300): MediatorLiveData<T> {
    val result = MediatorLiveData<T>()
    val handler = Handler(Looper.getMainLooper())
    // Reads this LiveData's value when the runnable fires, not the value handed to onChanged, so
    // the latest value at timeout wins.
    val runnable = Runnable { result.setValue(value) }
    result.addSource(this, object : Observer<T> {
        override fun onChanged(t: T) {
            // Cancelling before re-posting restarts the wait on every change. With the default 300
            // ms, changes at 0 and 200 ms give a single propagation at about 500 ms.
            handler.removeCallbacks(runnable)
            handler.postDelayed(runnable, timeoutMs)
        }
    })
    return result
}

/**
 * Creates a new LiveData that propagates only distinct values (as defined by equals())
 * @see MediatorLiveData
 */
fun <T> LiveData<T>.distinctUntilChanged(): LiveData<T> = MediatorLiveData<T>().also { result ->
    result.addSource(this, object : Observer<T> {
        private var init = false
        private var prevValue: T? = null

        override fun onChanged(value: T) {
            // The first value always passes, even null, because prevValue starts as null. Later
            // values pass only when they differ from the last one passed.
            val wasInit = init
            if (!init) init = true
            if (!wasInit || value != prevValue) {
                prevValue = value
                result.postValue(value)
            }
        }
    })
}

/**
 * Creates a new LiveData that skips the first `count` items from this.
 * @param count the number of values to skip from the start of this
 * @see MediatorLiveData
 */
fun <T> LiveData<T>.skip(count: Int): LiveData<T> = MediatorLiveData<T>().also { result ->
    result.addSource(this, object : Observer<T> {
        private var skipped = 0
        override fun onChanged(value: T) {
            // With count = 2 the first two values are dropped and the third onward pass. A count
            // of zero or less passes everything.
            if (count <= skipped) {
                result.postValue(value)
            }
            skipped++
        }
    })
}

/**
 * Creates a new LiveData that skips the first value from this.
 * @see MediatorLiveData
 */
fun <T> LiveData<T>.skipFirst() = this.skip(1)

fun formatDecimal(floatValue: Double, digits: Int): String {
    // String.format uses the default locale, so the decimal separator can be a comma. For example,
    // (3.14159, 2) gives "3.14" in an English locale.
    return String.format("%." + digits + "f", floatValue)
}

fun isNullOrEmpty(string: String?): Boolean = string == null || string.isEmpty()
