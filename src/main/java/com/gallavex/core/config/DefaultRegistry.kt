package com.gallavex.core.config

import com.google.gson.Gson
import com.gallavex.core.registration.RegistrationFlags

object DefaultRegistry {

    /**
     * Serialized once at object init. Parsing it yields a fresh instance on each call, so callers
     * can't alter the shared default.
     */
    private val DEFAULT_REGISTRATION_JSON = Gson()
        .toJson(createDefaultRegistration())

    /**
     * By default ID code, first name and last name are required fields for registration
     * By default minimum age is 1
     * By default profile age is required
     */
    fun createDefaultRegistration(): RegistrationFlags = RegistrationFlags(
        idCodeMandatory = true,
        firstNameMandatory = true,
        lastNameMandatory = true,
        profileAgeMinimum = 1,
        profileAgeMandatory = true,
    )

    fun getDefaultRegistrationJson() = DEFAULT_REGISTRATION_JSON
}
