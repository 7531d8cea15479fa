/*
 * Base for rules that wrap one rule. It stores that rule as the only child and passes on its rule
 * type, keeping its own copy of the negation flag.
 */
package rules.unary

import java.io.Serializable
import rules.core.BaseRule
import rules.core.Rule

abstract class UnaryRule(rule: Rule, private val negated: Boolean = false) :
    BaseRule(rule.getRuleType(), childRules = arrayListOf(rule), negated), Serializable {
    val rule: Rule = rule

    companion object {}

    override fun isNegated() = negated
}
