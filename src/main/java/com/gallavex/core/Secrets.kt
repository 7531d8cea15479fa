/*
 * Fetches keys and client credentials from a native library. Each native lookup is passed a key
 * taken from this object's package name.
 */
package com.gallavex.core

object Secrets {
    init {
        // Runs on first access to any member. If the library cannot load, the error stops the
        // object from initializing.
        System.loadLibrary("secrets")
    }

    private val packageNameLazy: Lazy<String> = lazy {
        // Computed once, and falls back to an empty string when no package is reported.
        Secrets::class.java.`package`?.name ?: ""
    }

    /**
     * Each external function is resolved by name in the loaded library, so renaming it or its
     * package breaks the lookup.
     */
    private external fun getAppCenterKey(packageKey: String): String

    private external fun getUSClientId(packageKey: String): String

    private external fun getUSClientSecret(packageKey: String): String

    private external fun getUSTenantId(packageKey: String): String

    private external fun getGooglePlacesKey(packageKey: String): String

    private external fun getKumulosApiKey(packageKey:String): String

    private external fun getKumulosSecretKey(packageKey:String): String

    private external fun getMenuApiKey(packageKey: String): String

    private external fun getOrderApiKey(packageKey:String): String

    private fun getPackageKey(): String = packageNameLazy.value

    fun getAppCenterKey2(): String = getAppCenterKey(getPackageKey())

    fun getUSClientId2(): String = getUSClientId(getPackageKey())

    fun getUSClientSecret2(): String = getUSClientSecret(getPackageKey())

    fun getGooglePlacesKey2(): String = getGooglePlacesKey(getPackageKey())

    fun getKumulosApiKey2() = getKumulosApiKey(getPackageKey())

    fun getKumulosSecretKey2() = getKumulosSecretKey(getPackageKey())

    fun getMenuApiKey2(): String = getMenuApiKey(getPackageKey())

    fun getOrderApiKey2() = getOrderApiKey(getPackageKey())

    fun getUSTenantId2() = getUSTenantId(getPackageKey())

}
