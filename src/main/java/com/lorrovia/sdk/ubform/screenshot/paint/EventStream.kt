package com.lorrovia.sdk.ubform.screenshot.paint

import com.lorrovia.sdk.ubform.sdk.form.model.FormColors

/**
 * A tool's events, with the form's [colors] its settings offer: each emitted event goes to every subscriber.
 */
class EventStream<T>(val colors: FormColors) {

    private val subscribers = mutableListOf<(T) -> Unit>()

    fun subscribe(subscriber: (T) -> Unit) {
        subscribers.add(subscriber)
    }

    fun emit(event: T) {
        subscribers.forEach { it(event) }
    }
}
