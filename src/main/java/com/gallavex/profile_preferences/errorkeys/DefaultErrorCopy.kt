/*
 * Uses every default resource id from ErrorCopy, overriding none of them.
 */
package com.gallavex.profile_preferences.errorkeys

class DefaultErrorCopy : ValidationMessageBuilder.ErrorCopy
