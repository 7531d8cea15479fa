package com.gallavex.testing

/**
 * The stub backend of stubs/server, started once per test JVM. It is loaded through the system class
 * loader, outside Robolectric's sandbox class loaders, so every sandbox talks to the one server on 443.
 */
object StubBackend {
    private val server: Any by lazy {
        ClassLoader.getSystemClassLoader().loadClass("stubserver.StubServer").getMethod("start").invoke(null)
    }

    fun start() {
        server
    }

    /** Clears what the server stored (members, orders, cards ...) between tests. */
    fun reset() {
        server.javaClass.getMethod("reset").invoke(server)
    }

    /** The verification code the server last sent to [email]. */
    fun lastCode(email: String): String? =
        server.javaClass.getMethod("lastCode", String::class.java).invoke(server, email) as String?

    /** Makes the access tokens handed out so far expire, so the app's next call must refresh. */
    fun expireTokens() {
        server.javaClass.getMethod("expireTokens").invoke(server)
    }

    /** Makes the server answer calls to [path] with a server error while [on]. */
    fun fail(path: String, on: Boolean = true) {
        server.javaClass.getMethod("fail", String::class.java, Boolean::class.javaPrimitiveType).invoke(server, path, on)
    }

    /** The legacy data the partner gateway stored under [key] ("history/<traderId>", "user/<traderId>"), as JSON, or null. */
    fun traderData(key: String): String? =
        server.javaClass.getMethod("traderData", String::class.java).invoke(server, key) as String?

    /** The store cancels the order [orderId] (a store-side act, no app call). */
    fun voidOrder(orderId: String) {
        server.javaClass.getMethod("voidOrder", String::class.java).invoke(server, orderId)
    }
}
