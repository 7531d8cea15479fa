/*
 * Builds a five-line password rule checklist as one string. Each line gets the active style when
 * its numeric error id is in the input list, and the inactive style otherwise. Rule text is found
 * by resource id through ErrorCopy and loaded with Context.getString. It is then translated
 * through translationHelper using the key-value store and placed into the chosen style format. The
 * lines are joined with "<br>", and a null context gives an empty result.
 */
package com.gallavex.profile_preferences.errorkeys

import android.content.Context
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.profile_preferences.ProfileConstants
import com.gallavex.ui.common.TranslationResolver

class ValidationMessageBuilder(
    private val context: Context?,
    private val sharedPreferencesUtils: KeyValueStore,
    private val errorCopy: ErrorCopy = DefaultErrorCopy(),
    private val translationHelper: TranslationResolver = TranslationResolver
) {

    /**
     * Each getter defaults to a ProfileConstants value that is used as a string resource id, and
     * an implementation may override any of them.
     */
    interface ErrorCopy {
        val minChar:Int
            get() = ProfileConstants.MIN_CHAR
        val minCase:Int
            get() = ProfileConstants.MIN_CASE
        val minNumeric:Int
            get() = ProfileConstants.MIN_NUMERIC
        val specialChar:Int
            get() = ProfileConstants.SPECIAL_CHAR
        val consecutiveChar:Int
            get() = ProfileConstants.CONSECUTIVE_CHAR
        val activeError:Int
            get() = ProfileConstants.ACTIVE_ERROR
        val inactiveError:Int
            get() = ProfileConstants.INACTIVE_ERROR
    }

    /**
     * The output order is fixed: minimum characters (id 4), case (1), numeric (2), special (3),
     * consecutive (0). For example, errorIds [1, 3] makes lines two and four active and the rest
     * inactive; ids that repeat or are not listed change nothing.
     */
    fun buildErrorMessage(errorIds: List<Int>): String {
        var styledMessage = ""

        // With a null context the block is skipped, so the empty string is returned.
        context?.run {
            // Both styles are used as format strings whose only argument is the translated rule
            // text.
            val activeErrorStyle = getString(errorCopy.activeError)
            val inactiveErrorStyle = getString(errorCopy.inactiveError)

            // Each rule is shown in the active style when its error id is present
            styledMessage += String.format(
                if (errorIds.contains(4)) activeErrorStyle else inactiveErrorStyle,
                translationHelper.translate(
                    sharedPreferencesUtils,
                    getString(errorCopy.minChar)
                )
            )
            // Breaks go only between rules, so the last line has none after it.
            styledMessage += "<br>"

            styledMessage += String.format(
                if (errorIds.contains(1)) activeErrorStyle else inactiveErrorStyle,
                translationHelper.translate(
                    sharedPreferencesUtils,
                    getString(errorCopy.minCase)
                )
            )
            styledMessage += "<br>"
            styledMessage += String.format(
                if (errorIds.contains(2)) activeErrorStyle else inactiveErrorStyle,
                translationHelper.translate(
                    sharedPreferencesUtils,
                    getString(errorCopy.minNumeric)
                )
            )
            styledMessage += "<br>"
            styledMessage += String.format(
                if (errorIds.contains(3)) activeErrorStyle else inactiveErrorStyle,
                translationHelper.translate(
                    sharedPreferencesUtils,
                    getString(errorCopy.specialChar)
                )
            )
            styledMessage += "<br>"
            // The consecutive-character rule checks id 0 even though it is listed last.
            styledMessage += String.format(
                if (errorIds.contains(0)) activeErrorStyle else inactiveErrorStyle,
                translationHelper.translate(
                    sharedPreferencesUtils,
                    getString(errorCopy.consecutiveChar)
                )
            )
        }
        return styledMessage
    }
}
