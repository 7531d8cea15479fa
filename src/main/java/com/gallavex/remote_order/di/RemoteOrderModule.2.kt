package com.gallavex.remote_order.di

import j.c.c.c.b
import j.c.d.g_2

/**
 * Every factory gets this block's receiver as its scope and resolves its dependencies through it
 * whenever it is invoked.
 */
val remoteOrderModule = b {

    factory(ScopedWrapperFactory(scope = this))
    factory(SingleWrapperFactory(scope = this))

    factory(RemoteOrderSessionFactory(scope = this))

    factory(OrderFactory(scope = this))

    factory(MealDealsFactory(scope = this))
}

// Reads the sixth definition parameter as a string.
private fun j.c.b.e.a.requireSixthParameter(): String {
    val requiredIndex = 5
    // A size of five or less has no index 5, so fail before reading it.
    if (h().size <= requiredIndex) {
        throw g_2("Can't get parameter value #\$$requiredIndex from $this")
    }

    return h()[requiredIndex].toString()
}
