/*
 * Three field visibility states, each holding an integer code from 0 to 2.
 */
package com.gallavex.profile_preferences.model

enum class FieldVisibility(private val value:Int) {
    HIDDEN(0), MANDATORY(1), OPTIONAL(2);

    fun getValue(): Int {
        return value
    }
}
