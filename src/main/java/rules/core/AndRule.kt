/*
 * Groups child rules under AND, and matches only another AndRule that passes the base uuid,
 * negation, type and child checks.
 */
package rules.core

import java.io.Serializable

class AndRule(childRules: ArrayList<Rule>, negated: Boolean = false) :
    BaseRule(RuleType.AND, childRules, negated), Serializable {

    companion object {}

    override fun matches(rule: Rule) = when (rule) {
        is AndRule -> super.matches(rule)
        else -> false
    }

}
