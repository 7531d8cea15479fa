package com.gallavex.common.date

open class Event<T>(private val content: T) {

    private var handled = false

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        // Only the first call returns the content; every later call returns null.
        return if (handled) {
            null
        } else {
            handled = true
            content
        }
    }
}
