package com.gallavex.common.date

import java.util.regex.Pattern

class PasswordValidator {
    companion object {
        /**
         * This is the single combined check. The separate patterns run only when it fails.
         */
        private var passwordRegex =
             "^" +                         // no leading characters allowed
                    "(?=^.{6,}\$)" +              // at least 6 characters
                    "(?=.*\\d)" +                 // at least 1 digit required
                    "(?=.*\\W+)" +                   // at least 1 Specials character (special characters)
                    "(?=.*[A-Z])" +               // at least 1 upper-case alphabetical [A-Z] is required
                    "(?=.*[a-z])" +               // at least 1 lower-case alphabetical [a-z] is required
                    "(?!.*(.)\\1{2,})" +          // no 3 identical sequential characters of the same kind "aaa", "---" or "111" are allowed
                    ".*" +                        // anything goes till this point
                    "\$"

        /**
         * Accepts lower before upper or upper before lower, so both cases must occur somewhere.
         */
        private val upperLowerRegex = "(.*[a-z].*)(.*[A-Z].*)|(.*[A-Z].*)(.*[a-z].*)"
        private val numericRegex = ".*[0-9].*"
        /**
         * Any character other than a letter, digit or underscore counts, a space included.
         */
        private val specialCharRegex = "\\W"
        private val specialCharList = "[-!$%^&*#()_+|~=`{}\\[\\]:\";'<>?,.\\/]"
        private val identicalCharsRegex = "^" +                         // no leading characters allowed
                "(?!.*(.)\\1{2,})" +          // no 3 identical sequential characters of the same kind "aaa", "---" or "111" are allowed
                ".*" +                        // anything goes till this point
                "\$"
        private val minLengthRegex = "^.{6,}\$"               // at least 6 characters

        fun getNumericRegex(): String {
            return numericRegex
        }

        fun getSpecialCharList(): String {
            return specialCharList
        }
    }

    private val patterns: MutableList<Pattern> =
        mutableListOf<Pattern>()
    private val failedRules: MutableList<Int> = java.util.ArrayList()

    /**
     * A pattern's list index is the rule number that PasswordViewModel maps to its flags, so
     * reordering breaks that mapping.
     */
    init {
        patterns.add(Pattern.compile(identicalCharsRegex))  // 0
        patterns.add(Pattern.compile(upperLowerRegex))      // 1
        patterns.add(Pattern.compile(numericRegex))         // 2
        patterns.add(Pattern.compile(specialCharRegex))     // 3
        patterns.add(Pattern.compile(minLengthRegex))       // 4
    }

    /**
     * An empty list means valid. The list of failures is cleared at the start of each call, so
     * it holds only the indices from the latest call.
     */
    fun validate(password: String): List<Int> {
        failedRules.clear()
        val passwordPattern = Pattern.compile(passwordRegex)
        val passwordMatcher = passwordPattern.matcher(password)
        if (!passwordMatcher.matches()) {
            for (i in patterns.indices) {
                val indexPattern = patterns[i]
                val matcher = indexPattern.matcher(password)
                // find is used here, but the anchored patterns still have to span the whole
                // password.
                if (!matcher.find()) {
                    failedRules.add(i)
                }
            }
        }
        return failedRules
    }
}
