/*
 * A non-negated leaf pairing a status token with a matcher. Matching compares the status tokens
 * and never the matcher.
 */
package rules.core

import rules.token.Token
import rules.token.Typed

class MatcherRule(val status: Token, private val matcher: Typed) :
    BaseRule(RuleType.LEAF, arrayListOf(), false) {
    override fun matches(rule: Rule) = rule is MatcherRule &&
            super.matches(rule) &&
            this.status == rule.status
}
