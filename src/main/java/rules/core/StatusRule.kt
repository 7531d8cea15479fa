/*
 * A leaf keyed on an attribute. It matches on name and value alone, skipping the base checks, and
 * hashes those same two fields.
 */
package rules.core

import rules.token.Attribute
import java.util.Objects

class StatusRule(val status: Attribute) : BaseRule(RuleType.LEAF, arrayListOf(), false) {
    override fun matches(rule: Rule) = rule is StatusRule &&
            this.status.name == rule.status.name &&
            this.status.value == rule.status.value

    override fun hashCode() = Objects.hash(status.name, status.value)
}
