package com.gallavex.common.livedata

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Emits the source's latest value once it has stayed unchanged for the given milliseconds, so a
 * burst of changes (typing) gives one value.
 */
fun <T> LiveData<T>.debounce(duration: Long = 500L): LiveData<T> {
    val result = MediatorLiveData<T>()
    val handler = Handler(Looper.getMainLooper())
    val emit = Runnable { result.value = value }
    result.addSource(this) {
        handler.removeCallbacks(emit)
        handler.postDelayed(emit, duration)
    }
    return result
}
