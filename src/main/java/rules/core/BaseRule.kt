/*
 * Holds a rule node's type, child list, negation flag and a random uuid made once per instance,
 * and serves them through the Rule getters. Equality delegates to matches, and the hash mixes all
 * four values, the uuid included.
 */
package rules.core

import java.io.Serializable
import java.util.UUID

abstract class BaseRule(
    private val ruleType: RuleType,
    private val childRules: ArrayList<Rule>,
    private val negated: Boolean
) : Rule, Serializable {
    private val uuid: String = UUID.randomUUID().toString()

    companion object {}

    override fun getRuleType(): RuleType = ruleType

    override fun getChildRules(): ArrayList<Rule> = childRules

    override fun getUuid(): String = uuid

    override fun isNegated(): Boolean = negated

    override fun equals(other: Any?) = when (other) {
        !is Rule -> false
        else -> this.matches(other)
    }

    override fun hashCode(): Int {
        var result = getRuleType().hashCode()
        result = 31 * result + getChildRules().hashCode()
        result = 31 * result + isNegated().hashCode()
        result = 31 * result + getUuid().hashCode()
        return result
    }
}
